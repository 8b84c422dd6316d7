// Stand-in for Minecraft's Entity: position, rotation, motion, synced data, persistent data and NBT save and load.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final EntityType<?> type;
	private final Level level;
	protected final SynchedEntityData f_19804_ = new SynchedEntityData();
	public int f_19802_;
	public int f_19797_;
	private Vec3 position = Vec3.f_82478_;
	private Vec3 motion = Vec3.f_82478_;
	private float yRot;
	private float xRot;
	private UUID uuid = UUID.randomUUID();
	private boolean removed;
	private CompoundTag persistentData;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		m_8097_();
	}

	/**
	 * Empty here, while Minecraft declares this method abstract.
	 */
	protected void m_8097_() {
	}

	public EntityType<?> m_6095_() {
		return type;
	}

	public Level m_9236_() {
		return level;
	}

	public double m_20185_() {
		return position.f_82479_;
	}

	public double m_20186_() {
		return position.f_82480_;
	}

	public double m_20189_() {
		return position.f_82481_;
	}

	public double m_20188_() {
		return m_20186_() + type.height * 0.85D;
	}

	public Vec3 m_20182_() {
		return position;
	}

	public void m_6034_(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6034_(x, y, z);
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public float m_146908_() {
		return yRot;
	}

	public float m_146909_() {
		return xRot;
	}

	public Vec3 m_20154_() {
		double pitch = Math.toRadians(xRot);
		double yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public Vec3 m_20184_() {
		return motion;
	}

	public void m_20256_(Vec3 motion) {
		this.motion = motion;
	}

	public AABB m_20191_() {
		double half = type.width / 2.0D;
		return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + type.height, m_20189_() + half);
	}

	public float m_20206_() {
		return type.height;
	}

	public double m_20238_(Vec3 point) {
		return position.m_82557_(point);
	}

	public UUID m_20148_() {
		return uuid;
	}

	public boolean m_6084_() {
		return !removed;
	}

	public boolean m_213877_() {
		return removed;
	}

	public void m_146870_() {
		removed = true;
	}

	/**
	 * Only counts ticks here; Minecraft's tick also runs the base entity update.
	 */
	public void m_8119_() {
		f_19797_++;
	}

	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public DamageSources m_269291_() {
		return new DamageSources();
	}

	public SoundSource m_5720_() {
		return SoundSource.NEUTRAL;
	}

	/**
	 * No silent check here; Minecraft plays nothing for a silent entity.
	 */
	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
	}

	public CompoundTag getPersistentData() {
		if (persistentData == null) {
			persistentData = new CompoundTag();
		}
		return persistentData;
	}

	public CompoundTag m_20240_(CompoundTag tag) {
		tag.m_128365_("Pos", doubles(position.f_82479_, position.f_82480_, position.f_82481_));
		tag.m_128365_("Motion", doubles(motion.f_82479_, motion.f_82480_, motion.f_82481_));
		// Stored as doubles here; Minecraft stores rotation as a float list.
		tag.m_128365_("Rotation", doubles(yRot, xRot));
		// Saved as a string here; Minecraft saves the UUID as an int array.
		tag.m_128359_("UUID", uuid.toString());
		if (persistentData != null) {
			tag.m_128365_("ForgeData", persistentData.m_6426_());
		}
		m_7380_(tag);
		return tag;
	}

	/** Reads what a save wrote; a part that is missing keeps its current value. */
	public void m_20258_(CompoundTag tag) {
		ListTag pos = tag.m_128437_("Pos", 6);
		if (pos.size() == 3) {
			m_6034_(number(pos, 0), number(pos, 1), number(pos, 2));
		}
		ListTag move = tag.m_128437_("Motion", 6);
		if (move.size() == 3) {
			// No clamp here; Minecraft zeroes any motion part larger than 10.
			motion = new Vec3(number(move, 0), number(move, 1), number(move, 2));
		}
		ListTag rotation = tag.m_128437_("Rotation", 6);
		if (rotation.size() == 2) {
			yRot = (float) number(rotation, 0);
			xRot = (float) number(rotation, 1);
		}
		if (!tag.m_128461_("UUID").isEmpty()) {
			uuid = UUID.fromString(tag.m_128461_("UUID"));
		}
		if (tag.m_128425_("ForgeData", 10)) {
			persistentData = tag.m_128469_("ForgeData").m_6426_();
		}
		m_7378_(tag);
	}

	/**
	 * Empty here, while Minecraft declares this and the reading hook abstract.
	 */
	protected void m_7380_(CompoundTag tag) {
	}

	protected void m_7378_(CompoundTag tag) {
	}

	private static ListTag doubles(double... values) {
		ListTag list = new ListTag();
		for (double value : values) {
			list.add(DoubleTag.m_128500_(value));
		}
		return list;
	}

	private static double number(ListTag list, int index) {
		return ((DoubleTag) list.get(index)).m_7061_();
	}
}
