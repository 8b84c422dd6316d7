// Stand-in for Curios' ICuriosItemHandler: a player's curio slots.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
	/** The non-empty stacks in slots of this type. */
	List<SlotResult> findCurios(String identifier);

	/** What the Curios screen does when a stack is put into a slot. */
	void setEquippedCurio(String identifier, int index, ItemStack stack);
}
