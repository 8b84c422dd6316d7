// Stand-in for Minecraft's AABB: an axis-aligned box.
package net.minecraft.world.phys;

/**
 * Unlike Minecraft's AABB, which sorts each pair of corners into min and max, this stub stores
 * them as given.
 */
public class AABB {
	private final double minX;
	private final double minY;
	private final double minZ;
	private final double maxX;
	private final double maxY;
	private final double maxZ;

	public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	public AABB m_82400_(double amount) {
		return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
	}

	/** Grows the box along a motion, so that it covers the whole move. */
	public AABB m_82369_(Vec3 motion) {
		return new AABB(minX + Math.min(0.0D, motion.f_82479_), minY + Math.min(0.0D, motion.f_82480_), minZ + Math.min(0.0D, motion.f_82481_),
				maxX + Math.max(0.0D, motion.f_82479_), maxY + Math.max(0.0D, motion.f_82480_), maxZ + Math.max(0.0D, motion.f_82481_));
	}

	public boolean m_82381_(AABB other) {
		return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ;
	}
}
