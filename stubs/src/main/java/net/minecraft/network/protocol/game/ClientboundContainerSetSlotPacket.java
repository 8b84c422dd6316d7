// Stand-in for Minecraft's ClientboundContainerSetSlotPacket: sets one slot on the client.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ClientboundContainerSetSlotPacket {
	private final int containerId;
	private final int slot;
	private final ItemStack stack;

	public ClientboundContainerSetSlotPacket(int containerId, int stateId, int slot, ItemStack stack) {
		this.containerId = containerId;
		this.slot = slot;
		this.stack = stack.m_41777_();
	}

	/** Container -2 is the player's inventory. */
	public void handle(Player client) {
		if (containerId == -2) {
			client.m_150109_().m_6836_(slot, stack);
		}
	}
}
