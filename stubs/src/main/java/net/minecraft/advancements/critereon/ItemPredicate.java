// Stand-in for Minecraft's ItemPredicate: a set of items, or any item when null.
package net.minecraft.advancements.critereon;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemPredicate {
	@Nullable
	public final Set<Item> f_151427_;

	public ItemPredicate(@Nullable Set<Item> items) {
		this.f_151427_ = items;
	}

	public boolean m_45049_(ItemStack stack) {
		return f_151427_ == null || !stack.m_41619_() && f_151427_.contains(stack.m_41720_());
	}
}
