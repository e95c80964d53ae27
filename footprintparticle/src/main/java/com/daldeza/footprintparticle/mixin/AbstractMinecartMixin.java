/*
 * Emits client-side particles on rails for moving class_1688 entities. Each tick stores the
 * horizontal position first. A countdown in fpp$timer then throttles the rest of the work. Once
 * the countdown runs out and the entity has moved, the timer is reset from getSecPerPrint. At most
 * one class_2398.field_29644 particle is then spawned next to the entity, provided the block at
 * its position carries the class_3481.field_15463 tag.
 */
package com.daldeza.footprintparticle.mixin;

import com.daldeza.footprintparticle.Client;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1688;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1688.class)
public abstract class AbstractMinecartMixin extends class_1297 {

    public AbstractMinecartMixin(class_1299<?> type, class_1937 world) { super(type, world); }

    @Unique private int fpp$timer = 0;
    @Unique private double fpp$ox, fpp$oz;
    @Unique private boolean fpp$hasLastPos;

    @Inject(method = "method_5773()V", at = @At("RETURN"))
    public void fpp$tick(CallbackInfo ci) {
        // 確保在客戶端執行
        class_1937 level = this.field_6002;
        if (!(level instanceof class_638)) return;

        // 計算差值向量
        double x = this.method_23317(), z = this.method_23321();
        // The first tick gives a zero delta, which the movement check below rejects.
        double dx = fpp$hasLastPos ? x - fpp$ox : 0.0;
        double dz = fpp$hasLastPos ? z - fpp$oz : 0.0;
        // The position is stored before the timer check, so throttled ticks still track it and
        // each delta covers exactly one tick.
        fpp$ox = x; fpp$oz = z; fpp$hasLastPos = true;

        // 爐渣微粒時間限制
        if (fpp$timer > 0) { fpp$timer--; return; }

        // 如果沒有移動，跳出
        if (dx * dx + dz * dz <= 1e-8) return;

        class_2680 state = level.method_8320(this.method_24515());
        float secPerPrint = Client.CONFIG.getSecPerPrint();
        // Delay in ticks: with getSecPerPrint 1.5, a class_2246.field_10425 block gives (int)
        // 4.995 = 4 and any other block gives 9. The timer is reset even when no particle follows.
        fpp$timer = state.method_27852(class_2246.field_10425) ? (int) (secPerPrint * 3.33f) : (int) (secPerPrint * 6.66f);

        // --- 鐵軌上的火花，並做生成距離判定 ---
        if (state.method_26164(class_3481.field_15463)) {
            // Passes when a random draw is at most getRailFlameRange, so 0.3 gives about a 30%
            // chance and 1 or more always passes.
            if (!(Math.random() > Client.CONFIG.getRailFlameRange())) {
                var mc = class_310.method_1551();
                // A null mc.field_1724 passes; otherwise the squared distance must be within
                // getGenDistSqr.
                if (mc.field_1724 == null || this.method_5858(mc.field_1724) <= Client.CONFIG.getGenDistSqr()) {

                    int side = Math.random() > 0.5 ? 1 : -1;

                    // 準備兩側偏移
                    // rotationYaw 以度 (°) 為單位，並用azimuth換算法將其對齊minecraft座標系
                    float yawRad = (float) Math.toRadians(this.method_36454());
                    // Negating the sine makes (yawSin, yawCos) the facing direction, so the 0.4
                    // offset below moves the particle forward or backward along it.
                    float yawSin = -class_3532.method_15374(yawRad);
                    float yawCos = class_3532.method_15362(yawRad);

                    // The particle sits 0.0625 above the entity's y; its horizontal velocity is a
                    // random fraction of a third of this tick's movement.
                    level.method_8406(class_2398.field_29644,
                            // xyz
                            x + side * 0.4f * yawSin,
                            this.method_23318() + 0.0625,
                            z + side * 0.4f * yawCos,
                            // 三個方向都有可能拉扯
                            (dx / 3) * Math.random(),
                            Math.random() / 3,
                            (dz / 3) * Math.random()
                    );
                }
            }
        }
    }
}
