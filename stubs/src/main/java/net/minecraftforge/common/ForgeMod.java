// Stand-in for Forge's ForgeMod: its reach attribute.
package net.minecraftforge.common;

import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * Reach is a fixed, unregistered attribute here, not Forge's registered one.
 */
public final class ForgeMod {
	public static final Supplier<Attribute> ENTITY_REACH = Suppliers.ofInstance(new Attribute("forge.entity_reach", 3.0D));

	private ForgeMod() {
	}
}
