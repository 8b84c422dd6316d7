// Stand-in for Youkai's Homecoming's TouhouHatItem: a hat in the TOUHOU_HAT tag, whose effects are counted on its own
// tag where a run can see them.
package dev.xkmc.youkaishomecoming.content.item.curio.hat;

import dev.xkmc.youkaishomecoming.init.data.YHTagGen;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class TouhouHatItem extends Item {
	public TouhouHatItem(Properties properties) {
		super(properties);
		YHTagGen.TOUHOU_HAT.bind(this);
	}

	/** Each tick the hat is worn. */
	public void onArmorTick(ItemStack stack, Level level, Player player) {
		CompoundTag tag = stack.m_41784_();
		tag.m_128405_("WornTicks", tag.m_128451_("WornTicks") + 1);
	}

	/** Each time the wearer's attack lands. */
	public void onHurtTarget(ItemStack stack, DamageSource source, LivingEntity target) {
		CompoundTag tag = stack.m_41784_();
		tag.m_128405_("Hits", tag.m_128451_("Hits") + 1);
	}
}
