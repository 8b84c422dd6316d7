// Stand-in for Minecraft's NBT Tag: a tag that knows its type id and copies itself.
package net.minecraft.nbt;

public interface Tag {
	byte m_7060_();

	Tag m_6426_();
}

/** A number or a string; ids as in NBT: 3 int, 4 long, 5 float, 8 string. */
record Value(byte m_7060_, Object data) implements Tag {
	@Override
	public Tag m_6426_() {
		return this;
	}

	double number() {
		return data instanceof Number n ? n.doubleValue() : 0.0D;
	}
}
