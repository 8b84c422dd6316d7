// Stand-in for Forge's loot modifier hook: the modifiers named by every data/forge/loot_modifiers/global_loot_modifiers.json,
// each decoded by the codec its "type" names, applied to a table's loot.
package net.minecraftforge.common;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public final class ForgeHooks {
	private static List<IGlobalLootModifier> modifiers;

	private ForgeHooks() {
	}

	public static synchronized ObjectArrayList<ItemStack> modifyLoot(ResourceLocation lootTableId, ObjectArrayList<ItemStack> generatedLoot,
			LootContext context) {
		// Loaded once from the classpath and never reloaded; Forge reads these files from data
		// packs on each reload and honours a "replace" flag that drops earlier entries, which this
		// stub ignores.
		if (modifiers == null) {
			modifiers = new ArrayList<>();
			ClassLoader loader = ForgeHooks.class.getClassLoader();
			for (URL url : list(loader, "data/forge/loot_modifiers/global_loot_modifiers.json")) {
				for (JsonElement entry : read(url).getAsJsonArray("entries")) {
					ResourceLocation id = ResourceLocation.m_135820_(entry.getAsString());
					JsonObject json = read(loader.getResource("data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json"));
					modifiers.add(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS
							.getValue(ResourceLocation.m_135820_(json.get("type").getAsString())).decode(json));
				}
			}
		}
		for (IGlobalLootModifier modifier : modifiers) {
			generatedLoot = modifier.apply(generatedLoot, context);
		}
		return generatedLoot;
	}

	private static List<URL> list(ClassLoader loader, String name) {
		try {
			return Collections.list(loader.getResources(name));
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static JsonObject read(URL url) {
		try (Reader reader = new InputStreamReader(url.openStream())) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(url.toString(), e);
		}
	}
}
