// Stand-in for Minecraft's ParticleTypes: the particles this project sends, named by their fields.
package net.minecraft.core.particles;

public final class ParticleTypes {
	/**
	 * Each type is named by its field, not by a registry id as in Minecraft.
	 */
	public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
	public static final SimpleParticleType f_123766_ = new SimpleParticleType("f_123766_");
	public static final SimpleParticleType f_123771_ = new SimpleParticleType("f_123771_");
	public static final SimpleParticleType f_123789_ = new SimpleParticleType("f_123789_");
	public static final SimpleParticleType f_123797_ = new SimpleParticleType("f_123797_");
	public static final SimpleParticleType f_123799_ = new SimpleParticleType("f_123799_");
	public static final SimpleParticleType f_123813_ = new SimpleParticleType("f_123813_");

	private ParticleTypes() {
	}
}
