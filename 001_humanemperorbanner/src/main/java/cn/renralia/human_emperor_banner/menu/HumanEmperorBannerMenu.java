/*
 * Button-driven menu for a banner held in one hand; it has no item slots. Each action arrives as a
 * button id that m_6366_ splits into an entry slot and one of six modes: release, refine or
 * duplicate, each by one or by sixteen. The chosen BannerData call edits the held stack. The menu
 * then writes the stack back to the hand and syncs it to the client. The hand is fixed at
 * construction, from the Provider on the server or from the network buffer on the client, so both
 * sides must agree on it.
 */
package cn.renralia.human_emperor_banner.menu;

import cn.renralia.human_emperor_banner.data.BannerData;
import cn.renralia.human_emperor_banner.item.HumanEmperorBannerItem;
import cn.renralia.human_emperor_banner.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class HumanEmperorBannerMenu extends AbstractContainerMenu {
	public static final int MODE_RELEASE_ONE = 0;
	public static final int MODE_RELEASE_SIXTEEN = 1;
	public static final int MODE_REFINE_ONE = 2;
	public static final int MODE_REFINE_SIXTEEN = 3;
	public static final int MODE_DUPLICATE_ONE = 4;
	public static final int MODE_DUPLICATE_SIXTEEN = 5;
	/**
	 * Button ids pack slot and mode as slot * 6 + mode, so every mode constant must stay within 0
	 * to 5.
	 */
	private static final int MODES_PER_SLOT = 6;

	private final InteractionHand hand;
	private final Level level;

	public HumanEmperorBannerMenu(int containerId, Inventory inventory, InteractionHand hand) {
		super(ModMenus.HUMAN_EMPEROR_BANNER_MENU.get(), containerId);
		this.hand = hand;
		this.level = inventory.f_35978_.m_9236_();
	}

	public static HumanEmperorBannerMenu fromNetwork(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
		// The buffer must start with the hand enum written by whoever opened the menu, or the
		// client menu reads a different hand than the server.
		return new HumanEmperorBannerMenu(containerId, inventory, buffer.m_130066_(InteractionHand.class));
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		// With no slots, a shift-click moves nothing.
		return ItemStack.f_41583_;
	}

	@Override
	public boolean m_6875_(Player player) {
		return this.getBannerStack(player).m_41720_() instanceof HumanEmperorBannerItem;
	}

	@Override
	public boolean m_6366_(Player player, int buttonId) {
		// Edits run only for a server player in a server level; any other call returns false with
		// the stack untouched.
		if (!(player instanceof ServerPlayer serverPlayer) || this.level.f_46443_) {
			return false;
		}

		// For example, id 14 gives slot 2 and mode 2 (refine one, amount 1), and id 7 gives slot 1
		// and mode 1 (release sixteen). A negative id gives a negative mode and amount 0. It ends
		// in the release branch, where the amount > 0 check stops it.
		int slot = buttonId / MODES_PER_SLOT;
		int mode = buttonId % MODES_PER_SLOT;
		int amount = switch (mode) {
			case MODE_RELEASE_ONE, MODE_REFINE_ONE, MODE_DUPLICATE_ONE -> 1;
			case MODE_RELEASE_SIXTEEN, MODE_REFINE_SIXTEEN, MODE_DUPLICATE_SIXTEEN -> 16;
			default -> 0;
		};

		ItemStack bannerStack = this.getBannerStack(player);
		boolean changed;
		if (mode == MODE_REFINE_ONE || mode == MODE_REFINE_SIXTEEN) {
			changed = BannerData.refine(serverPlayer.m_284548_(), bannerStack, slot, amount) > 0.0D;
		} else if (mode == MODE_DUPLICATE_ONE || mode == MODE_DUPLICATE_SIXTEEN) {
			changed = BannerData.duplicateFromSoul(serverPlayer.m_284548_(), bannerStack, slot, amount);
		} else {
			changed = amount > 0
					&& BannerData.release(serverPlayer.m_284548_(), player, bannerStack, slot, amount) > 0;
		}

		// Only a successful edit writes the stack back into the hand, marks the inventory changed,
		// and pushes the held item and menu state to the client.
		if (changed) {
			player.m_21008_(this.hand, bannerStack);
			player.m_150109_().m_6596_();
			HumanEmperorBannerItem.syncHeldItem(serverPlayer, this.hand, bannerStack);
			this.m_38946_();
			return true;
		}
		return false;
	}

	public InteractionHand getHand() {
		return this.hand;
	}

	public ItemStack getBannerStack(Player player) {
		return player.m_21120_(this.hand);
	}

	public static final class Provider implements MenuProvider {
		private final InteractionHand hand;

		public Provider(InteractionHand hand) {
			this.hand = hand;
		}

		@Override
		public Component m_5446_() {
			return Component.m_237115_("item.human_emperor_banner.human_emperor_banner");
		}

		@Override
		public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
			return new HumanEmperorBannerMenu(containerId, inventory, this.hand);
		}
	}
}
