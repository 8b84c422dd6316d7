// Stand-in for Minecraft's EntityDataSerializers: the value types this project syncs.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
	public interface Serializer<T> {
	}

	public static final Serializer<Float> f_135029_ = new Serializer<>() {
	};

	private EntityDataSerializers() {
	}
}
