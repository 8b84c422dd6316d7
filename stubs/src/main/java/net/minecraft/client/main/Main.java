// Stand-in for Minecraft's client start: loads the mods through the stand-in loader and prints what each registered.
package net.minecraft.client.main;

import java.util.Collection;
import java.util.stream.Collectors;

import mezz.jei.library.load.PluginLoader;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Main {
	private Main() {
	}

	/**
	 * Unlike Minecraft's Main, which starts the game client, this loads the mods and prints each
	 * mod's registered ids by namespace, then the root command names.
	 */
	public static void main(String[] args) {
		ModLoader.load();
		for (ModLoader.ModContainer mod : ModLoader.MODS.values()) {
			System.out.println("mod " + mod.modId + (mod.instance == null ? " (no @Mod class)" : ""));
			print("items", ids(ForgeRegistries.ITEMS, mod));
			print("entity types", ids(ForgeRegistries.ENTITY_TYPES, mod));
			print("menu types", ids(ForgeRegistries.MENU_TYPES, mod));
			print("loot modifier codecs", ids(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, mod));
			print("configs", mod.configs.stream().map(config -> config.getFileName()).toList());
			print("screens", MenuScreens.SCREENS.keySet().stream().map(ForgeRegistries.MENU_TYPES::getKey)
					.filter(id -> id.m_135827_().equals(mod.modId)).toList());
			print("renderers", EntityRenderersEvent.RENDERERS.keySet().stream().map(ForgeRegistries.ENTITY_TYPES::getKey)
					.filter(id -> id.m_135827_().equals(mod.modId)).toList());
			print("JEI plugins", PluginLoader.INSTANCE.plugins.stream().map(plugin -> plugin.getPluginUid())
					.filter(id -> id.m_135827_().equals(mod.modId)).toList());
		}
		System.out.println("commands: " + String.join(", ", ModLoader.commands.m_82094_().getRootNames()));
	}

	private static Collection<ResourceLocation> ids(ForgeRegistry<?> registry, ModLoader.ModContainer mod) {
		return registry.getEntries().keySet().stream().filter(id -> id.m_135827_().equals(mod.modId)).collect(Collectors.toList());
	}

	private static void print(String kind, Collection<?> entries) {
		if (!entries.isEmpty()) {
			System.out.println("  " + kind + ": " + entries.stream().map(String::valueOf).collect(Collectors.joining(", ")));
		}
	}
}
