// Stand-in for Minecraft's SoundEvents: the sounds this project plays, named by their fields.
package net.minecraft.sounds;

public final class SoundEvents {
	public static final SoundEvent f_11739_ = new SoundEvent("f_11739_");
	public static final SoundEvent f_11852_ = new SoundEvent("f_11852_");
	public static final SoundEvent f_11896_ = new SoundEvent("f_11896_");
	public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
	public static final SoundEvent f_12317_ = new SoundEvent("f_12317_");

	private SoundEvents() {
	}
}
