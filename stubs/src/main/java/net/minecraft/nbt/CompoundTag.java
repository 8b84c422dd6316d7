// Stand-in for Minecraft's CompoundTag: named tags, with the typed getters and setters this project calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	@Override
	public byte m_7060_() {
		return 10;
	}

	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
		return copy;
	}

	public Tag m_128365_(String key, Tag tag) {
		return tags.put(key, tag);
	}

	public void m_128359_(String key, String value) {
		tags.put(key, new Value((byte) 8, value));
	}

	public void m_128405_(String key, int value) {
		tags.put(key, new Value((byte) 3, value));
	}

	public void m_128356_(String key, long value) {
		tags.put(key, new Value((byte) 4, value));
	}

	public void m_128350_(String key, float value) {
		tags.put(key, new Value((byte) 5, value));
	}

	public void m_128347_(String key, double value) {
		tags.put(key, DoubleTag.m_128500_(value));
	}

	/** Type 99 stands for any number, as in NBT. */
	public boolean m_128425_(String key, int type) {
		Tag tag = tags.get(key);
		return tag != null && (tag.m_7060_() == type || type == 99 && tag.m_7060_() >= 1 && tag.m_7060_() <= 6);
	}

	public String m_128461_(String key) {
		return tags.get(key) instanceof Value value && value.data() instanceof String text ? text : "";
	}

	public int m_128451_(String key) {
		// Truncates toward zero, so a double tag of -1.5 gives -1, while Minecraft floors it to
		// -2.
		return (int) number(key);
	}

	public long m_128454_(String key) {
		// Gives 0 for a double stored through m_128347_, while Minecraft floors such a value.
		return tags.get(key) instanceof Value value && value.data() instanceof Number n ? n.longValue() : 0L;
	}

	public float m_128457_(String key) {
		return (float) number(key);
	}

	public double m_128459_(String key) {
		return number(key);
	}

	public CompoundTag m_128469_(String key) {
		return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	/** The stored list when its elements have this type (or it is empty), else a new empty list. */
	public ListTag m_128437_(String key, int type) {
		if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).m_7060_() == type)) {
			return list;
		}
		return new ListTag();
	}

	public void m_128473_(String key) {
		tags.remove(key);
	}

	public boolean m_128456_() {
		return tags.isEmpty();
	}

	private double number(String key) {
		Tag tag = tags.get(key);
		return tag instanceof DoubleTag value ? value.m_7061_() : tag instanceof Value value ? value.number() : 0.0D;
	}
}
