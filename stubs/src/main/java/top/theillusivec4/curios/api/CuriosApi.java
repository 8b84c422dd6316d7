// Stand-in for Curios' API: players get one slot of each type that mods sent through inter-mod messages.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.InterModComms;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
	private static final Set<String> SLOT_TYPES = new LinkedHashSet<>();
	private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

	private CuriosApi() {
	}

	/** Empty for entities other than players. */
	public static synchronized LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
		// Slot types are collected from the messages on every call, so a type sent late still
		// counts; Curios reads them once while mods are set up.
		InterModComms.getMessages("curios").filter(message -> message.method().equals(SlotTypeMessage.REGISTER_TYPE))
				.forEach(message -> SLOT_TYPES.add(((SlotTypeMessage) message.messageSupplier().get()).getIdentifier()));
		if (!(entity instanceof Player)) {
			return LazyOptional.empty();
		}
		return LazyOptional.of(() -> INVENTORIES.computeIfAbsent(entity, key -> new Inventory()));
	}

	private static final class Inventory implements ICuriosItemHandler {
		private final Map<String, ItemStack> slots = new java.util.HashMap<>();

		@Override
		public List<SlotResult> findCurios(String identifier) {
			List<SlotResult> found = new ArrayList<>();
			ItemStack stack = slots.getOrDefault(identifier, ItemStack.f_41583_);
			if (!stack.m_41619_()) {
				found.add(new SlotResult(identifier, 0, stack));
			}
			return found;
		}

		@Override
		public void setEquippedCurio(String identifier, int index, ItemStack stack) {
			if (!SLOT_TYPES.contains(identifier) || index != 0) {
				throw new IndexOutOfBoundsException("No " + identifier + " slot " + index);
			}
			slots.put(identifier, stack);
		}
	}
}
