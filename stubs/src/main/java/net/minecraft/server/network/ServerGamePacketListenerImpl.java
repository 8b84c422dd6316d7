// Stand-in for Minecraft's server-side connection: delivers packets to the integrated client's player.
package net.minecraft.server.network;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;

public class ServerGamePacketListenerImpl {
	/** The client player this connection reaches, once a client has joined. */
	public LocalPlayer client;

	public void m_9829_(ClientboundContainerSetSlotPacket packet) {
		if (client != null) {
			packet.handle(client);
		}
	}
}
