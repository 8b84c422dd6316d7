// Stand-in for Minecraft's GuiGraphics: no renderer; each draw call is kept as a line of text that a run can read.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
	public final List<String> calls = new ArrayList<>();
	private final PoseStack pose = new PoseStack();

	public PoseStack m_280168_() {
		return pose;
	}

	public void m_280509_(int x1, int y1, int x2, int y2, int color) {
		calls.add("fill " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + Integer.toHexString(color));
	}

	public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
		return m_280056_(font, text.getString(), x, y, color, shadow);
	}

	public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
		calls.add("text " + text + " " + x + " " + y + " " + Integer.toHexString(color));
		return x + font.m_92895_(text);
	}

	public int m_280488_(Font font, String text, int x, int y, int color) {
		return m_280056_(font, text, x, y, color, true);
	}

	public int m_280430_(Font font, Component text, int x, int y, int color) {
		return m_280056_(font, text.getString(), x, y, color, true);
	}

	public void m_280653_(Font font, Component text, int x, int y, int color) {
		m_280056_(font, text.getString(), x - font.m_92852_(text) / 2, y, color, true);
	}

	public void m_280666_(Font font, List<Component> lines, int x, int y) {
		// Position is dropped; Minecraft places the tooltip near x, y and keeps it on screen.
		calls.add("tooltip " + lines.stream().map(Component::getString).collect(Collectors.joining(" | ")));
	}

	public void m_280588_(int x1, int y1, int x2, int y2) {
		calls.add("scissor " + x1 + " " + y1 + " " + x2 + " " + y2);
	}

	public void m_280618_() {
		calls.add("scissor off");
	}

	/** At the position the pose moves it to. */
	public void m_280480_(ItemStack stack, int x, int y) {
		Vector3f at = pose.last().transformPosition(new Vector3f(x, y, 0.0F));
		calls.add("item " + stack.m_41611_().getString() + " " + (int) at.x + " " + (int) at.y);
	}

	/**
	 * Empty body: unlike Minecraft, no stack count or durability bar is drawn or recorded.
	 */
	public void m_280370_(Font font, ItemStack stack, int x, int y) {
	}

	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		calls.add("blit " + texture + " " + x + " " + y + " " + width + " " + height);
	}
}
