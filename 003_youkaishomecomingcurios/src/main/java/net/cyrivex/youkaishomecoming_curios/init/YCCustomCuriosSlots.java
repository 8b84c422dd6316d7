package net.cyrivex.youkaishomecoming_curios.init;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class YCCustomCuriosSlots {

    /**
     * Runs on the mod event bus during inter-mod message enqueueing.
     */
    @SubscribeEvent
    public static void enqueueIMC(final InterModEnqueueEvent event) {
    }
}
