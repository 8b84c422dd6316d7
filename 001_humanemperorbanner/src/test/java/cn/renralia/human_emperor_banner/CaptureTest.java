/*
 * Tests capturing mobs with the banner through three routes: the entity-interact events, the
 * item's own entity interaction, and the static capture helper. It covers the refusal rules for
 * players, bosses, blacklisted types and healthy hostile mobs, and the nine-slot limit. It also
 * covers the tooltip that lists soul power, unlocked perks and stored mobs. Each banner comes from
 * GameTest, so the server and client main hands start with matching stacks.
 */
package cn.renralia.human_emperor_banner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.renralia.human_emperor_banner.data.BannerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class CaptureTest extends GameTest {
    @Test
    void rightClickingAMobWithTheBannerCapturesIt() {
        ItemStack banner = banner(0);
        LivingEntity villager = spawn("minecraft:villager");
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, villager);
        // post returns true because the handler cancels the event after capturing; the
        // cancellation result then carries SUCCESS.
        assertTrue(MinecraftForge.EVENT_BUS.post(event));
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        assertFalse(villager.m_6084_());
        // Read from the client's main hand, so the capture must reach the client stack too.
        assertEquals(1, BannerData.getEntries(client.m_21205_()).get(0).count());
        // No assertion here. The final count of 3 proves this specific-interact event captured a
        // second villager.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(player, InteractionHand.MAIN_HAND, spawn("minecraft:villager")));
        // A third route to the same capture, calling the item's entity-interaction method
        // directly.
        bannerItem.m_6880_(banner, player, spawn("minecraft:villager"), InteractionHand.MAIN_HAND);
        assertEquals(3, BannerData.getEntries(banner).get(0).count());
        // The stub level logs each played sound as text; a capture must play its sound in the
        // NEUTRAL category.
        assertTrue(level.log.contains("sound f_11852_ NEUTRAL"));
    }

    @Test
    void playersBossesBlacklistedAndHealthyHostileMobsAreRefused() {
        ItemStack banner = banner(0);
        ServerPlayer other = new ServerPlayer(level);
        // Refusing a player adds no chat message, as the three-entry message list at the end
        // shows.
        capture(banner, other);
        assertTrue(other.m_6084_());
        // The dragon is refused as a boss, the first message.
        assertEquals(InteractionResult.FAIL, capture(banner, spawn("minecraft:ender_dragon")));
        // minecraft:pig is on the configured blacklist that ModStartTest reads, giving the generic
        // refusal.
        assertEquals(InteractionResult.FAIL, capture(banner, spawn("minecraft:pig")));
        LivingEntity zombie = spawn("minecraft:zombie");
        // 6.1 of 20 is 0.305, just above the 0.3 threshold, so the zombie is still too healthy.
        zombie.m_21153_(6.1F);
        assertEquals(InteractionResult.FAIL, capture(banner, zombie));
        // Refusals store nothing, so the banner is still empty.
        assertFalse(BannerData.hasAnyEntity(banner));
        // 6 of 20 is exactly the configured 0.3.
        zombie.m_21153_(6.0F);
        assertEquals(InteractionResult.SUCCESS, capture(banner, zombie));
        assertEquals(List.of("Bosses cannot be captured", "This creature cannot be captured", "Hostile creatures must be at 30% health or below"), messages());
    }

    @Test
    void aTenthTypeIsRefusedOnceNineSlotsAreFull() {
        ItemStack banner = banner(0);
        for (int i = 0; i < 10; i++) {
            ResourceLocation id = new ResourceLocation("test", "mob" + i);
            // Skips ids already present so the same type is not registered twice when the registry
            // outlives one test.
            if (!ForgeRegistries.ENTITY_TYPES.getEntries().containsKey(id)) {
                ForgeRegistries.ENTITY_TYPES.register(id, EntityType.Builder.m_20704_(Mob::new, MobCategory.CREATURE).m_20712_("mob" + i));
            }
            // Types mob0 to mob8 fill the nine slots; mob9, at i = 9, finds none free.
            assertEquals(i < 9 ? InteractionResult.SUCCESS : InteractionResult.FAIL, capture(banner, spawn(id.toString())));
        }
        assertEquals(List.of("The banner is full"), messages());
        // A type already stored still fits.
        assertEquals(InteractionResult.SUCCESS, capture(banner, spawn("test:mob0")));
        // mob0's slot goes from 1 to 2 instead of needing a tenth slot.
        assertEquals(2, BannerData.getEntries(banner).get(0).count());
    }

    @Test
    void tooltipShowsSoulPowerThePerksItUnlocksAndTheStoredMobs() {
        String desc = "Right-click a creature to capture it; sneak and use to open the banner.";
        // At zero soul power there are no perk lines, and the stored section reads Empty.
        assertEquals(List.of(desc, "Soul Power: 0", "Empty"), tooltip(banner(0)));
        // The fraction 1000.5 is printed as is. That value passes the 500 weakness step and the
        // 1000 looting step, giving Looting 1.
        assertEquals(List.of(desc, "Soul Power: 1000.5", "Hits inflict Weakness", "Looting 1", "Empty"), tooltip(banner(1000.5D)));
        List<Component> lines = new ArrayList<>();
        // Rebuilt at 500 to inspect the third line, which is the weakness line, since 500 unlocks
        // weakness but no looting.
        bannerItem.m_7373_(banner(500), level, lines, null);
        // The weakness line stays readable on the dark tooltip background.
        assertEquals(ChatFormatting.GRAY, ((MutableComponent) lines.get(2)).getStyle());
        ItemStack banner = banner(5500);
        capture(banner, spawn("minecraft:villager"));
        capture(banner, spawn("minecraft:villager"));
        // At 5500 all four perks show: Looting 4 (its cap from 2500), 7% healing (from 3000) and
        // the charged skill. Two villagers share one slot, listed once as x2.
        assertEquals(List.of(desc, "Soul Power: 5500", "Hits inflict Weakness", "Looting 4", "Heals 7% of the damage dealt",
                "Skill: Purple Qi from the East (hold use to charge)", "Stored:", " - Villager x2"), tooltip(banner));
    }
}
