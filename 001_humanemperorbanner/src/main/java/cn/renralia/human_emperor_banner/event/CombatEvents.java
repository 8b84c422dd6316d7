/*
 * Adds combat behaviour while the banner is held in the main hand, through three Forge event
 * handlers. Attacks alternate between two slash phases tracked in the player's persistent data.
 * Looting, the on-damage effect and life steal all scale with the soul power that BannerData reads
 * from the held stack. getLootingLevel is public so the looting tier can be computed outside the
 * event.
 */
package cn.renralia.human_emperor_banner.event;

import cn.renralia.human_emperor_banner.data.BannerData;
import cn.renralia.human_emperor_banner.registry.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "human_emperor_banner")
public final class CombatEvents {
	private static final String COMBO_PHASE_TAG = "HumanEmperorBannerComboPhase";
	private static final String COMBO_TIME_TAG = "HumanEmperorBannerComboTime";
	/**
	 * Window in game ticks within which an attack following a phase-1 attack becomes phase 2.
	 */
	private static final int COMBO_TIMEOUT_TICKS = 20;

	private CombatEvents() {
	}

	@SubscribeEvent
	public static void onAttackEntity(AttackEntityEvent event) {
		Player player = event.getEntity();
		if (!(event.getTarget() instanceof LivingEntity target)) {
			return;
		}
		ItemStack mainHand = player.m_21205_();
		if (!mainHand.m_150930_(ModItems.HUMAN_EMPEROR_BANNER.get())) {
			return;
		}

		long gameTime = player.m_9236_().m_46467_();
		long lastAttackTime = player.getPersistentData().m_128454_(COMBO_TIME_TAG);
		int lastPhase = player.getPersistentData().m_128451_(COMBO_PHASE_TAG);
		// Phase 2 only follows a phase-1 attack made at most 20 ticks earlier; anything else,
		// including a player with no stored tags (both read as 0), restarts at phase 1. For
		// example, phase 1 at tick 100 and a hit at 115 gives phase 2, and the next hit is phase 1
		// again because lastPhase is 2.
		int phase = lastPhase == 1 && gameTime - lastAttackTime <= COMBO_TIMEOUT_TICKS ? 2 : 1;
		player.getPersistentData().m_128356_(COMBO_TIME_TAG, gameTime);
		player.getPersistentData().m_128405_(COMBO_PHASE_TAG, phase);
		if (phase == 2) {
			// Only the second phase zeroes the target's f_19802_, before the attack itself is
			// processed.
			target.f_19802_ = 0;
		}

		if (player.m_9236_() instanceof ServerLevel serverLevel) {
			spawnSlashEffect(serverLevel, player, target, phase);
			// The second phase uses a lower pitch and denser particles than the first.
			float pitch = phase == 1 ? 0.88F : 0.72F;
			serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, player.m_5720_(), 0.75F, pitch);
		}
	}

	@SubscribeEvent
	public static void onLootingLevel(LootingLevelEvent event) {
		DamageSource damageSource = event.getDamageSource();
		if (damageSource == null) {
			return;
		}
		if (!(damageSource.m_7639_() instanceof Player player)) {
			return;
		}
		ItemStack mainHand = player.m_21205_();
		if (!mainHand.m_150930_(ModItems.HUMAN_EMPEROR_BANNER.get())) {
			return;
		}

		int bonusLooting = getLootingLevel(mainHand);
		if (bonusLooting > 0) {
			// Taking the larger of the existing level and the bonus means the banner never lowers
			// looting that comes from other sources.
			event.setLootingLevel(Math.max(event.getLootingLevel(), bonusLooting));
		}
	}

	@SubscribeEvent
	public static void onLivingDamage(LivingDamageEvent event) {
		DamageSource damageSource = event.getSource();
		if (damageSource == null) {
			return;
		}
		if (!(damageSource.m_7639_() instanceof Player player)) {
			return;
		}
		ItemStack mainHand = player.m_21205_();
		if (!mainHand.m_150930_(ModItems.HUMAN_EMPEROR_BANNER.get())) {
			return;
		}

		// From 500 soul power, every entity damaged by the holder gets a 60-tick f_19613_ effect
		// at amplifier 0.
		if (BannerData.getSoulPower(mainHand) >= 500.0D) {
			event.getEntity().m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0));
		}

		if (BannerData.getSoulPower(mainHand) < 3000.0D) {
			return;
		}
		if (event.getAmount() <= 0.0F) {
			return;
		}

		// Heals 7% of the damage, rounded up, so 20 damage gives ceil(1.4) = 2, and any positive
		// damage heals at least 1.
		int healAmount = (int) Math.ceil(event.getAmount() * 7.0D / 100.0D);
		if (healAmount > 0) {
			player.m_5634_(healAmount);
		}
	}

	/**
	 * Returns zero up to and including 1000 soul power, then one level per 500 above that, capped
	 * at 4. For example, 1500 gives 2, 2400 gives 3, and 2500 or more gives 4.
	 */
	public static int getLootingLevel(ItemStack stack) {
		double soulPower = BannerData.getSoulPower(stack);
		if (soulPower <= 1000.0D) {
			return 0;
		}
		return Math.min(4, (int) ((soulPower - 1000.0D) / 500.0D) + 1);
	}

	private static void spawnSlashEffect(ServerLevel level, Player player, LivingEntity target, int phase) {
		Vec3 look = player.m_20154_().m_82541_();
		// Takes the horizontal perpendicular to the look direction. Looking straight up or down
		// makes it near zero, so it falls back to the x axis.
		Vec3 horizontal = new Vec3(-look.f_82481_, 0.0D, look.f_82479_).m_82541_();
		if (horizontal.m_82556_() < 0.0001D) {
			horizontal = new Vec3(1.0D, 0.0D, 0.0D);
		}
		// Phase 1 puts the slash on one side of the target and phase 2 on the other. It sits 0.45
		// blocks out, 0.15 back toward the player, at 55% of the target's height.
		double direction = phase == 1 ? 1.0D : -1.0D;
		Vec3 center = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.55D, 0.0D);
		Vec3 slashCenter = center.m_82549_(horizontal.m_82490_(0.45D * direction)).m_82549_(look.m_82490_(-0.15D));

		level.m_8767_(ParticleTypes.f_123766_, slashCenter.f_82479_, slashCenter.f_82480_, slashCenter.f_82481_, 10, 0.28D, 0.18D, 0.28D, 0.0D);
		level.m_8767_(ParticleTypes.f_123799_, slashCenter.f_82479_, slashCenter.f_82480_, slashCenter.f_82481_, phase == 1 ? 18 : 26, 0.34D, 0.24D, 0.34D, 0.015D);
		level.m_8767_(ParticleTypes.f_123771_, slashCenter.f_82479_, slashCenter.f_82480_, slashCenter.f_82481_, phase == 1 ? 8 : 12, 0.24D, 0.18D, 0.24D, 0.0D);
		level.m_8767_(ParticleTypes.f_123797_, center.f_82479_, center.f_82480_, center.f_82481_, 6, 0.18D, 0.18D, 0.18D, 0.05D);
	}
}
