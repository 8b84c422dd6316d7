// Stand-in for Minecraft's Mob; spawnable as the passive mob of a run.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
	private boolean persistenceRequired;

	public Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}

	public void m_21530_() {
		persistenceRequired = true;
	}
}
