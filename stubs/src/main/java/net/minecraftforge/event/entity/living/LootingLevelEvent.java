// Stand-in for Forge's LootingLevelEvent: the looting level for a killed entity's drops.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LootingLevelEvent extends Event {
	/**
	 * Stored but never returned; Forge's event exposes it through getEntity.
	 */
	private final LivingEntity entity;
	private final DamageSource damageSource;
	private int lootingLevel;

	public LootingLevelEvent(LivingEntity entity, DamageSource damageSource, int lootingLevel) {
		this.entity = entity;
		this.damageSource = damageSource;
		this.lootingLevel = lootingLevel;
	}

	public DamageSource getDamageSource() {
		return damageSource;
	}

	public int getLootingLevel() {
		return lootingLevel;
	}

	public void setLootingLevel(int lootingLevel) {
		this.lootingLevel = lootingLevel;
	}
}
