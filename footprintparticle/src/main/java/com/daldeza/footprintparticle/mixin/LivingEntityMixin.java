/*
 * Spawns footprints and related particles for class_1309 entities on the client. A tail-of-tick
 * hook tracks the last position and a fall flag to detect movement and landing. It also counts the
 * ticks since method_5721 last held, and refreshes the cached entity tags every 200 ticks,
 * staggered by method_5628. It calls fpp$footprintGenerator on landing, or when the fpp$timer
 * cooldown has run out while the entity moves with field_5952 set. The generator filters by config
 * and offsets a foot position from the yaw. It then searches the foot block and the one below for
 * a surface. It spawns a FOOTPRINT, or a WATERMARK while still wet, plus snow dust and splashes.
 * Separately, class_2398.field_11247 particles appear every tick while method_5681 holds.
 */
package com.daldeza.footprintparticle.mixin;

import com.daldeza.footprintparticle.Client;
import com.daldeza.footprintparticle.VersionUtil;
import com.daldeza.footprintparticle.config.WorkMode;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {
    /**
     * String form of class_1299.method_5890 for this entity's type, computed once at construction
     * and reused by every config lookup.
     */
    @Unique private final String fpp$idCache = class_1299.method_5890(this.method_5864()).toString();
    // 注意，這不是id標籤的實體標籤
    @Unique private List<String> fpp$tagsCache;
    /**
     * Footprint cooldown in ticks. It counts down only on ticks that make no footprint, and
     * fpp$footprintGenerator sets it again.
     */
    @Unique private int fpp$timer = 0;
    @Unique private boolean fpp$wasFalling;
    @Unique private boolean fpp$hasLastPos;
    /**
     * Starts equal to the threshold used by the wet checks, so a new entity counts as wet.
     * Counting stops at one past the threshold, which is the value that ends wet prints.
     */
    @Unique private int fpp$wetTimer = Client.CONFIG.getWetDuration() * 20;
    @Unique private double fpp$lastX, fpp$lastZ, fpp$lastY;

    public LivingEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Inject(method = "method_5773()V", at = @At("TAIL"))
    public void fpp$tick(CallbackInfo ci) {
        class_1937 level = this.field_6002;
        if (!(level instanceof class_638)) return;

        double x = this.method_23317();
        double y = this.method_23318();
        double z = this.method_23321();

        // 座標與跳躍/落地狀態判定
        boolean moved = fpp$hasLastPos && (Math.abs(x - fpp$lastX) + Math.abs(z - fpp$lastZ)) > 0.0001;
        double dy = fpp$hasLastPos ? y - fpp$lastY : 0;
        boolean isFalling = dy < -0.25; // 定義較明確的下墜速度，若着地其實不可能達到。
        // True only on the first tick that follows a tick with dy below -0.25.
        boolean justLanded = fpp$wasFalling && !isFalling;

        // Position and fall state are saved before the distance check, so far-away entities still
        // get one-tick deltas when they come into range.
        fpp$lastX = x; fpp$lastY = y; fpp$lastZ = z;
        fpp$hasLastPos = true;
        fpp$wasFalling = isFalling;

        // 濕腳印時長計數器
        if (this.method_5721()) fpp$wetTimer = 0;
        else if (fpp$wetTimer <= Client.CONFIG.getWetDuration() * 20) fpp$wetTimer++;

        // The wet counter above also runs before this check. With getWetDuration 3, it stays 0
        // while method_5721 holds, then climbs to 61 and stops there.
        var mc = class_310.method_1551();
        if (mc.field_1724 != null && this.method_5858(mc.field_1724) > Client.CONFIG.getGenDistSqr()) return;

        // --- 確認將生成後，進行實體標籤判定 ---
        if (fpp$tagsCache == null || (level.method_8510() + this.method_5628()) % 200 == 0) {
            // 預先判定實體標籤
            fpp$tagsCache = VersionUtil.getEntityTagNames(this.method_5864());
        }

        // 執行生成：落地 或 移動
        boolean created = false;

        // No footprint is tried while method_5715 or method_5869 holds, but the cooldown still
        // counts down below.
        if (!this.method_5715() && !this.method_5869()) {
            // Landing bypasses the cooldown, the movement test and the field_5952 requirement.
            if (justLanded || (fpp$timer <= 0 && moved && this.field_5952)) {
                created = fpp$footprintGenerator(justLanded);
            }
        }

        // created is false even when only a wet print was spawned, so that print's new cooldown
        // loses a tick at once; a real footprint keeps its fresh value for this tick.
        if (!created && fpp$timer > 0) fpp$timer--;

        // 判定可否替該實體生成浮標水花
        if (this.method_5681() && fpp$isEnable(Client.CONFIG.getSwimPopLevel())) {
            // 生成
            float scale = VersionUtil.getEntityScale(this.fpp$idCache, this.fpp$tagsCache, (class_1309)(Object)this);
            // Spread of up to half the entity scale on each axis around the position, rising at
            // less than 0.1 per tick.
            level.method_8406(class_2398.field_11247,
                    this.method_23317() + (Math.random() - 0.5) * scale,
                    this.method_23318() + (Math.random() - 0.5) * scale,
                    this.method_23321() + (Math.random() - 0.5) * scale,
                    0.000000, Math.random() / 10, 0.000000
            );
        }
    }

    // --- 腳印產生器 ---
    @Unique
    public boolean fpp$footprintGenerator(boolean justLanded) {
        // These early returns happen before fpp$timer is set, so the caller tries again on the
        // next eligible tick.
        if (!fpp$isEnable(Client.CONFIG.getEnableMod())) return false;
        String entityId = this.fpp$idCache;
        List<String> entityTags = this.fpp$tagsCache;

        // 實體級別黑/白名單過濾
        if (Client.CONFIG.isBlackListMob(entityId, entityTags)) return false;
        // 隱形
        if (!Client.CONFIG.getCanGenWhenInvisible() && this.method_5767()) return false;

        class_1937 level = this.field_6002;

        double x = this.method_23317(), y = this.method_23318(), z = this.method_23321();

        // 準備兩側偏移
        // rotationYaw 以度 (°) 為單位，並用azimuth換算法將其對齊minecraft座標系
        float yawRad = (float) Math.toRadians(this.method_36454());
        // (yawSin, yawCos) is the facing direction; the perpendicular (-yawCos, yawSin) is the
        // sideways axis used for sideOffset.
        float yawSin = -class_3532.method_15374(yawRad);
        float yawCos = class_3532.method_15362(yawRad);

        // 根據實體標籤名手動調整生成範圍收放
        float scale = VersionUtil.getEntityScale(entityId, entityTags, (class_1309)(Object)this);

        boolean isSprinting = this.method_5624();

        // 冷卻時間
        fpp$timer = (int) (Client.CONFIG.getSecPerPrint() * (isSprinting ? 13.33F : 20F));

        // Example: getSecPerPrint 0.5 gives 10 ticks when walking and (int) 6.665 = 6 when
        // sprinting. This is then scaled by getMobInterval, and by 0.5 or 1.33 when a front value
        // is configured.
        fpp$timer = (int)(fpp$timer * Client.CONFIG.getMobInterval(entityId, entityTags));

        // 前後步距配置判定、生成效果放大調整
        float front = Client.CONFIG.getMobFront(entityId, entityTags);
        // NaN means no per-mob front value: the default 0.075 is used and the rider multiplier is
        // skipped.
        if (!Float.isNaN(front)) {
            // 乘個1.33，如果是玩家騎乘的話乘個0.5
            // 是否由玩家騎乘
            class_1297 controllingEntity = this.method_5642();
            // Halved when method_5642 returns an entity for which method_31747 holds; otherwise
            // multiplied by 1.33.
            fpp$timer = (int) (fpp$timer * (controllingEntity != null && controllingEntity.method_31747() ? 0.5f : 1.33f));
        } else front = 0.075F;

        // 前後隨機正負號
        double frontOffset = front * scale * (Math.random() > 0.5 ? 1 : -1);

        // 側邊步距，預設左右各0.15
        float lateral = Client.CONFIG.getMobLateral(entityId, entityTags);

        if (Float.isNaN(lateral)) lateral = 0.15F;

        // 左右分立側邊
        double sideOffset = lateral * scale * (Math.random() > 0.5 ? 1 : -1);

        // 旋轉計算，此處使用facing座標系
        x += frontOffset * yawSin - sideOffset * yawCos;
        // Example with yaw 0: yawSin is -0 and yawCos is 1, so frontOffset shifts z and sideOffset
        // shifts x by -sideOffset.
        z += frontOffset * yawCos + sideOffset * yawSin;

        // 取得腳部格點與精確 Y 座標
        int blockX = class_3532.method_15357(x);
        int blockZ = class_3532.method_15357(z);
        int blockY = class_3532.method_15357(y);

        boolean canGenFootprint = false;
        class_2680 targetState = null;
        String blockName = null;
        List<String> blockTagNames = null;

        // 檢查腳部所在與下方一格的方塊
        for (int i = 0; i < 2; i++) {
            // i = 0 checks the block at the feet and i = 1 the block below; the first one that
            // yields a targetY wins.
            class_2338 checkPos = new class_2338(blockX, blockY - i, blockZ);
            targetState = level.method_8320(checkPos);
            class_265 shape = targetState.method_26220(level, checkPos);
            blockName = VersionUtil.getBlockName(targetState);
            blockTagNames = VersionUtil.getBlockTagNames(targetState);
            boolean isBlackBlock = Client.CONFIG.isBlackListBlock(blockName, blockTagNames);
            // NEGATIVE_INFINITY marks that no surface was found in this block. Every branch that
            // sets a value gives one at or below the entity's y.
            double targetY = Double.NEGATIVE_INFINITY;

            // 方塊白名名單:
            // 若在白名單中，則不看方塊種類，絕對允許生成。
            if (Client.CONFIG.isWhiteListBlock(blockName, blockTagNames)) {
                // 無碰撞箱 -> 使用方塊底部；否則 -> 取方塊頂面與實體y較低者
                targetY = shape.method_1110() ? (blockY - i) : Math.min(checkPos.method_10264() + shape.method_1105(class_2350.class_2351.field_11052), y);
            }
            // 方塊判定:
            // 此部分僅在targetY還無法判定值有效時，才進行下列腳踏判定。
            else {
                // 水平方向是否為完整方塊
                boolean isFullWidth = shape.method_1105(class_2350.class_2351.field_11048) - shape.method_1091(class_2350.class_2351.field_11048) > 0.999
                    && shape.method_1105(class_2350.class_2351.field_11051) - shape.method_1091(class_2350.class_2351.field_11051) > 0.999;

                // 在硬度閾值內，並獨立檢視腳下與頭位
                if (fpp$isFragile(targetState) && !isBlackBlock) {
                    // 硬度閾值內合法方塊、腳下腳印、不看頭部
                    if (isFullWidth && (i == 0 || targetState.method_26225())) targetY = Math.min(checkPos.method_10264() + shape.method_1105(class_2350.class_2351.field_11052), y);
                    else if (!targetState.method_26215() && targetState.method_26225()) targetY = blockY - i;
                } else {
                    // 非硬度閾值方塊 或 黑名單方塊，不看實際上會有值的頭部方塊。
                    if ((!isBlackBlock && !isFullWidth) && i == 0) continue;
                    // A blacklisted block ends the search, so a blacklisted block at the feet
                    // keeps the block below from being checked.
                    if (isBlackBlock) break;
                }
            }

            if (targetY != Double.NEGATIVE_INFINITY) {
                // 高度差過大，就不建立腳印。
                if (targetY <= y - Client.CONFIG.getGenHeightGap() / (justLanded ? 1F : 4F)) {
                    // 重設計時器
                    fpp$timer = 0;
                    // Gap example: getGenHeightGap 1 accepts a surface up to 1 block below on
                    // landing, but only 0.25 while walking. A rejection resets the cooldown to 0,
                    // so the next tick tries again.
                    return false;
                }
                y = targetY;
                canGenFootprint = true;
                break;
            }
        }

        // 若無可生成位置，使用腳部格點高度
        if (!canGenFootprint) y = blockY;


        // 略高於方塊表面
        y += 0.01F;

        // 高度偏移量
        y += Client.CONFIG.getBlockHeight(blockName, blockTagNames);

        // The entity counts as wet while fWet is at or below the threshold; with getWetDuration 3,
        // that covers ticks 0 to 60 since method_5721 last held.
        int fWet = fpp$wetTimer, wetThresholdTicks = Client.CONFIG.getWetDuration() * 20;
        if (canGenFootprint) {
            // The facing direction and the scale are passed in the three speed slots of FOOTPRINT.
            level.method_8406(Client.FOOTPRINT.setEntityInfo(entityId, entityTags), x, y, z, yawSin, scale, yawCos);
            // --- 雪面上生成雪塵 ---
            if (targetState.method_27852(class_2246.field_10477) && this.fpp$isEnable(Client.CONFIG.getSnowDustLevel())) {
                // Sprinting gives four puffs with a wider spread (velocity up to ±1/6); walking
                // gives two with up to ±1/20.
                int loop = isSprinting ? 4 : 2, sTrail = isSprinting ? 3 : 10;
                while (--loop >= 0) {
                    level.method_8406(Client.SNOWDUST.setSize(scale), x, y, z,
                            (Math.random() - 0.5) / sTrail, 0.0, (Math.random() - 0.5) / sTrail);
                }
            }
            // 沒乾的足印生成
        } else if (fWet <= wetThresholdTicks) {
            // 下方無碰撞箱時不生成
            class_2338 belowPos = new class_2338(blockX, class_3532.method_15357(y - 0.02F), blockZ);
            // Reached only when no surface was found, so y is the foot block height. Returning
            // here also skips the splashes.
            if (level.method_8320(belowPos).method_26220(level, belowPos).method_1110()) return false;
            // setStartAlpha receives the raw tick count, so a print made longer after method_5721
            // stopped holding starts from a larger value.
            level.method_8406(Client.WATERMARK.setStartAlpha(fWet).setEntityInfo(entityId, entityTags), x, y, z, yawSin, scale, yawCos);
        }

        // --- 生成濕腳印水花 ---

        if (fWet <= wetThresholdTicks && fpp$isEnable(Client.CONFIG.getWaterSplashLevel())) {
            int loop = isSprinting ? 18 : 10;

            // 衰減
            loop = (int) (loop * Math.max(0.7f - (float)fWet / wetThresholdTicks, 0.0f));
            // Attenuation example: walking with fWet 12 of 60 gives 10 * (0.7 - 0.2) = 5, and any
            // fWet past 70% of the threshold gives 0. Because the loop pre-decrements and stops at
            // 0, a value of 5 yields 4 splashes.
            int splashTrail = isSprinting ? 3 : 6; // 濕腳印尾跡較大
            // The random upward speed of each splash is scaled by method_37267 of method_18798.
            double relativeSpeed = this.method_18798().method_37267();

            // 腳下濺水
            while (--loop > 0) {
                // Splashes land in a quarter-block square whose corner is 0.25 * scale before x
                // and z.
                level.method_8406(Client.WATERSPLASH, x - 0.25f * scale + Math.random() / 4, y, z - 0.25f * scale + Math.random() / 4,
                    (Math.random() - 0.5) / splashTrail, 0.02F + Math.random() * relativeSpeed, (Math.random() - 0.5) / splashTrail);
            }
        }
        // 回傳是否生成了腳印
        return canGenFootprint;
    }

    @Unique
    private boolean fpp$isFragile(class_2680 targetState) {
        float hardness = targetState.method_26204().method_36555();
        // 極硬方塊(-1), 脆性 (< Gate), 極脆方塊
        return hardness >= 0 && hardness < Client.CONFIG.getHardnessGate();
    }

    // 判定工作模式
    @Unique
    private boolean fpp$isEnable(WorkMode workMode) {
        // PLAYER_ONLY passes only when method_31747 holds for this entity; any value other than
        // ALL or PLAYER_ONLY returns false.
        return workMode == WorkMode.ALL || (workMode == WorkMode.PLAYER_ONLY && this.method_31747());
    }
}
