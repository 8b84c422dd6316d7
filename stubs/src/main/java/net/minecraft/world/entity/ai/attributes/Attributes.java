// Stand-in for Minecraft's Attributes: the ones this project reads.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
	public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health", 20.0D);
	public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage", 1.0D);

	private Attributes() {
	}
}
