/*
 * Sets the mod up at load time. The constructor hooks the item, entity, menu and loot-modifier
 * deferred registers onto the mod event bus and registers the common config spec. A client-only
 * nested subscriber then uses the registered menu and entity types to attach the banner screen and
 * orb renderer. Those client handlers call get() on registry objects, so they rely on the
 * constructor's registers having been attached before the registry events fire.
 */
package cn.renralia.human_emperor_banner;

import cn.renralia.human_emperor_banner.client.HumanEmperorBannerScreen;
import cn.renralia.human_emperor_banner.client.PurpleQiOrbRenderer;
import cn.renralia.human_emperor_banner.registry.ModEntities;
import cn.renralia.human_emperor_banner.registry.ModItems;
import cn.renralia.human_emperor_banner.registry.ModLootModifiers;
import cn.renralia.human_emperor_banner.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The annotation value must equal MODID, which is also the modid filter of ClientEvents and the
 * namespace the tests look entries up under.
 */
@Mod(HumanEmperorBanner.MODID)
public class HumanEmperorBanner {
	public static final String MODID = "human_emperor_banner";

	public HumanEmperorBanner() {
		// Deferred registers listen on the mod bus. They must be attached here, before the
		// registry events fire, or their entries never appear.
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		ModItems.ITEMS.register(modBus);
		ModEntities.ENTITIES.register(modBus);
		ModMenus.MENUS.register(modBus);
		ModLootModifiers.LOOT_MODIFIER_SERIALIZERS.register(modBus);
		// A COMMON config is loaded on both client and server. ModStartTest checks that values
		// missing from the file keep their defaults.
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
	}

	/**
	 * Binds the banner screen to the menu type and the orb renderer to the orb entity.
	 */
	@Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static final class ClientEvents {
		/**
		 * Holds only static handlers, so it is never instantiated.
		 */
		private ClientEvents() {
		}

		@SubscribeEvent
		public static void onClientSetup(FMLClientSetupEvent event) {
			// Runs after registries are filled, so the menu type resolves. The constructor
			// reference builds a fresh screen each time this menu type opens on the client.
			MenuScreens.m_96206_(ModMenus.HUMAN_EMPEROR_BANNER_MENU.get(), HumanEmperorBannerScreen::new);
		}

		@SubscribeEvent
		public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
			// Done in the renderer registration event so the orb type has a renderer before any
			// orb is drawn.
			event.registerEntityRenderer(ModEntities.PURPLE_QI_ORB.get(), PurpleQiOrbRenderer::new);
		}
	}
}
