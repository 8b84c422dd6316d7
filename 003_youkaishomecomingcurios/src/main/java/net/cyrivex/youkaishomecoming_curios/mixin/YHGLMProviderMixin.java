/*
 * Extends EntityEquipmentPredicate.matches so that a Rumia hairband in a "band" curio slot counts
 * as equipped. The code runs at each return of matches. When the predicate's item set contains
 * RUMIA_HAIRBAND and the entity holds one in a band slot, the result is forced to true. It only
 * ever turns a result into true, never into false.
 */
package net.cyrivex.youkaishomecoming_curios.mixin;

import dev.xkmc.youkaishomecoming.init.registrate.YHItems;

import java.util.Set;

import net.minecraft.advancements.critereon.EntityEquipmentPredicate;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.util.LazyOptional;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

@Mixin(EntityEquipmentPredicate.class)
public class YHGLMProviderMixin {

    @Final
    @Shadow
    private ItemPredicate f_32178_;

    @Inject(method = "matches", at = @At("RETURN"), cancellable = true)
    private void redirectKilledByRumiaCheck(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // Entities that are not living have no curios inventory here, so they keep the original
        // result.
        if (!(entity instanceof LivingEntity livingEntity)) return;

        Set<Item> items = f_32178_.f_151427_;
        // A predicate without an item set cannot name the hairband, so its result is left
        // untouched.
        if (items == null||items.isEmpty()) return;

        if (items.contains(YHItems.RUMIA_HAIRBAND.get())) {
            LazyOptional<ICuriosItemHandler> curiosInventory = CuriosApi.getCuriosInventory(livingEntity);
            curiosInventory.ifPresent(handler->handler.findCurios("band").forEach(slot->{
                // Items are compared by identity against the registered hairband, so other items
                // in band slots are ignored.
                if(slot.stack().m_41720_() == YHItems.RUMIA_HAIRBAND.get()){
                    cir.setReturnValue(true);
                }
            }));
        }

    }
}
