// Stand-in for Minecraft's MenuScreens: the screen bound to each menu type, opened on the client.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public final class MenuScreens {
	public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	private MenuScreens() {
	}

	public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type,
			ScreenConstructor<M, U> constructor) {
		SCREENS.put(type, constructor);
	}

	/** The client side of an open-screen packet: its menu from the buffer, then the bound screen. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void open(MenuType<?> type, int containerId, LocalPlayer player, Component title, FriendlyByteBuf buffer) {
		ScreenConstructor constructor = SCREENS.get(type);
		if (constructor != null) {
			AbstractContainerMenu menu = type.create(containerId, player.m_150109_(), buffer);
			player.f_36096_ = menu;
			Minecraft.m_91087_().m_91152_(constructor.m_96214_(menu, player.m_150109_(), title));
		}
	}

	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
		U m_96214_(T menu, Inventory inventory, Component title);
	}
}
