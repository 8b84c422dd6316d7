/*
 * Registers the AddBannerLootModifier codec as a global loot modifier serializer. Loot modifier
 * data naming human_emperor_banner:add_banner_to_stronghold_chests is decoded through it.
 */
package cn.renralia.human_emperor_banner.registry;

import cn.renralia.human_emperor_banner.loot.AddBannerLootModifier;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModLootModifiers {
	public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIER_SERIALIZERS = DeferredRegister
			.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "human_emperor_banner");

	public static final RegistryObject<Codec<? extends IGlobalLootModifier>> ADD_BANNER_TO_STRONGHOLD_CHESTS = LOOT_MODIFIER_SERIALIZERS
			.register("add_banner_to_stronghold_chests", () -> AddBannerLootModifier.CODEC);

	private ModLootModifiers() {
	}
}
