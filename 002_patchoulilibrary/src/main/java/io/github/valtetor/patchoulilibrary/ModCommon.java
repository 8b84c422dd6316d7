/*
 * Mod entry point that registers the client config on both sides and, on the client only, hooks
 * the inventory book button into screen initialisation.
 */
package io.github.valtetor.patchoulilibrary;

import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(ModCommon.MODID)
public class ModCommon {
    public static final String MODID = "patchouli_library";

    public ModCommon() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        // The book button goes on the inventory screen, which only the client has.
        if (FMLEnvironment.dist.isClient()) {
            // Subscribes only to the post-init screen event, with cancelled events not delivered,
            // so the handler runs after the screen has set its gui position.
            MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, ScreenEvent.Init.Post.class, InventoryScreenHandler::onScreenInit);
        }
    }
}
