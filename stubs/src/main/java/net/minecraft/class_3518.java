// Stand-in for Minecraft 1.18.2's JsonHelper.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.Reader;

public class class_3518 {
    public static JsonObject method_15255(Reader reader) { return new Gson().fromJson(reader, JsonObject.class); }
}
