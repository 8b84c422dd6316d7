// Stand-in for Minecraft's MultiPlayerGameMode: sends the client's menu button clicks to the server's menu.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
	private final ServerPlayer server;

	public MultiPlayerGameMode(ServerPlayer server) {
		this.server = server;
	}

	public void m_105208_(int containerId, int buttonId) {
		AbstractContainerMenu menu = server.f_36096_;
		if (menu != null && menu.f_38840_ == containerId && menu.m_6875_(server) && menu.m_6366_(server, buttonId)) {
			menu.m_38946_();
		}
	}
}
