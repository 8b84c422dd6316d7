/*
 * Defines a Forge config spec with four numeric settings and an entity-id blacklist, then copies
 * their values into public static fields each time the mod config event fires on the mod bus.
 * Other code reads the plain static fields rather than the spec. Until onLoad first runs, those
 * fields hold Java defaults: 0.0 for the doubles and an empty set for the blacklist. Blacklist
 * entries are checked by validateEntityId when the file is read. isBlacklisted looks up an entity
 * type's registry key and tests it against the set built in onLoad.
 */
package cn.renralia.human_emperor_banner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "human_emperor_banner", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Every define call must run before SPEC is built below. Static fields initialize top to
     * bottom, so a value declared after SPEC would not be part of it.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.DoubleValue ATTACK_DAMAGE_PER_TEN_SOUL_POWER = BUILDER
            .comment("Attack damage gained per 10 soul power.")
            // 浮点型配置项, 默认值为0.1, 取值范围为0.0到Double.MAX_VALUE
            .defineInRange("attackDamagePerTenSoulPower", 0.1D, 0.0D, Double.MAX_VALUE);

    private static final ForgeConfigSpec.DoubleValue PURPLE_QI_DONGLAI_DAMAGE_MULTIPLIER = BUILDER
            .comment("Damage multiplier for the Purple Qi Donglai skill.")
            .defineInRange("purpleQiDonglaiDamageMultiplier", 2.3D, 0.0D, Double.MAX_VALUE);

    /**
     * Capped at 64 and defaulting to 0, so there is no extra reach unless the file sets one.
     */
    private static final ForgeConfigSpec.DoubleValue ATTACK_REACH_BONUS = BUILDER
            .comment("Additional left-click attack reach distance.")
            .defineInRange("attackReachBonus", 0.0D, 0.0D, 64.0D);

    /**
     * Bounded to 0.0–1.0 because it is read as a health fraction: with the default 0.5, a mob at
     * 10 of 20 health qualifies and one at 11 does not.
     */
    private static final ForgeConfigSpec.DoubleValue HOSTILE_CAPTURE_HEALTH_THRESHOLD = BUILDER
            .comment("Hostile mobs can only be captured when current health ratio is at or below this value.")
            .defineInRange("hostileCaptureHealthThreshold", 0.5D, 0.0D, 1.0D);

    /**
     * An empty list is accepted and blacklists nothing. Each element must pass validateEntityId.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> CAPTURE_BLACKLIST = BUILDER
            .comment("Entity ids that can never be captured by the Human Emperor Banner.")
            .defineListAllowEmpty("captureBlacklist", List.of(
                    "minecraft:ender_dragon",
                    "minecraft:wither"
            ), Config::validateEntityId);

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    public static double attackDamagePerTenSoulPower;

    public static double purpleQiDonglaiDamageMultiplier;

    public static double attackReachBonus;

    public static double hostileCaptureHealthThreshold;

    /**
     * Starts as an empty immutable set, so isBlacklisted returns false if it runs before the first
     * load.
     */
    public static Set<ResourceLocation> captureBlacklist = Set.of();

    /**
     * Only String elements that m_135820_ turns into a non-null location pass; any other element
     * type fails.
     */
    private static boolean validateEntityId(final Object obj) {
        return obj instanceof String id && ResourceLocation.m_135820_(id) != null;
    }

    /**
     * Runs on each load and reload of the config, so editing the file replaces all five cached
     * fields at once.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        attackDamagePerTenSoulPower = ATTACK_DAMAGE_PER_TEN_SOUL_POWER.get();
        purpleQiDonglaiDamageMultiplier = PURPLE_QI_DONGLAI_DAMAGE_MULTIPLIER.get();
        attackReachBonus = ATTACK_REACH_BONUS.get();
        hostileCaptureHealthThreshold = HOSTILE_CAPTURE_HEALTH_THRESHOLD.get();

        // 无法解析的实体id会被忽略掉
        Set<ResourceLocation> blacklist = new HashSet<>();
        for (String id : CAPTURE_BLACKLIST.get()) {
            ResourceLocation location = ResourceLocation.m_135820_(id);
            if (location != null) {
                blacklist.add(location);
            }
        }
        // The finished set is published in one assignment as an immutable copy, so readers never
        // see a half-filled set.
        captureBlacklist = Set.copyOf(blacklist);
    }

    /**
     * 检查实体是否在黑名单中, 如果在, 则返回true, 否则返回false.
     * @param entityType 实体类型
     * @return 是否在黑名单中
     */
    public static boolean isBlacklisted(EntityType<?> entityType) {
        // An entity type with no registry key yields null and is treated as not blacklisted.
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entityType);
        return id != null && captureBlacklist.contains(id);
    }
}
