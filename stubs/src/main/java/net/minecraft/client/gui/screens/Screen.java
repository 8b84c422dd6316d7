// Stand-in for Minecraft's Screen (with Forge's ScreenEvent.Init.Post): widgets that render and take clicks and scrolls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen {
	/** Whether a shift key is held, as the keyboard reports it. */
	public static boolean shiftDown;
	protected final Component f_96539_;
	public int f_96543_;
	public int f_96544_;
	protected Minecraft f_96541_;
	protected Font f_96547_;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<Renderable> renderables = new ArrayList<>();

	protected Screen(Component title) {
		this.f_96539_ = title;
	}

	public Component m_96636_() {
		return f_96539_;
	}

	/**
	 * Unlike Forge, posts no Init.Pre event before m_7856_; only Init.Post goes out.
	 */
	public final void m_6575_(Minecraft minecraft, int width, int height) {
		f_96541_ = minecraft;
		f_96547_ = minecraft.f_91062_;
		f_96543_ = width;
		f_96544_ = height;
		children.clear();
		renderables.clear();
		m_7856_();
		MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, listener -> {
			children.add(listener);
			if (listener instanceof Renderable renderable) {
				renderables.add(renderable);
			}
		}));
	}

	protected void m_7856_() {
	}

	protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
		children.add(widget);
		renderables.add(widget);
		return widget;
	}

	protected <T extends GuiEventListener> T m_7787_(T widget) {
		children.add(widget);
		return widget;
	}

	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (Renderable renderable : renderables) {
			renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
		}
	}

	/**
	 * Draws one flat fill, unlike Minecraft, which draws a gradient in a level and a dirt
	 * background otherwise.
	 */
	public void m_280273_(GuiGraphics graphics) {
		graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
	}

	/**
	 * Unlike Minecraft, sets no focus or dragging state on the child that takes the click.
	 */
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : children) {
			if (child.m_6375_(mouseX, mouseY, button)) {
				return true;
			}
		}
		return false;
	}

	public boolean m_6050_(double mouseX, double mouseY, double delta) {
		for (GuiEventListener child : children) {
			if (child.m_5953_(mouseX, mouseY) && child.m_6050_(mouseX, mouseY, delta)) {
				return true;
			}
		}
		return false;
	}

	public void m_7379_() {
		f_96541_.m_91152_(null);
	}

	public static boolean m_96638_() {
		return shiftDown;
	}
}
