/*
 * One slot as read by BannerData.getEntries: type, sample tag, total count.
 */
package cn.renralia.human_emperor_banner.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;

public record BannerSlotEntry(EntityType<?> entityType, CompoundTag sampleEntityTag, int count) {
}
