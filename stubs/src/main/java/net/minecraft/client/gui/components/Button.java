// Stand-in for Minecraft's Button: a box that tracks hover when rendered and presses on a left click inside it.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Button implements GuiEventListener, Renderable {
	public static final CreateNarration f_252438_ = Supplier::get;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final OnPress onPress;
	private boolean hovered;

	/**
	 * Ignores the message and narration, which Minecraft's Button keeps in order to draw and
	 * narrate them.
	 */
	protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.onPress = onPress;
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		hovered = m_5953_(mouseX, mouseY);
		m_87963_(graphics, mouseX, mouseY, partialTick);
	}

	protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.m_280509_(x, y, x + width, y + height, hovered ? 0xFFFFFFFF : 0xFFA0A0A0);
	}

	public boolean m_274382_() {
		return hovered;
	}

	public int m_252754_() {
		return x;
	}

	public int m_252907_() {
		return y;
	}

	@Override
	public boolean m_5953_(double mouseX, double mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// There is no active or visible check and no click sound here, unlike Minecraft.
		if (button != 0 || !m_5953_(mouseX, mouseY)) {
			return false;
		}
		onPress.m_93750_(this);
		return true;
	}

	public interface OnPress {
		void m_93750_(Button button);
	}

	public interface CreateNarration {
		MutableComponent m_253229_(Supplier<MutableComponent> message);
	}
}
