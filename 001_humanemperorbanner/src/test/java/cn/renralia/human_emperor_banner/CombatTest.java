/*
 * Tests the banner's combat effects: soul power becoming main-hand attack damage and reach, and a
 * two-hit combo that skips the hurt cooldown. It also covers the looting, weakness and healing
 * thresholds, the charged orb skill and the orb's saved state, the client charge bar, and the
 * left-click attack pose. Helpers step the stub level tick by tick, detect whether a first-person
 * hand render moved its pose, and read the combo phase kept in the player's persistent data.
 */
package cn.renralia.human_emperor_banner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.renralia.human_emperor_banner.data.BannerData;
import cn.renralia.human_emperor_banner.entity.PurpleQiOrbEntity;
import cn.renralia.human_emperor_banner.event.CombatEvents;
import cn.renralia.human_emperor_banner.registry.ModEntities;

import java.util.List;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LootingLevelEvent;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class CombatTest extends GameTest {
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    /** Whether drawing this hand in first person moved its pose. */
    private boolean handPosed(InteractionHand hand, ItemStack stack) {
        // A fresh pose stack is the identity, so any transform the render handler applies makes
        // the last matrix differ from a new Matrix4f.
        PoseStack pose = new PoseStack();
        MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, pose, stack));
        return !pose.last().equals(new Matrix4f());
    }

    private int comboPhase() {
        // The combo phase is stored in the player's persistent data under this key, so it is read
        // there directly.
        return player.getPersistentData().m_128451_("HumanEmperorBannerComboPhase");
    }

    @Test
    void soulPowerAndConfiguredReachBecomeMainHandModifiers() {
        banner(1000);
        // 1000 / 10 * 0.5 on the base 1.
        assertEquals(51.0D, player.m_21133_(Attributes.f_22281_));
        // The configured 1.5 reach bonus on a base of 3.
        assertEquals(4.5D, player.m_21133_(ForgeMod.ENTITY_REACH.get()));
        banner(0);
        // A zero-power banner adds no bonus, so damage is back at the base 1.
        assertEquals(1.0D, player.m_21133_(Attributes.f_22281_));
    }

    @Test
    void aSecondHitWithinTwentyTicksIgnoresTheHurtCooldown() {
        banner(0);
        LivingEntity zombie = spawn("minecraft:zombie");
        player.m_5706_(zombie);
        tick(5);
        player.m_5706_(zombie);
        // The second hit, five ticks after the first, is phase 2. Health falls from 20 to 18 at 1
        // damage a hit, so the first hit's cooldown did not block it.
        assertEquals(2, comboPhase());
        assertEquals(18.0F, zombie.m_21223_());
        tick(5);
        // Phase 1 again, so the cooldown holds.
        player.m_5706_(zombie);
        assertEquals(1, comboPhase());
        // Still 18, because the phase-1 hit was absorbed by the cooldown of the hit five ticks
        // earlier.
        assertEquals(18.0F, zombie.m_21223_());
        // 21 ticks is past the 20-tick window, so the next hit starts again at phase 1.
        tick(21);
        player.m_5706_(zombie);
        assertEquals(1, comboPhase());
        // Each landed hit logs four particle bursts and one player sound. The second hit's bursts
        // are larger in two of the four particle types.
        assertEquals(List.of("particle f_123766_ 10", "particle f_123799_ 18", "particle f_123771_ 8", "particle f_123797_ 6", "sound f_12317_ PLAYERS",
                "particle f_123766_ 10", "particle f_123799_ 26", "particle f_123771_ 12", "particle f_123797_ 6", "sound f_12317_ PLAYERS"),
                level.log.subList(0, 10));
    }

    @Test
    void lootingLevelGrowsWithSoulPowerAndNeverLowersAHigherOne() {
        // 1000 gives no looting, anything above gives at least 1, 1500 gives 2, and 2500 already
        // reaches the cap of 4 that 9000 keeps.
        assertEquals(List.of(0, 1, 2, 4, 4), Stream.of(1000, 1001, 1500, 2500, 9000).map(soulPower -> CombatEvents.getLootingLevel(banner(soulPower))).toList());
        banner(1500);
        // The kill's damage source is built from the player, tying the looting event to the banner
        // holder.
        DamageSource kill = player.m_269291_().m_269075_(player);
        LootingLevelEvent event = new LootingLevelEvent(spawn("minecraft:zombie"), kill, 0);
        MinecraftForge.EVENT_BUS.post(event);
        assertEquals(2, event.getLootingLevel());
        event = new LootingLevelEvent(spawn("minecraft:zombie"), kill, 3);
        MinecraftForge.EVENT_BUS.post(event);
        // A base level of 3 is above the banner's 2, so it is left as it was.
        assertEquals(3, event.getLootingLevel());
    }

    @Test
    void hitsWeakenFrom500SoulPowerAndHealFrom3000() {
        banner(499);
        LivingEntity zombie = spawn("minecraft:zombie");
        player.m_5706_(zombie);
        // 499 is one below the weakness threshold.
        assertFalse(zombie.m_21023_(MobEffects.f_19613_));
        banner(500);
        zombie = spawn("minecraft:zombie");
        player.m_5706_(zombie);
        assertTrue(zombie.m_21023_(MobEffects.f_19613_));
        player.m_21153_(5.0F);
        banner(2999);
        player.m_5706_(spawn("minecraft:zombie"));
        // 2999 is one below the healing threshold, so health stays at 5.
        assertEquals(5.0F, player.m_21223_());
        // 200 damage heals exactly 14, not one more.
        banner(3980);
        player.m_5706_(spawn("minecraft:zombie"));
        // Damage is 1 + 3980 / 10 * 0.5 = 200, and 7% of it is 14, so health goes from 5 to 19.
        // The heal follows the damage dealt even though the zombie had only 20 health.
        assertEquals(19.0F, player.m_21223_());
    }

    @Test
    void aChargedReleaseFiresAnOrbThatExplodesOnItsTargetButSparesItsOwner() {
        ItemStack banner = banner(6000);
        // Using the charged banner returns CONSUME and starts charging.
        assertEquals(InteractionResult.CONSUME, bannerItem.m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());
        tick(10);
        player.m_5810_();
        // After only 10 ticks nothing fires and no soul power is spent.
        assertEquals(6000.0D, BannerData.getSoulPower(banner));
        LivingEntity zombie = spawn("minecraft:zombie");
        // Placed 5 blocks along z in front of the player.
        zombie.m_6034_(0.0D, 0.0D, 5.0D);
        bannerItem.m_7203_(level, player, InteractionHand.MAIN_HAND);
        tick(31);
        // After 31 ticks the charge is complete, and a player-category sound is logged.
        assertTrue(level.log.contains("sound f_11739_ PLAYERS"));
        player.m_5810_();
        // Firing cost 500, read from the client's stack, so the cost is synced.
        assertEquals(5500.0D, BannerData.getSoulPower(client.m_21205_()));
        PurpleQiOrbEntity orb = (PurpleQiOrbEntity) level.entities().stream().filter(PurpleQiOrbEntity.class::isInstance).findFirst().orElseThrow();
        // (1 + 6000 / 10 * 0.5) * 2.3
        assertEquals(692.3F, orb.getDamage(), 0.01F);
        // Five ticks carry the orb across the 5 blocks to the zombie.
        tick(5);
        assertTrue(orb.m_213877_());
        assertFalse(zombie.m_6084_());
        // The owner is caught by no part of the blast.
        assertEquals(20.0F, player.m_21223_());
        assertTrue(level.log.contains("particle f_123813_ 5"));
    }

    @Test
    void theOrbKeepsItsDamageAndOwnerThroughSaveAndExplodesAfter640Ticks() {
        PurpleQiOrbEntity orb = new PurpleQiOrbEntity(level, player, 12.5F);
        PurpleQiOrbEntity loaded = ModEntities.PURPLE_QI_ORB.get().m_20615_(level);
        // Writes the orb to NBT and reads it into a fresh instance; damage and owner must both
        // survive.
        loaded.m_20258_(orb.m_20240_(new CompoundTag()));
        assertEquals(12.5F, loaded.getDamage());
        level.m_7967_(loaded);
        LivingEntity zombie = spawn("minecraft:zombie");
        zombie.m_6034_(3.0D, 0.0D, 0.0D);
        zombie.m_7911_(4.0F);
        // The loaded orb lasts 640 ticks and goes off on tick 641 even with no hit.
        tick(640);
        assertFalse(loaded.m_213877_());
        tick(1);
        assertTrue(loaded.m_213877_());
        assertEquals(0.0F, zombie.m_6103_());
        // The zombie, 3 blocks away, ends at 11.5 of 20, while the owner restored from the saved
        // data keeps full health.
        assertEquals(11.5F, zombie.m_21223_());
        assertEquals(20.0F, player.m_21223_());
    }

    @Test
    void theChargeBarShowsWhileTheClientCharges() {
        banner(5500);
        client.m_6672_(InteractionHand.MAIN_HAND);
        for (int i = 0; i < 15; i++) {
            // 15 client ticks are half of the 30-tick charge, hence the 50% label.
            client.m_8119_();
        }
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics));
        // On a 320-wide screen the 90 px bar is centred at x 115 to 205. Its 86 px inner track
        // starts at 117 and half of it, 43 px, ends at 160. The skill title and percent sit above
        // it.
        assertEquals(List.of("fill 115 181 205 193 b01a1523", "fill 116 182 204 192 c014111b", "fill 117 183 160 191 ff5d3aa6",
                "text 紫气东来 117 172 d8c6ff", "text 50% 186 172 d8c6ff"), graphics.calls);
    }

    @Test
    void leftClickStartsTheAttackPoseOfTheLocalPlayerModelAndFirstPersonMainHand() throws InterruptedException {
        banner(0);
        // Before any click the main hand is drawn unposed.
        assertFalse(handPosed(InteractionHand.MAIN_HAND, client.m_21205_()));
        PlayerModel<LivingEntity> model = new PlayerModel<>();
        PlayerModel<LivingEntity> other = new PlayerModel<>();
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(0, 1));
        // No level ticks pass here; only real time elapses before the models are posed.
        Thread.sleep(40);
        model.m_6973_(client, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        // A second LocalPlayer stands in for another player, whose model must stay unposed.
        other.m_6973_(new LocalPlayer(Minecraft.m_91087_().f_91073_), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        assertTrue(model.f_102811_.f_104203_ < 0.0F);
        assertTrue(model.f_102810_.f_104204_ < 0.0F);
        // Only the joined local player's model is turned.
        assertEquals(0.0F, other.f_102811_.f_104203_, 1.0E-6F);
        assertTrue(handPosed(InteractionHand.MAIN_HAND, client.m_21205_()));
        assertFalse(handPosed(InteractionHand.OFF_HAND, client.m_21205_()));
        // The pose applies only to the main hand and only while it holds the banner.
        assertFalse(handPosed(InteractionHand.MAIN_HAND, new ItemStack(new Item(new Item.Properties()))));
    }
}
