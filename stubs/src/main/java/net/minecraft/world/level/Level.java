// Stand-in for Minecraft's Level: the entities of one side of the game, its time, and the sounds and particles it
// was asked to play, kept in log where a run can read them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public abstract class Level {
	public final boolean f_46443_;
	public final List<String> log = new ArrayList<>();
	private final List<Entity> entities = new ArrayList<>();
	private long gameTime;

	protected Level(boolean clientSide) {
		this.f_46443_ = clientSide;
	}

	public boolean m_5776_() {
		return f_46443_;
	}

	public long m_46467_() {
		return gameTime;
	}

	/** Refuses an entity that is removed or already here. */
	public boolean m_7967_(Entity entity) {
		if (entity.m_213877_() || entities.contains(entity)) {
			return false;
		}
		return entities.add(entity);
	}

	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
		return entities().stream().filter(type::isInstance).map(type::cast)
				.filter(entity -> entity.m_20191_().m_82381_(area) && filter.test(entity)).toList();
	}

	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		log.add("sound " + sound + " " + source);
	}

	/** The entities not removed. */
	public List<Entity> entities() {
		entities.removeIf(Entity::m_213877_);
		return List.copyOf(entities);
	}

	/** One game tick: the time moves on and every entity ticks. */
	public void tick() {
		gameTime++;
		for (Entity entity : entities()) {
			if (!entity.m_213877_()) {
				entity.m_8119_();
			}
		}
	}
}
