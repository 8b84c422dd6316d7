/*
 * Registers the banner menu type. IForgeMenuType.create lets the client build each menu from the
 * extra buffer sent with the open request, through HumanEmperorBannerMenu.fromNetwork, which reads
 * the hand from it.
 */
package cn.renralia.human_emperor_banner.registry;

import cn.renralia.human_emperor_banner.menu.HumanEmperorBannerMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
	public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES,
			"human_emperor_banner");

	public static final RegistryObject<MenuType<HumanEmperorBannerMenu>> HUMAN_EMPEROR_BANNER_MENU = MENUS.register(
			"human_emperor_banner_menu",
			() -> IForgeMenuType.create(HumanEmperorBannerMenu::fromNetwork));

	private ModMenus() {
	}
}
