// Stand-in for Minecraft's InventoryScreen: the player's inventory panel, and its entity preview.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
	public InventoryScreen(Player player) {
		super(player.f_36096_, player.m_150109_(), Component.m_237115_("container.crafting"));
	}

	@Override
	protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		graphics.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFFC6C6C6);
	}

	/**
	 * Adds a line to the graphics call log instead of drawing the entity, as Minecraft does.
	 */
	public static void m_274545_(GuiGraphics graphics, int x, int y, int scale, float lookX, float lookY, LivingEntity entity) {
		graphics.calls.add("entity " + entity.m_6095_().m_147048_() + " " + x + " " + y + " " + scale);
	}
}
