// Stand-in for Minecraft's FriendlyByteBuf: values read back in the order they were written.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

public class FriendlyByteBuf {
	private final Queue<Integer> data = new ArrayDeque<>();

	public FriendlyByteBuf m_130068_(Enum<?> value) {
		data.add(value.ordinal());
		return this;
	}

	public <T extends Enum<T>> T m_130066_(Class<T> type) {
		return type.getEnumConstants()[data.remove()];
	}
}
