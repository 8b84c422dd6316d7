// Stand-in for Minecraft's MutableComponent: a literal or translatable text with a colour and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private ChatFormatting style;

	MutableComponent(String text, String key, Object... args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	/**
	 * Keeps only the last formatting passed, while Minecraft merges each one into the style.
	 */
	public MutableComponent m_130940_(ChatFormatting style) {
		this.style = style;
		return this;
	}

	public MutableComponent m_7220_(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public ChatFormatting getStyle() {
		return style;
	}

	@Override
	public String getString() {
		StringBuilder builder = new StringBuilder(key == null ? text
				: Language.translate(key, Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray()));
		siblings.forEach(sibling -> builder.append(sibling.getString()));
		return builder.toString();
	}

	@Override
	public String toString() {
		// Gives the plain text, while Minecraft's toString gives a debug form.
		return getString();
	}
}
