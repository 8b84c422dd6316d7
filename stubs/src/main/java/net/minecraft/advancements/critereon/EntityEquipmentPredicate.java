// Stand-in for Minecraft's EntityEquipmentPredicate: what a living entity wears on its head.
package net.minecraft.advancements.critereon;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class EntityEquipmentPredicate {
	private final ItemPredicate f_32178_;

	public EntityEquipmentPredicate(ItemPredicate head) {
		this.f_32178_ = head;
	}

	public boolean m_32193_(Entity entity) {
		return entity instanceof LivingEntity living && f_32178_.m_45049_(living.m_6844_(EquipmentSlot.HEAD));
	}
}
