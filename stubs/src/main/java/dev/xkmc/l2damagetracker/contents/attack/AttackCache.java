// Stand-in for L2DamageTracker's AttackCache: one attack, read from its damage event.
package dev.xkmc.l2damagetracker.contents.attack;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public class AttackCache {
	private final LivingDamageEvent event;

	public AttackCache(LivingDamageEvent event) {
		this.event = event;
	}

	@Nullable
	public LivingEntity getAttacker() {
		return event.getSource().m_7639_() instanceof LivingEntity attacker ? attacker : null;
	}

	public LivingEntity getAttackTarget() {
		return event.getEntity();
	}

	public LivingDamageEvent getLivingDamageEvent() {
		return event;
	}
}
