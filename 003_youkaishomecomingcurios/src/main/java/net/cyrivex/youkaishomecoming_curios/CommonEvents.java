package net.cyrivex.youkaishomecoming_curios;

import dev.xkmc.youkaishomecoming.content.item.curio.hat.TouhouHatItem;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Registered on the Forge event bus. Runs for each player at the end of every tick only, so each
 * hat ticks once.
 */
@Mod.EventBusSubscriber
public class CommonEvents {
    public static boolean cache_wear = false;

    /**
     *
     * @param event 使佩戴帽子时使用相应的效果
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event){
        Player player = event.player;
        if(event.phase != TickEvent.Phase.END) return;
        if(player.m_9236_().f_46443_) return;
        CuriosApi.getCuriosInventory(player).ifPresent(handler->handler.findCurios("band").forEach(slot->{
            var stack = slot.stack();
            var item = stack.m_41720_();
            // Each hat found in a "band" curio slot gets onArmorTick, so several hats each tick
            // every time.
            if(item instanceof TouhouHatItem touhouHatItem){
                touhouHatItem.onArmorTick(stack,player.m_9236_(),player);
            }
        }));
    }

}
