/*
 * Captures living entities into the banner's stack data and opens a menu for one player state.
 * Once soul power reaches 5500, it also lets a held use charge up and release a projectile.
 * Capture goes through tryCaptureEntity, which rejects bosses, blacklisted types and healthy
 * hostiles before BannerData.capture writes the entity into the stack. syncHeldItem then pushes
 * the changed stack to the client. Soul power read from BannerData decides which tooltip lines
 * appear and whether the charge skill is offered, and each release spends 500 of it. Attack bonus
 * and reach modifiers are added only in the main hand.
 */
package cn.renralia.human_emperor_banner.item;

import cn.renralia.human_emperor_banner.Config;
import cn.renralia.human_emperor_banner.data.BannerData;
import cn.renralia.human_emperor_banner.data.BannerSlotEntry;
import cn.renralia.human_emperor_banner.entity.PurpleQiOrbEntity;
import cn.renralia.human_emperor_banner.event.CombatEvents;
import cn.renralia.human_emperor_banner.menu.HumanEmperorBannerMenu;
import cn.renralia.human_emperor_banner.registry.ModItems;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.network.NetworkHooks;

public class HumanEmperorBannerItem extends Item {
	/**
	 * Fixed UUIDs give each modifier the same identity every time getAttributeModifiers rebuilds
	 * the map, so a rebuilt map is not read as a new, extra modifier.
	 */
	private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("d8c2d4f5-9083-4476-a0d9-89010bf35f29");
	private static final UUID ATTACK_REACH_UUID = UUID.fromString("f85f0c2d-c7cc-4ea2-8e39-5f247ec3f246");
	/**
	 * This one threshold gates three things: starting the charge in m_7203_, the skill tooltip
	 * line, and the release in m_5551_.
	 */
	public static final int PURPLE_QI_DONGLAI_MIN_SOUL_POWER = 5500;
	private static final int PURPLE_QI_DONGLAI_SOUL_COST = 500;
	/**
	 * Number of held ticks a release needs before it fires. It is also where the particle scale in
	 * m_5929_ reaches its cap of 1.0.
	 */
	private static final int PURPLE_QI_DONGLAI_CHARGE_TICKS = 30;

