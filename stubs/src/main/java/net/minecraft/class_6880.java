// Stand-in for Minecraft 1.18.2's RegistryEntry: the tags of a registered object.
package net.minecraft;

import java.util.stream.Stream;

public interface class_6880 {
    Stream<class_6862> method_40228();
}
