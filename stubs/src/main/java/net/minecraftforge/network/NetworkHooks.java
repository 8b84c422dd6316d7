// Stand-in for Forge's NetworkHooks: opens a menu on the server and, through the open buffer, its screen on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
	private NetworkHooks() {
	}

	public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
		FriendlyByteBuf buffer = new FriendlyByteBuf();
		extraDataWriter.accept(buffer);
		int containerId = player.nextContainerCounter();
		AbstractContainerMenu menu = provider.m_7208_(containerId, player.m_150109_(), player);
		if (menu != null) {
			player.f_36096_ = menu;
			if (player.f_8906_.client != null) {
				MenuScreens.open(menu.m_6772_(), containerId, player.f_8906_.client, provider.m_5446_(), buffer);
			}
		}
	}
}
