// Stand-in for Minecraft's LivingEntity: health, absorption, effects, hurt cooldown, equipment, item use and
// attribute values that include the main-hand item's modifiers.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

public abstract class LivingEntity extends Entity {
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
	private float health;
	private float absorption;
	private ItemStack useItem = ItemStack.f_41583_;
	private int useItemRemaining;
	private InteractionHand usedHand = InteractionHand.MAIN_HAND;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		health = type.maxHealth;
	}

	public double m_21133_(Attribute attribute) {
		double value = attribute == Attributes.f_22276_ ? m_6095_().maxHealth : attribute.m_22082_();
		// Only ADDITION modifiers on the main-hand item count here; Minecraft applies all three
		// operations and all equipment through the attribute map.
		for (AttributeModifier modifier : m_21205_().getAttributeModifiers(EquipmentSlot.MAINHAND).get(attribute)) {
			if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
				value += modifier.m_22218_();
			}
		}
		return value;
	}

	public float m_21233_() {
		return (float) m_21133_(Attributes.f_22276_);
	}

	public float m_21223_() {
		return health;
	}

	public void m_21153_(float health) {
		this.health = Math.max(0.0F, Math.min(health, m_21233_()));
	}

	public float m_6103_() {
		return absorption;
	}

	public void m_7911_(float absorption) {
		this.absorption = Math.max(0.0F, absorption);
	}

	/**
	 * No LivingHealEvent and no dead check here, unlike Forge's heal.
	 */
	public void m_5634_(float amount) {
		m_21153_(health + amount);
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && health > 0.0F;
	}

	/** Refused during the hurt cooldown; the damage passes LivingDamageEvent first. */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Refusal is total here; Minecraft still applies damage above the last hit during the
		// cooldown.
		if (!m_6084_() || f_19802_ > 10) {
			return false;
		}
		LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(event)) {
			return false;
		}
		f_19802_ = 20;
		// Absorption is not spent here; Minecraft takes damage from absorption before health.
		m_21153_(health - event.getAmount());
		if (health <= 0.0F) {
			m_6667_(source);
		}
		return true;
	}

	public void m_6667_(DamageSource source) {
		// Removed at once here; Minecraft removes after the death animation.
		m_146870_();
	}

	public boolean m_7292_(MobEffectInstance effect) {
		// Replaces any current instance outright; Minecraft merges the two.
		effects.put(effect.m_19544_(), effect);
		return true;
	}

	public boolean m_21023_(MobEffect effect) {
		return effects.containsKey(effect);
	}

	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	public ItemStack m_21205_() {
		return m_21120_(InteractionHand.MAIN_HAND);
	}

	public void m_6672_(InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		if (!stack.m_41619_() && !m_6117_()) {
			useItem = stack;
			useItemRemaining = stack.m_41779_();
			usedHand = hand;
		}
	}

	public boolean m_6117_() {
		return !useItem.m_41619_();
	}

	public ItemStack m_21211_() {
		return useItem;
	}

	public int m_21212_() {
		return useItemRemaining;
	}

	public InteractionHand m_7655_() {
		return usedHand;
	}

	/** Letting go of the use button. */
	public void m_5810_() {
		ItemStack stack = useItem;
		useItem = ItemStack.f_41583_;
		stack.m_41674_(m_9236_(), this, useItemRemaining);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (f_19802_ > 0) {
			f_19802_--;
		}
		if (m_6117_()) {
			useItem.m_41731_(m_9236_(), this, useItemRemaining);
			// No finish at zero here; Minecraft completes the use when the count runs out.
			useItemRemaining--;
		}
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128350_("Health", health);
		tag.m_128350_("AbsorptionAmount", absorption);
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		if (tag.m_128425_("Health", 99)) {
			m_21153_(tag.m_128457_("Health"));
		}
		absorption = tag.m_128457_("AbsorptionAmount");
	}
}
