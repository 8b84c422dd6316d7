/*
 * Gives hats worn in "band" curio slots the same on-hit effect they have when worn normally. The
 * code is injected into YHAttackListener.onDamageFinalized before its getItemBySlot call. For each
 * band stack whose item is a TouhouHatItem, it calls onHurtTarget with the finalized damage source
 * and the attack target.
 */
package net.cyrivex.youkaishomecoming_curios.mixin;

import dev.xkmc.l2damagetracker.contents.attack.AttackCache;
import dev.xkmc.youkaishomecoming.content.item.curio.hat.TouhouHatItem;
import dev.xkmc.youkaishomecoming.events.YHAttackListener;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

@Mixin(YHAttackListener.class)
public class YHAttackListenerMixin {
    /**
     * With no ordinal set, the injection runs before every matching getItemBySlot call in the
     * method, not just the first.
     */
    @Inject(method = "onDamageFinalized", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;getItemBySlot(Lnet/minecraft/world/entity/EquipmentSlot;)" +
            "Lnet/minecraft/world/item/ItemStack;", shift = At.Shift.BEFORE), remap = true)
    public void onAttackMixin(AttackCache cache, ItemStack weapon, CallbackInfo ci) {
        LazyOptional<ICuriosItemHandler> curiosInventory = CuriosApi.getCuriosInventory(cache.getAttacker());
        curiosInventory.ifPresent(handler->handler.findCurios("band").forEach(slot->{
            var stack = slot.stack();
            var item = stack.m_41720_();
            // Other items in band slots are skipped, and every matching hat is ticked.
            if(item instanceof TouhouHatItem touhouHatItem){
                touhouHatItem.onHurtTarget(stack,cache.getLivingDamageEvent().getSource(), cache.getAttackTarget());
            }
        }));
    }
}
