/*
 * Defines a purple orb projectile that keeps its damage in synced entity data, sprays trail
 * particles on the server, and bursts when it hits something or outlives MAX_LIFETIME. Each burst
 * path calls explode and then m_146870_. explode builds a damage source from the owner and hurts
 * living entities within 5.5 blocks other than the owner, setting absorption and health directly
 * instead of calling m_6469_. It then plays the burst particles and sound. The damage value is
 * also saved and loaded under the tag key "Damage".
 */
package cn.renralia.human_emperor_banner.entity;

import cn.renralia.human_emperor_banner.registry.ModEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class PurpleQiOrbEntity extends ThrowableProjectile {
    /**
     * Damage lives in the synced data instead of a plain field, so setDamage and getDamage go
     * through f_19804_. m_8097_ registers it with 0, and applyTrueDamage treats 0 as no damage at
     * all.
     */
    private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(PurpleQiOrbEntity.class, EntityDataSerializers.f_135029_);
    private static final float VISUAL_RADIUS = 0.555F;
    /**
     * Compared against f_19797_ in m_8119_; once the counter passes 640, the orb bursts in place
     * with no direct hit.
     */
    private static final int MAX_LIFETIME = 640;
    // 伤害半径：5.5 格。
    private static final double EXPLOSION_DAMAGE_RADIUS = 5.5D;

	public PurpleQiOrbEntity(EntityType<? extends PurpleQiOrbEntity> entityType, Level level) {
		super(entityType, level);
	}

	/**
	 * Spawns at the owner's x and z, 0.15 below the m_20188_ height, and records the owner so that
	 * createDamageSource can credit it and the target filter can skip it.
	 */
	public PurpleQiOrbEntity(Level level, LivingEntity owner, float damage) {
		this(ModEntities.PURPLE_QI_ORB.get(), level);
		this.m_5602_(owner);
		this.m_6034_(owner.m_20185_(), owner.m_20188_() - 0.15D, owner.m_20189_());
		this.setDamage(damage);
	}

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DAMAGE, 0.0F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Particles and the lifetime check run only on a ServerLevel; on the client only the super
        // behaviour runs.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

		Vec3 delta = this.m_20184_();
		// The sine of the counter times 0.55 swings between -0.14 and 0.14. For example, counter 3
		// gives sin(1.65)*0.14 ≈ 0.14, so the f_123762_ puffs wobble diagonally in x and z.
		double orbitOffset = Math.sin(this.f_19797_ * 0.55D) * 0.14D;
		serverLevel.m_8767_(ParticleTypes.f_123799_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 14, VISUAL_RADIUS, VISUAL_RADIUS, VISUAL_RADIUS, 0.028D);
		serverLevel.m_8767_(ParticleTypes.f_123771_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 8, 0.176D, 0.176D, 0.176D, 0.0D);
        // Offset backwards by a quarter of the current motion, so this particle trails behind the
        // orb.
        serverLevel.m_8767_(
                ParticleTypes.f_123789_,
                this.m_20185_() - delta.f_82479_ * 0.25D,
                this.m_20186_() - delta.f_82480_ * 0.25D,
                this.m_20189_() - delta.f_82481_ * 0.25D,
                6,
                0.144D,
                0.144D,
                0.144D,
                0.01D
        );
        serverLevel.m_8767_(
                ParticleTypes.f_123762_,
                this.m_20185_() + orbitOffset,
                this.m_20186_(),
                this.m_20189_() - orbitOffset,
                5,
                0.096D,
                0.096D,
                0.096D,
                0.01D
        );

        if (this.f_19797_ > MAX_LIFETIME) {
            this.explode(null);
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // Passing the struck entity as directHit lets it take damage even when its position lies
        // outside the radius query.
        this.explode(result.m_82443_());
        this.m_146870_();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Entity results are left to m_5790_, which already bursts with the struck entity as
        // directHit.
        if (result.m_6662_() != HitResult.Type.ENTITY) {
            this.explode(null);
            this.m_146870_();
        }
	}

    @Override
    protected float m_7139_() {
        // 紫气不受重力影响。
        return 0.0F;
    }

    public void setDamage(float damage) {
        this.f_19804_.m_135381_(DAMAGE, damage);
    }

    public float getDamage() {
        return this.f_19804_.m_135370_(DAMAGE);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Damage", this.getDamage());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setDamage(tag.m_128457_("Damage"));
    }

    /**
     * damageNearbyEntities returns early on a client level and the effects need a ServerLevel, so
     * on the client this only builds the source.
     */
    private void explode(@Nullable Entity directHit) {
        DamageSource source = createDamageSource();
        damageNearbyEntities(source, directHit);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 5, 0.20D, 0.20D, 0.20D, 0.0D);
            serverLevel.m_8767_(ParticleTypes.f_123799_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 114, 1.38D, 1.38D, 1.38D, 0.075D);
            serverLevel.m_8767_(ParticleTypes.f_123771_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 51, 1.02D, 1.02D, 1.02D, 0.01D);
            serverLevel.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 48, 0.84D, 0.84D, 0.84D, 0.03D);
            serverLevel.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 33, 0.78D, 0.78D, 0.78D, 0.04D);
            this.m_5496_(SoundEvents.f_11913_, 1.1F, 0.75F);
        }
    }

    /**
     * A living owner is credited through m_269104_; an absent or non-living owner falls back to
     * the ownerless source from m_269425_.
     */
    private DamageSource createDamageSource() {
        Entity owner = this.m_19749_();
        if (owner instanceof LivingEntity livingOwner) {
            return this.m_269291_().m_269104_(this, livingOwner);
        }
        return this.m_269291_().m_269425_();
    }

	private void damageNearbyEntities(DamageSource source, @Nullable Entity directHit) {
		if (this.m_9236_().m_5776_()) {
			return;
		}

        // The box grown by 5.5 is only a coarse filter. The predicate keeps entities whose squared
        // distance to the orb is at most 30.25, a sphere of radius 5.5, so an entity 6 blocks away
        // in a box corner (36 > 30.25) is dropped.
        AABB area = this.m_20191_().m_82400_(EXPLOSION_DAMAGE_RADIUS);
        List<LivingEntity> targets = this.m_9236_().m_6443_(
                LivingEntity.class,
                area,
                entity -> entity.m_6084_()
                        && entity != this.m_19749_()
                        && entity.m_20238_(this.m_20182_()) <= EXPLOSION_DAMAGE_RADIUS * EXPLOSION_DAMAGE_RADIUS
        );
        for (LivingEntity livingEntity : targets) {
			applyTrueDamage(livingEntity, source, this.getDamage());
		}

        // The direct hit is handled apart from the sphere so that an entity struck head-on whose
        // position is beyond 5.5 blocks still takes damage. The contains check stops it being
        // damaged twice, and dead or owner targets are still skipped.
        if (directHit instanceof LivingEntity livingDirectHit
                && !targets.contains(livingDirectHit)
                && livingDirectHit.m_6084_()
                && livingDirectHit != this.m_19749_()) {
            applyTrueDamage(livingDirectHit, source, this.getDamage());
        }
	}

	/**
	 * Absorption is drained first, then health is lowered directly. For example, 10 damage against
	 * 4 absorption and 20 health leaves 0 absorption and 16 health, while against 15 absorption it
	 * leaves 5 absorption and health unchanged.
	 */
	private static void applyTrueDamage(Entity target, DamageSource source, float damage) {
		// Zero or negative damage returns before absorption or f_19802_ are touched.
		if (damage <= 0.0F) {
			return;
		}

		if (target instanceof LivingEntity living) {
			float remainingDamage = damage;
			float absorption = living.m_6103_();
            if (absorption > 0.0F) {
                float absorbed = Math.min(absorption, remainingDamage);
                living.m_7911_(absorption - absorbed);
                remainingDamage -= absorbed;
            }
			if (remainingDamage <= 0.0F) {
				return;
			}

			// f_19802_ is cleared only when some damage remains after absorption.
			living.f_19802_ = 0;
			float newHealth = living.m_21223_() - remainingDamage;
			if (newHealth > 0.0F) {
				living.m_21153_(newHealth);
			} else {
				living.m_21153_(0.0F);
				living.m_6667_(source);
			}
		} else {
			target.m_6469_(source, damage);
		}
	}
}
