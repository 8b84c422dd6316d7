// Stand-in for Minecraft's MobEffects: the effect this project gives.
package net.minecraft.world.effect;

public final class MobEffects {
	public static final MobEffect f_19613_ = new MobEffect();

	private MobEffects() {
	}
}