	public HumanEmperorBannerItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand usedHand) {
		return tryCaptureEntity(stack, player, target, usedHand);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
		ItemStack stack = player.m_21120_(usedHand);
		// The menu branch is checked first, so while m_36341_ is true the charge never starts,
		// whatever the soul power.
		if (player.m_36341_()) {
			openMenu(player, usedHand);
			return InteractionResultHolder.m_19092_(stack, level.m_5776_());
		}
		if (BannerData.getSoulPower(stack) >= PURPLE_QI_DONGLAI_MIN_SOUL_POWER) {
			// Starting the use hands the charge to m_5929_ and m_5551_, which measure it as
			// m_8105_ minus the remaining duration.
			player.m_6672_(usedHand);
			return InteractionResultHolder.m_19096_(stack);
		}
		return InteractionResultHolder.m_19098_(stack);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		// The context may carry no player, so the null check comes before m_36341_ is called.
		if (context.m_43723_() != null && context.m_43723_().m_36341_()) {
			openMenu(context.m_43723_(), context.m_43724_());
			return InteractionResult.m_19078_(context.m_43725_().m_5776_());
		}
		return super.m_6225_(context);
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
		tooltip.add(Component.m_237115_("item.human_emperor_banner.human_emperor_banner.desc").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237110_("item.human_emperor_banner.human_emperor_banner.soul_power", formatSoulPower(BannerData.getSoulPower(stack))).m_130940_(ChatFormatting.AQUA));
		// Tiers add up: at 3200 soul power the tooltip shows the weakness and lifesteal lines but
		// not the skill line, which needs 5500.
		if (BannerData.getSoulPower(stack) >= 500) {
			tooltip.add(Component.m_237115_("item.human_emperor_banner.human_emperor_banner.attack_effect_weakness").m_130940_(ChatFormatting.GRAY));
		}
		int lootingLevel = CombatEvents.getLootingLevel(stack);
		// The looting line appears only for a positive level from CombatEvents.getLootingLevel.
		if (lootingLevel > 0) {
			tooltip.add(Component.m_237110_("item.human_emperor_banner.human_emperor_banner.looting", lootingLevel).m_130940_(ChatFormatting.GREEN));
		}
		if (BannerData.getSoulPower(stack) >= 3000) {
			tooltip.add(Component.m_237115_("item.human_emperor_banner.human_emperor_banner.lifesteal").m_130940_(ChatFormatting.RED));
		}
		if (BannerData.getSoulPower(stack) >= PURPLE_QI_DONGLAI_MIN_SOUL_POWER) {
			tooltip.add(Component.m_237115_("item.human_emperor_banner.human_emperor_banner.skill_ziqidonglai").m_130940_(ChatFormatting.LIGHT_PURPLE));
		}
		List<BannerSlotEntry> entries = BannerData.getEntries(stack);
		// An empty banner returns early, so the stored header is never shown with no entries under
		// it.
		if (entries.isEmpty()) {
			tooltip.add(Component.m_237115_("item.human_emperor_banner.human_emperor_banner.empty").m_130940_(ChatFormatting.DARK_GRAY));
			return;
		}
		tooltip.add(Component.m_237115_("item.human_emperor_banner.human_emperor_banner.stored").m_130940_(ChatFormatting.GOLD));
		// Each entry becomes one line such as " - <entity name> x3", built from the entry's type
		// name and count.
		for (BannerSlotEntry entry : entries) {
			tooltip.add(Component.m_237113_(" - ")
					.m_7220_(entry.entityType().m_20676_())
					.m_7220_(Component.m_237113_(" x" + entry.count()))
					.m_130940_(ChatFormatting.GRAY));
		}
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		return BannerData.hasAnyEntity(stack);
	}

	@Override
	public boolean m_8120_(ItemStack stack) {
		return false;
	}

	@Override
	public int m_6473_() {
		return 0;
	}

	@Override
	public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return false;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.BOW;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		// Fixed long duration that the charge is measured against: with 71970 ticks remaining,
		// chargeTicks is 72000 - 71970 = 30, just enough to release.
		return 72000;
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		// Other slots get only the base modifiers, so the bonuses apply only in the main hand.
		if (slot != EquipmentSlot.MAINHAND) {
			return super.getAttributeModifiers(slot, stack);
		}

		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		// Base modifiers are copied in first and the bonuses appended, so the item's default
		// modifiers are kept.
		builder.putAll(super.getAttributeModifiers(slot, stack));
		double attackBonus = BannerData.getAttackBonus(stack);
		// A zero or negative bonus from BannerData adds no modifier at all.
		if (attackBonus > 0) {
			builder.put(Attributes.f_22281_, new AttributeModifier(
					ATTACK_DAMAGE_UUID,
					"human_emperor_banner_soul_power_bonus",
					attackBonus,
					AttributeModifier.Operation.ADDITION
			));
		}
		// The reach bonus comes only from config, not soul power, and is skipped if the attribute
		// is not available.
		if (Config.attackReachBonus > 0 && ForgeMod.ENTITY_REACH.get() != null) {
			builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
					ATTACK_REACH_UUID,
					"human_emperor_banner_attack_reach_bonus",
					Config.attackReachBonus,
					AttributeModifier.Operation.ADDITION
			));
		}
		return builder.build();
	}

	private void openMenu(Player player, InteractionHand hand) {
		// Only the server-side player opens the screen. The hand goes to both the Provider and the
		// buffer lambda, so both sides of the menu know which hand holds the banner.
		if (player instanceof ServerPlayer serverPlayer) {
			NetworkHooks.openScreen(serverPlayer,
					new HumanEmperorBannerMenu.Provider(hand),
					buffer -> buffer.m_130068_(hand));
		}
	}

	@Override
	public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
		// Effects run only for players on a server level; other callers return with nothing
		// spawned.
		if (!(livingEntity instanceof Player player) || !(level instanceof ServerLevel serverLevel)) {
			return;
		}
		int chargeTicks = m_8105_(stack) - remainingUseDuration;
		if (chargeTicks <= 0) {
			return;
		}
		Vec3 look = player.m_20154_();
		double x = player.m_20185_() + look.f_82479_ * 1.4D;
		double y = player.m_20188_() - 0.2D + look.f_82480_ * 1.4D;
		double z = player.m_20189_() + look.f_82481_ * 1.4D;
		// Scale ramps linearly to 1.0 at 30 ticks: at 15 ticks it is 0.5, so the first spread is
		// 0.16 + 0.5 * 0.34 = 0.33.
		double scale = Math.min(1.0D, (double) chargeTicks / PURPLE_QI_DONGLAI_CHARGE_TICKS);
		// Particle counts grow with charge time and are capped: the first burst is 8 + 60/4 = 23
		// at 60 ticks, and stops growing at 34 from 104 ticks on.
		serverLevel.m_8767_(ParticleTypes.f_123799_, x, y, z, 8 + Math.min(26, chargeTicks / 4), 0.16D + scale * 0.34D, 0.16D + scale * 0.34D, 0.16D + scale * 0.34D, 0.025D);
		serverLevel.m_8767_(ParticleTypes.f_123771_, x, y, z, 4 + Math.min(16, chargeTicks / 6), 0.08D + scale * 0.16D, 0.08D + scale * 0.16D, 0.08D + scale * 0.16D, 0.0D);
		serverLevel.m_8767_(ParticleTypes.f_123789_, x, y, z, 2 + Math.min(10, chargeTicks / 10), 0.04D + scale * 0.12D, 0.04D + scale * 0.12D, 0.04D + scale * 0.12D, 0.01D);
		// Once fully charged the sound plays every 10 ticks, at 30, 40, 50 and so on.
		if (chargeTicks >= PURPLE_QI_DONGLAI_CHARGE_TICKS && chargeTicks % 10 == 0) {
			player.m_5496_(SoundEvents.f_11739_, 0.2F, 0.7F);
		}
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeLeft) {
		if (!(livingEntity instanceof ServerPlayer player) || !(level instanceof ServerLevel serverLevel)) {
			return;
		}
		int chargeTicks = m_8105_(stack) - timeLeft;
		// A release before 30 ticks does nothing and costs nothing.
		if (chargeTicks < PURPLE_QI_DONGLAI_CHARGE_TICKS) {
			return;
		}
		if (BannerData.getSoulPower(stack) < PURPLE_QI_DONGLAI_MIN_SOUL_POWER || BannerData.getSoulPower(stack) < PURPLE_QI_DONGLAI_SOUL_COST) {
			return;
		}
		// Damage is the player's current value of the same attribute the soul-power bonus raises,
		// times the config multiplier; 12 with a multiplier of 2.0 gives 24.
		float damage = (float) (player.m_21133_(Attributes.f_22281_) * Config.purpleQiDonglaiDamageMultiplier);
		PurpleQiOrbEntity orb = new PurpleQiOrbEntity(serverLevel, player, damage);
		orb.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 0.0F);
		// Soul power is spent only if the orb was really added to the level. From 5800 a release
		// leaves 5300, below 5500, so the skill locks until more power is gained.
		if (serverLevel.m_7967_(orb)) {
			BannerData.setSoulPower(stack, BannerData.getSoulPower(stack) - PURPLE_QI_DONGLAI_SOUL_COST);
			// The edited stack is pushed to the client slot of the hand in use, followed by an
			// inventory change mark.
			syncHeldItem(player, player.m_7655_(), stack);
			player.m_150109_().m_6596_();
			player.m_5496_(SoundEvents.f_11896_, 0.8F, 0.8F);
		}
	}

	/**
	 * Sends a single-slot update to the owning client. Both capture and the skill release call it
	 * after changing the stack.
	 */
	public static void syncHeldItem(ServerPlayer player, InteractionHand hand, ItemStack stack) {
		// Container id -2 addresses the player inventory; slot 40 is the offhand
		int slotIndex = hand == InteractionHand.MAIN_HAND ? player.m_150109_().f_35977_ : 40;
		player.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(-2, 0, slotIndex, stack.m_41777_()));
	}

	public static String formatSoulPower(double soulPower) {
		// Near-whole values print without decimals, others with one: 5500.0 gives "5500" and 12.5
		// gives "12.5". Locale.ROOT keeps the dot as the separator.
		if (Math.abs(soulPower - Math.rint(soulPower)) < 0.0001D) {
			return String.format(Locale.ROOT, "%.0f", soulPower);
		}
		return String.format(Locale.ROOT, "%.1f", soulPower);
	}

	public static int getPurpleQiDonglaiChargeTicks() {
		return PURPLE_QI_DONGLAI_CHARGE_TICKS;
	}

	public static InteractionResult tryCaptureEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand usedHand) {
		// On the client side, and for dead targets or players, the method returns without
		// capturing; only the server changes stack data.
		if (player.m_9236_().f_46443_ || !target.m_6084_() || target instanceof Player) {
			return InteractionResult.m_19078_(player.m_9236_().f_46443_);
		}
		// The Ender Dragon and the Wither are refused before the blacklist is even checked.
		if (isBoss(target)) {
			player.m_5661_(Component.m_237115_("item.human_emperor_banner.human_emperor_banner.boss_blocked").m_130940_(ChatFormatting.RED), true);
			return InteractionResult.FAIL;
		}
		if (Config.isBlacklisted(target.m_6095_())) {
			player.m_5661_(Component.m_237115_("item.human_emperor_banner.human_emperor_banner.blacklisted").m_130940_(ChatFormatting.RED), true);
			return InteractionResult.FAIL;
		}
		// Only Monster targets with a positive max health are tested. With a threshold of 0.3, a
		// target at 6/20 = 0.3 passes, while one at 7/20 = 0.35 is refused and the message shows
		// 30.
		if (target instanceof Monster && target.m_21233_() > 0) {
			double healthRatio = (double) target.m_21223_() / target.m_21233_();
			if (healthRatio > Config.hostileCaptureHealthThreshold) {
				player.m_5661_(Component.m_237110_("item.human_emperor_banner.human_emperor_banner.hostile_too_healthy",
						Math.round(Config.hostileCaptureHealthThreshold * 100.0D)).m_130940_(ChatFormatting.RED), true);
				return InteractionResult.FAIL;
			}
		}
		// A false result from BannerData.capture is reported with the full message, and the target
		// is left in the world.
		if (!BannerData.capture(stack, target)) {
			player.m_5661_(Component.m_237115_("item.human_emperor_banner.human_emperor_banner.full").m_130940_(ChatFormatting.RED), true);
			return InteractionResult.FAIL;
		}
		// The stack is written back to the hand, the inventory marked as changed, and the slot
		// synced, so the client sees the new entries at once.
		player.m_21008_(usedHand, stack);
		player.m_150109_().m_6596_();
		if (player instanceof ServerPlayer serverPlayer) {
			syncHeldItem(serverPlayer, usedHand, stack);
		}
		// The sound plays from the target before it is removed from the level.
		target.m_5496_(SoundEvents.f_11852_, 0.8F, 1.7F);
		target.m_146870_();
		player.m_36335_().m_41524_(ModItems.HUMAN_EMPEROR_BANNER.get(), 8);
		return InteractionResult.SUCCESS;
	}

	private static boolean isBoss(LivingEntity entity) {
		return entity instanceof EnderDragon || entity instanceof WitherBoss;
	}
}
