/*
 * Hooks into Forge's global loot pipeline and appends a single banner stack when the table being
 * rolled is one of three exact stronghold chest ids. Every other table's list is returned as it
 * came in. The modifier holds no settings, so its codec builds it from nothing.
 */
package cn.renralia.human_emperor_banner.loot;

import cn.renralia.human_emperor_banner.registry.ModItems;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;

/**
 * Adds one banner to every roll of the stronghold chest tables and leaves all other tables alone.
 */
public class AddBannerLootModifier implements IGlobalLootModifier {
	/**
	 * Codec.unit ignores any fields in the modifier's data and always yields a new, settingless
	 * instance.
	 */
	public static final Codec<AddBannerLootModifier> CODEC = Codec.unit(AddBannerLootModifier::new);

	/**
	 * Matched by exact id, so a table such as chests/simple_dungeon gets nothing.
	 */
	private static final Set<ResourceLocation> STRONGHOLD_CHESTS = Set.of(
			new ResourceLocation("minecraft", "chests/stronghold_corridor"),
			new ResourceLocation("minecraft", "chests/stronghold_crossing"),
			new ResourceLocation("minecraft", "chests/stronghold_library"));

	@Override
	public ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		if (STRONGHOLD_CHESTS.contains(context.getQueriedLootTableId())) {
			// A new stack per roll, so each chest gets its own banner with no stored data.
			generatedLoot.add(new ItemStack(ModItems.HUMAN_EMPEROR_BANNER.get()));
		}
		// The same list, changed in place, passes on to any later modifiers.
		return generatedLoot;
	}

	@Override
	public Codec<? extends IGlobalLootModifier> codec() {
		return CODEC;
	}
}
