// Stand-in for Youkai's Homecoming's YHTagGen: its hat tag.
package dev.xkmc.youkaishomecoming.init.data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class YHTagGen {
	public static final TagKey<Item> TOUHOU_HAT = new TagKey<>(new ResourceLocation("youkaishomecoming", "touhou_hat"));

	private YHTagGen() {
	}
}
