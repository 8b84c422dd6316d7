// Stand-in for Youkai's Homecoming's YHItems: the Rumia hairband, a hat.
package dev.xkmc.youkaishomecoming.init.registrate;

import com.google.common.base.Suppliers;

import dev.xkmc.youkaishomecoming.content.item.curio.hat.TouhouHatItem;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class YHItems {
	public static final Supplier<TouhouHatItem> RUMIA_HAIRBAND = Suppliers.memoize(() -> new TouhouHatItem(new Item.Properties().m_41487_(1)));

	private YHItems() {
	}
}
