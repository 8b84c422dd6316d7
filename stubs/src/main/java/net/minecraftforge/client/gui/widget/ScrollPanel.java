// Stand-in for Forge's ScrollPanel: a bordered area whose content moves by scrollDistance, kept within its height.
package net.minecraftforge.client.gui.widget;

import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class ScrollPanel implements GuiEventListener, Renderable, NarratableEntry {
	protected final int width;
	protected final int height;
	protected final int top;
	protected final int bottom;
	protected final int right;
	protected final int left;
	protected final int border = 4;
	protected float scrollDistance;

	/**
	 * The client argument is ignored here, while Forge's panel keeps it.
	 */
	public ScrollPanel(Minecraft client, int width, int height, int top, int left) {
		this.width = width;
		this.height = height;
		this.top = top;
		this.left = left;
		this.bottom = top + height;
		this.right = left + width;
	}

	protected abstract int getContentHeight();

	protected void drawBackground(GuiGraphics guiGraphics, Tesselator tess, float partialTick) {
	}

	protected abstract void drawPanel(GuiGraphics guiGraphics, int entryRight, int relativeY, Tesselator tess, int mouseX, int mouseY);

	@Override
	public boolean m_5953_(double mouseX, double mouseY) {
		return mouseX >= left && mouseX <= right && mouseY >= top && mouseY <= bottom;
	}

	@Override
	public boolean m_6050_(double mouseX, double mouseY, double scroll) {
		int maxScroll = Math.max(0, getContentHeight() - (height - border));
		scrollDistance = (float) Math.max(0.0D, Math.min(maxScroll, scrollDistance - scroll * 20.0D));
		return scroll != 0;
	}

	/**
	 * Draws only the background and content, with no clipping or scrollbar, unlike Forge's panel,
	 * which draws both.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		Tesselator tess = Tesselator.m_85913_();
		drawBackground(guiGraphics, tess, partialTick);
		drawPanel(guiGraphics, right - 6, top + border - (int) scrollDistance, tess, mouseX, mouseY);
	}
}
