/*
 * Lets DanmakuItem.use see a hat worn in a "band" curio slot as if it sat in the requested
 * equipment slot. The redirect replaces each getItemBySlot call inside use and keeps the slot's
 * own stack whenever that stack already passes the TOUHOU_HAT tag check. Otherwise it scans the
 * band curios and returns a tagged stack from there.
 */
package net.cyrivex.youkaishomecoming_curios.mixin;

import dev.xkmc.youkaishomecoming.content.item.danmaku.DanmakuItem;
import dev.xkmc.youkaishomecoming.init.data.YHTagGen;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * @see dev.xkmc.youkaishomecoming.content.item.danmaku.DanmakuItem#use
 */

@Mixin(DanmakuItem.class)
public class DanmakuItemMixin {
    @Redirect(method = "use",at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;getItemBySlot(Lnet/minecraft/world/entity/EquipmentSlot;)" +
            "Lnet/minecraft/world/item/ItemStack;"))
    public ItemStack use(Player instance, EquipmentSlot slot){
        ItemStack itemBySlot = instance.m_6844_(slot);
        if(!itemBySlot.m_204117_(YHTagGen.TOUHOU_HAT)) {
            LazyOptional<ICuriosItemHandler> curiosInventory = CuriosApi.getCuriosInventory(instance);
            // A holder is used because the lambda cannot assign a local; if several band stacks
            // carry the tag, each set overwrites, so the last one found wins.
            AtomicReference<ItemStack> toReturn = new AtomicReference<>();
            curiosInventory.ifPresent(handler->handler.findCurios("band").forEach(curio->{
                var stack = curio.stack();
                if(stack.m_204117_(YHTagGen.TOUHOU_HAT)){
                    toReturn.set(stack);
                }
            }));
            // With no curios inventory or no tagged band stack, the holder stays null and the
            // original slot stack is returned.
            if(toReturn.get() != null) return toReturn.get();
        }

        return itemBySlot;
    }

}
