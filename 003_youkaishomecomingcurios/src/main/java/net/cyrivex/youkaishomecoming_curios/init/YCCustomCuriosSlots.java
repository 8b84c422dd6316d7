/*
 * Registers a curios slot type named "band" by sending an inter-mod message to Curios during the
 * mod bus enqueue phase.
 */
package net.cyrivex.youkaishomecoming_curios.init;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;

import top.theillusivec4.curios.api.SlotTypeMessage;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class YCCustomCuriosSlots {

    @SubscribeEvent
    public static void enqueueIMC(final InterModEnqueueEvent event) {
        // Every curios lookup in this program searches by the same "band" identifier, so the two
        // strings must stay equal.
        InterModComms.sendTo("curios", SlotTypeMessage.REGISTER_TYPE, () -> new SlotTypeMessage.Builder("band").build());
    }
}
