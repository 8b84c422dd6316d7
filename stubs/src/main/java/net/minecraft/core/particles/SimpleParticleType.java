// Stand-in for Minecraft's SimpleParticleType: a particle named by its field.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {
	@Override
	public String toString() {
		return name;
	}
}
