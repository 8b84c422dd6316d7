// Stand-in for Youkai's Homecoming's DanmakuItem: a Touhou hat worn on the head powers the shot, which the hat counts
// on its own tag; without one the use is only consumed.
package dev.xkmc.youkaishomecoming.content.item.danmaku;

import dev.xkmc.youkaishomecoming.init.data.YHTagGen;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DanmakuItem extends Item {
	public DanmakuItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		ItemStack hat = player.m_6844_(EquipmentSlot.HEAD);
		if (!hat.m_204117_(YHTagGen.TOUHOU_HAT)) {
			return InteractionResultHolder.m_19096_(stack);
		}
		hat.m_41784_().m_128405_("Shots", hat.m_41784_().m_128451_("Shots") + 1);
		return InteractionResultHolder.m_19090_(stack);
	}
}
