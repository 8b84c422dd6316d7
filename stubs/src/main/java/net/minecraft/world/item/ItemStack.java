// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.Level;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(null, 0);
	private final Item item;
	private final int count;
	private CompoundTag tag;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	/** Null for the empty stack. */
	public Item m_41720_() {
		// Minecraft's getItem gives Items.AIR, not null, for an empty stack, and that includes one
		// whose count is zero.
		return item;
	}

	public boolean m_41619_() {
		return item == null || count <= 0;
	}

	public boolean m_150930_(Item item) {
		return !m_41619_() && this.item == item;
	}

	public boolean m_204117_(TagKey<Item> tag) {
		return !m_41619_() && tag.contains(item);
	}

	public boolean m_41782_() {
		return tag != null;
	}

	@Nullable
	public CompoundTag m_41783_() {
		return tag;
	}

	public CompoundTag m_41784_() {
		if (tag == null) {
			tag = new CompoundTag();
		}
		return tag;
	}

	public void m_41751_(@Nullable CompoundTag tag) {
		this.tag = tag;
	}

	public void m_41749_(String key) {
		if (tag != null) {
			tag.m_128473_(key);
			if (tag.m_128456_()) {
				tag = null;
			}
		}
	}

	public ItemStack m_41777_() {
		ItemStack copy = new ItemStack(item, count);
		copy.tag = tag == null ? null : tag.m_6426_();
		return copy;
	}

	public Component m_41611_() {
		// A custom name in the stack's display tag is ignored here; Minecraft shows that name in
		// place of the item's own.
		return m_41619_() ? Component.m_237115_("block.minecraft.air") : item.m_7626_(this);
	}

	public int m_41779_() {
		return m_41619_() ? 0 : item.m_8105_(this);
	}

	public void m_41731_(Level level, LivingEntity entity, int remainingUseDuration) {
		item.m_5929_(level, entity, this, remainingUseDuration);
	}

	public void m_41674_(Level level, LivingEntity entity, int timeLeft) {
		item.m_5551_(this, level, entity, timeLeft);
	}

	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
		// Forge first reads modifiers from the stack's AttributeModifiers tag and lets
		// ItemAttributeModifierEvent change them; this stub asks only the item.
		return m_41619_() ? ImmutableMultimap.of() : item.getAttributeModifiers(slot, this);
	}
}
