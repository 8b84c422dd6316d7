/*
 * Tests startup and the mod's hooks into other systems. It checks registry entries under the mod's
 * namespace along with the bound screen and renderer, and the common config values with the parsed
 * blacklist. It also covers the hebset operator command, the JEI subtype keys and info page, and
 * the stronghold loot modifier run through Forge's loot hook.
 */
package cn.renralia.human_emperor_banner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.renralia.human_emperor_banner.data.BannerData;
import cn.renralia.human_emperor_banner.item.HumanEmperorBannerItem;
import cn.renralia.human_emperor_banner.loot.AddBannerLootModifier;
import cn.renralia.human_emperor_banner.registry.ModEntities;
import cn.renralia.human_emperor_banner.registry.ModMenus;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Set;

import mezz.jei.library.load.PluginLoader;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModStartTest extends GameTest {
    @Test
    void startRegistersTheContentAndBindsTheScreenAndRenderer() {
        assertTrue(ModList.get().isLoaded("human_emperor_banner"));
        assertInstanceOf(HumanEmperorBannerItem.class, ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_("human_emperor_banner:human_emperor_banner")));
        assertSame(ModEntities.PURPLE_QI_ORB.get(), ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.m_135820_("human_emperor_banner:purple_qi_orb")));
        // The serializer registry must hold the very codec instance the modifier class exposes.
        assertSame(AddBannerLootModifier.CODEC, ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS
                .getValue(ResourceLocation.m_135820_("human_emperor_banner:add_banner_to_stronghold_chests")));
        assertTrue(MenuScreens.SCREENS.containsKey(ModMenus.HUMAN_EMPEROR_BANNER_MENU.get()));
        // Both bindings come from the client handlers in the mod's main class.
        assertTrue(EntityRenderersEvent.RENDERERS.containsKey(ModEntities.PURPLE_QI_ORB.get()));
    }

    @Test
    void commonConfigFileIsReadAndWhatItLacksKeepsItsDefault() {
        assertEquals(0.5D, Config.attackDamagePerTenSoulPower);
        assertEquals(2.3D, Config.purpleQiDonglaiDamageMultiplier);
        // The 1.5 reach bonus is what CombatTest's 4.5 reach rests on.
        assertEquals(1.5D, Config.attackReachBonus);
        assertEquals(0.3D, Config.hostileCaptureHealthThreshold);
        // "Not An Id" is skipped.
        assertEquals(Set.of(new ResourceLocation("minecraft", "pig"), new ResourceLocation("minecraft", "wither")), Config.captureBlacklist);
    }

    @Test
    void hebsetSetsTheHeldBannersSoulPowerForOperatorsOnly() throws CommandSyntaxException {
        CommandDispatcher<CommandSourceStack> commands = ModLoader.commands.m_82094_();
        // Permission level 4 succeeds, while level 2 is refused further down.
        CommandSourceStack operator = new CommandSourceStack(player, 4);
        ItemStack banner = banner(10);
        // A successful run returns 1.
        assertEquals(1, commands.execute("hebset 1234.5", operator));
        assertEquals(1234.5D, BannerData.getSoulPower(banner));
        // The new value reaches the client's stack too.
        assertEquals(1234.5D, BannerData.getSoulPower(client.m_21205_()));
        assertEquals(1, commands.execute("hebset 0", operator));
        assertFalse(banner.m_41782_());
        // -1 is a syntax error while 0 was accepted, so the argument's lower bound is 0.
        assertThrows(CommandSyntaxException.class, () -> commands.execute("hebset -1", operator));
        assertThrows(CommandSyntaxException.class, () -> commands.execute("hebset 5", new CommandSourceStack(player, 2)));
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // With an empty main hand the command returns 0 and sends a hint instead of failing.
        assertEquals(0, commands.execute("hebset 5", operator));
        assertEquals(List.of("Soul power set to 1234.5", "Soul power set to 0", "Hold a Human Emperor Banner in your main hand"), messages());
    }

    @Test
    void jeiKeysEachBannerContentAndShowsTheInfoPage() {
        PluginLoader jei = PluginLoader.INSTANCE;
        // A banner with no data has an empty subtype key.
        assertEquals("", jei.subtype(banner(0)));
        ItemStack banner = banner(12.34D);
        // Soul power is keyed to one decimal, so 12.34 becomes 12.3.
        assertEquals("soul=12.3;entities=", jei.subtype(banner));
        capture(banner, spawn("minecraft:villager"));
        // Entities are keyed as the type's path and count, here villager:1.
        assertEquals("soul=12.3;entities=villager:1", jei.subtype(banner));
        assertEquals(List.of("Human Emperor Banner", "Found in stronghold chests.", "Capture creatures with it and refine them into soul power."),
                jei.info.get(bannerItem).stream().map(Component::getString).toList());
    }

    @Test
    void strongholdChestsGetOneBannerAndOtherTablesNone() {
        for (String table : List.of("stronghold_corridor", "stronghold_crossing", "stronghold_library", "simple_dungeon")) {
            ResourceLocation id = new ResourceLocation("minecraft", "chests/" + table);
            // Runs each table through Forge's global loot hook, starting from an empty list.
            ObjectArrayList<ItemStack> loot = ForgeHooks.modifyLoot(id, new ObjectArrayList<>(), new LootContext(id));
            assertEquals(table.startsWith("stronghold") ? 1 : 0, loot.size());
            // Every stack added is the banner item.
            loot.forEach(stack -> assertTrue(stack.m_150930_(bannerItem)));
        }
    }
}
