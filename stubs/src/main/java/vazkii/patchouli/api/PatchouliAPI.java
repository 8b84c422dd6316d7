// Stand-in for Patchouli's API: book items named from the books, and a book screen per book. get() fails when the
// API is unreachable (instance set to null).
package vazkii.patchouli.api;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import vazkii.patchouli.common.book.BookRegistry;

public final class PatchouliAPI {
	public interface IPatchouliAPI {
		ItemStack getBookStack(ResourceLocation book);

		void openBookGUI(ResourceLocation book);
	}

	private static final Item BOOK = new Item(new Item.Properties().m_41487_(1)) {
		@Override
		public Component m_7626_(ItemStack stack) {
			return Component.m_237115_(BookRegistry.INSTANCE.books.get(ResourceLocation.m_135820_(stack.m_41784_().m_128461_("patchouli:book"))));
		}
	};

	public static IPatchouliAPI instance = new IPatchouliAPI() {
		@Override
		public ItemStack getBookStack(ResourceLocation book) {
			if (!BookRegistry.INSTANCE.books.containsKey(book)) {
				return ItemStack.f_41583_;
			}
			ItemStack stack = new ItemStack(BOOK);
			stack.m_41784_().m_128359_("patchouli:book", book.toString());
			return stack;
		}

		@Override
		public void openBookGUI(ResourceLocation book) {
			String name = BookRegistry.INSTANCE.books.get(book);
			if (name != null) {
				// The screen is a blank Screen titled with the book's name, not Patchouli's book
				// GUI.
				Minecraft.m_91087_().m_91152_(new Screen(Component.m_237115_(name)) {
				});
			}
		}
	};

	private PatchouliAPI() {
	}

	public static IPatchouliAPI get() {
		if (instance == null) {
			throw new IllegalStateException("Patchouli is not loaded");
		}
		return instance;
	}
}
