// Stand-in for Minecraft's AbstractContainerMenu: a menu with its type and id, and no slots.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	private final MenuType<?> menuType;
	public final int f_38840_;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.f_38840_ = containerId;
	}

	public MenuType<?> m_6772_() {
		return menuType;
	}

	public abstract ItemStack m_7648_(Player player, int index);

	public abstract boolean m_6875_(Player player);

	public boolean m_6366_(Player player, int buttonId) {
		return false;
	}

	/** Sends changed slots to the client; this stand-in's menus have none. */
	public void m_38946_() {
	}
}
