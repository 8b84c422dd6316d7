/*
 * Each test instance gets its own stub level, server player and joined client. Helpers put banners
 * in both players' main hands, spawn registered mobs, call the capture routine directly, and turn
 * chat messages and tooltips into plain strings for equality checks. Field initialisers run before
 * the constructor body, so the level and player exist before the mods load and the player is
 * added.
 */
package cn.renralia.human_emperor_banner;

import cn.renralia.human_emperor_banner.data.BannerData;
import cn.renralia.human_emperor_banner.item.HumanEmperorBannerItem;
import cn.renralia.human_emperor_banner.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Does the engine's part for a test: loads the mods once, and builds a server level with a player whom the
 * integrated client joins.
 */
abstract class GameTest {
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);
    /**
     * The client player returned by the join; tests read it to see whether changes reached the
     * client.
     */
    final LocalPlayer client;
    final Item bannerItem;

    GameTest() {
        ModLoader.load();
        // The player is added to the level before the client joins it.
        level.m_7967_(player);
        client = Minecraft.m_91087_().join(player);
        // Read only after the mods load, when the registry object can resolve.
        bannerItem = ModItems.HUMAN_EMPEROR_BANNER.get();
    }

    /** A banner with this soul power in the main hand, on the server and the client. */
    ItemStack banner(double soulPower) {
        ItemStack stack = new ItemStack(bannerItem);
        // Soul power is written before the stack goes into either hand, so both sides start with
        // the same value.
        BannerData.setSoulPower(stack, soulPower);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        client.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_());
        return stack;
    }

    @SuppressWarnings("unchecked")
    <T extends LivingEntity> T spawn(String id) {
        // The cast is unchecked: if the caller's target type does not match what the id creates, a
        // ClassCastException appears at the caller's assignment.
        T mob = (T) ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.m_135820_(id)).m_20615_(level);
        // Added to the level so ticks, captures and entity counts see it.
        level.m_7967_(mob);
        return mob;
    }

    InteractionResult capture(ItemStack banner, LivingEntity target) {
        // Calls the item's static capture routine directly, skipping the interaction events that
        // CaptureTest posts separately.
        return HumanEmperorBannerItem.tryCaptureEntity(banner, player, target, InteractionHand.MAIN_HAND);
    }

    List<String> messages() {
        // Messages the stub player received, in order, as plain text.
        return player.messages.stream().map(Component::getString).toList();
    }

    List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        bannerItem.m_7373_(stack, level, lines, null);
        // Flattened to strings, so comparisons ignore styling.
        return lines.stream().map(Component::getString).toList();
    }
}
