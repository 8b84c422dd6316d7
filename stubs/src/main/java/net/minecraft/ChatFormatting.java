// Stand-in for Minecraft's ChatFormatting: the colours this project names.
package net.minecraft;

public enum ChatFormatting {
	BLACK, DARK_GREEN, DARK_AQUA, GOLD, GRAY, DARK_GRAY, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW
}
