// Stand-in for Youkai's Homecoming's YHAttackListener: a hat on the attacker's head reacts when the attack is finalized.
package dev.xkmc.youkaishomecoming.events;

import dev.xkmc.l2damagetracker.contents.attack.AttackCache;
import dev.xkmc.youkaishomecoming.content.item.curio.hat.TouhouHatItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class YHAttackListener {
	public void onDamageFinalized(AttackCache cache, ItemStack weapon) {
		LivingEntity attacker = cache.getAttacker();
		if (attacker == null) {
			return;
		}
		ItemStack head = attacker.m_6844_(EquipmentSlot.HEAD);
		if (head.m_41720_() instanceof TouhouHatItem hat) {
			hat.onHurtTarget(head, cache.getLivingDamageEvent().getSource(), cache.getAttackTarget());
		}
	}
}
