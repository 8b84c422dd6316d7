// Stand-in for Minecraft's Tesselator: handed to drawing code, which draws through GuiGraphics here.
package com.mojang.blaze3d.vertex;

public class Tesselator {
	private static final Tesselator INSTANCE = new Tesselator();

	public static Tesselator m_85913_() {
		return INSTANCE;
	}
}
