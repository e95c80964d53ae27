/*
 * Adds client-side trail particles to class_1690 entities at the end of each method_5773 tick. The
 * hook keeps the previous horizontal position in mixin fields and turns this tick's horizontal
 * movement into a spawn count. That count drives a random loop whose chance of continuing drops
 * with each pass. While method_7545 holds, each pass spawns a wake particle, two splashes and a
 * ripple placed around the yaw. Otherwise each pass spawns one class_2398.field_11204 particle
 * near the entity.
 */
package com.daldeza.footprintparticle.mixin;

import com.daldeza.footprintparticle.Client;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1690;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1690.class)
public abstract class AbstractBoatMixin extends class_1297 {
    @Shadow protected abstract boolean method_7545();

    /**
     * Horizontal position from the previous tick; it only holds a real value once fpp$hasLastPos
     * is set.
     */
    @Unique private double fpp$ox, fpp$oz;
    @Unique private boolean fpp$hasLastPos;

    public AbstractBoatMixin(class_1299<?> type, class_1937 world) { super(type, world); }

    @Inject(method = "method_5773()V", at = @At("RETURN"))
    public void fpp$tick(CallbackInfo ci) {
        class_1937 level = this.field_6002;
        if (!(level instanceof class_638)) return;

        // 計算移動向量
        double x = this.method_23317(), y = this.method_23318(), z = this.method_23321();
        // With no stored position the delta is zero, so on the first tick count is 0 and nothing
        // is emitted.
        double dx = fpp$hasLastPos ? x - fpp$ox : 0.0;
        double dz = fpp$hasLastPos ? z - fpp$oz : 0.0;
        fpp$ox = x; fpp$oz = z; fpp$hasLastPos = true;

        double speed = Math.sqrt(dx * dx + dz * dz);
        // Trail strength grows with horizontal speed: 0.35 blocks per tick gives speed = 0.35 and
        // count = 3.
        int count = (int) (speed * 10);

        // Both checks come after the position update, so the stored position stays current even
        // while trails are off or the entity is still.
        if (!Client.CONFIG.isEnableBoatTrail() || count <= 0) return;

        // 距離優化
        var mc = class_310.method_1551();
        // The tick is skipped only when mc.field_1724 exists and its squared distance exceeds
        // getGenDistSqr; if that field is null, particles still spawn.
        if (mc.field_1724 != null && this.method_5858(mc.field_1724) > Client.CONFIG.getGenDistSqr()) return;

        boolean inWater = this.method_7545();
        float yaw = this.method_36454();

        // 尾跡 Loop
        while (Math.random() < (count--) / 5.0F) {
            // The loop above tests count before decrementing it. With count 3 the chances of each
            // pass are 3/5, then 2/5, then 1/5. With count 7 the first three passes (7, 6, 5)
            // always run, because Math.random() is below 1. Once count reaches 0 no further pass
            // can run.
            int side = Math.random() > 0.5 ? 1 : -1;

            if (inWater) {
                // --- 水中 ---

                // 尾流
                // span: -30 ~ +30
                float propAngle = (float) Math.toRadians(yaw + Math.random() * 30 * side);
                // Wake particle placed 1.2 blocks out along propAngle, one block above the
                // truncated y, with no velocity.
                level.method_8406(class_2398.field_11242,
                        x + 1.2f * class_3532.method_15374(propAngle), (int)y + 1.0f, z - 1.2f * class_3532.method_15362(propAngle),
                        0, 0, 0
                );

                // 划槳水花
                for (int i = 0; i < 2; i++) {
                    // Two splashes per pass, placed within 10 degrees of the yaw and one block
                    // toward the chosen side; their upward speed can reach half of this tick's
                    // speed.
                    float paddleAngle = (float) Math.toRadians(yaw - 10 + Math.random() * 20);
                    level.method_8406(Client.WATERSPLASH,
                            x + side * class_3532.method_15362(paddleAngle), (int)y + 1.0f, z + side * class_3532.method_15374(paddleAngle),
                            (Math.random() - 0.5) / 4, Math.random() * speed / 2, (Math.random() - 0.5) / 4
                    );
                }

                // 細微波紋
                // span: -30 ~ +30
                float splashAngle = (float) Math.toRadians(yaw + Math.random() * 30 * side);
                // The ripple's height varies from half a block to one block above the truncated y,
                // and it drifts with a fifth of this tick's movement.
                level.method_8406(class_2398.field_11247,
                        x + 1.2f * class_3532.method_15374(splashAngle), (int)y + 0.5f + Math.random() / 2, z - 1.2f * class_3532.method_15362(splashAngle),
                        dx / 5, Math.random() / 3, dz / 5
                );
            } else {
                // --- 陸上 ---
                if (Math.random() > 0.5) {
                    // On land, a coin flip chooses between this side particle, which gets only
                    // small positive random velocity, and a trail particle 1.2 blocks out along
                    // trailAngle; both use the entity's exact y.
                    float paddleAngle = (float) Math.toRadians(yaw - 10 + Math.random() * 20);
                    level.method_8406(class_2398.field_11204,
                            x + side * class_3532.method_15362(paddleAngle), y, z + side * class_3532.method_15374(paddleAngle),
                            Math.random() / 5, Math.random() / 5, Math.random() / 5);
                } else {
                    // span: -30 ~ +30
                    float trailAngle = (float) Math.toRadians(yaw + Math.random() * 30 * side);
                    // The trail variant takes a fifth of the tick's movement as its horizontal
                    // velocity.
                    level.method_8406(class_2398.field_11204,
                            x + 1.2f * class_3532.method_15374(trailAngle), y, z - 1.2f * class_3532.method_15362(trailAngle),
                            dx / 5, Math.random() / 5, dz / 5);
                }
            }
        }
    }
}
