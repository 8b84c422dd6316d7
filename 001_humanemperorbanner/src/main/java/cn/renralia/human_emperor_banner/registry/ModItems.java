/*
 * Declares the banner item in a deferred register. HUMAN_EMPEROR_BANNER.get() works only after
 * registration has run, and the JEI plugin and the model mixin both call it.
 */
package cn.renralia.human_emperor_banner.registry;

import cn.renralia.human_emperor_banner.item.HumanEmperorBannerItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS,
			"human_emperor_banner");

	public static final RegistryObject<Item> HUMAN_EMPEROR_BANNER = ITEMS.register(
			"human_emperor_banner",
			() -> new HumanEmperorBannerItem(new Item.Properties().m_41487_(1)));

	private ModItems() {
	}
}
