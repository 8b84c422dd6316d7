// Stand-in for Minecraft's ThrowableProjectile: an owner (saved by its UUID and found again in the level), a shot from
// a rotation, and a flight that hits the first living entity in its path.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Entity {
	private Entity owner;
	private UUID ownerUUID;

	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
		super(type, level);
	}

	public void m_5602_(Entity owner) {
		this.owner = owner;
		this.ownerUUID = owner == null ? null : owner.m_20148_();
	}

	public Entity m_19749_() {
		if (owner == null && ownerUUID != null) {
			owner = m_9236_().entities().stream().filter(entity -> ownerUUID.equals(entity.m_20148_())).findFirst().orElse(null);
		}
		return owner;
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		if (ownerUUID != null) {
			// Saved as a string here; Minecraft saves the owner UUID as an int array.
			tag.m_128359_("Owner", ownerUUID.toString());
		}
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		if (!tag.m_128461_("Owner").isEmpty()) {
			ownerUUID = UUID.fromString(tag.m_128461_("Owner"));
			owner = null;
		}
	}

	public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
		double x = -Math.sin(Math.toRadians(yRot)) * Math.cos(Math.toRadians(xRot));
		double y = -Math.sin(Math.toRadians(xRot + zRot));
		double z = Math.cos(Math.toRadians(yRot)) * Math.cos(Math.toRadians(xRot));
		// Inaccuracy and the shooter's own motion are ignored here; Minecraft adds both.
		m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		Vec3 motion = m_20184_();
		// Only living entities are hit here; blocks and water drag are ignored.
		m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82369_(motion),
						entity -> entity != m_19749_() && entity.m_6084_()).stream().findFirst()
				.ifPresent(entity -> m_6532_(new EntityHitResult(entity)));
		if (m_213877_()) {
			return;
		}
		m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
		m_20256_(motion.m_82490_(0.99D).m_82520_(0.0D, -m_7139_(), 0.0D));
	}

	protected void m_6532_(HitResult result) {
		if (result.m_6662_() == HitResult.Type.ENTITY) {
			m_5790_((EntityHitResult) result);
		}
	}

	protected void m_5790_(EntityHitResult result) {
	}

	protected float m_7139_() {
		return 0.03F;
	}
}
