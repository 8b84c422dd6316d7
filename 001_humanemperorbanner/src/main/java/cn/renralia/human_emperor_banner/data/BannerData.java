/*
 * Keeps captured creatures and a soul-power number in an item stack's tag. A Slots list holds at
 * most nine compounds, one per entity type id. Each slot holds a list of saved entity tags, a
 * count of extra copies and a sample tag those copies are rebuilt from. capture appends a
 * snapshot; release spawns stored entities or copies near the player. refine turns them into soul
 * power based on max health, and duplicateFromSoul spends soul power to raise the copy count. Each
 * slot-changing method edits a copy of the Slots list and writes the whole list back at the end.
 */
package cn.renralia.human_emperor_banner.data;

import cn.renralia.human_emperor_banner.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class BannerData {
    public static final String SLOTS_TAG = "Slots";
    public static final String SOUL_POWER_TAG = "SoulPower";
    private static final String ENTITY_ID_TAG = "EntityId";
    private static final String ENTITIES_TAG = "Entities";
    /**
     * Template for copies: it is replaced on every capture, so it always holds the most recently
     * captured entity of that type.
     */
    private static final String SAMPLE_ENTITY_TAG = "SampleEntity";
    /**
     * Copies that exist only as a number until release or refine rebuild them from the sample tag.
     */
    private static final String DUPLICATED_COUNT_TAG = "DuplicatedCount";
    /**
     * Caps distinct entity types, not creatures; capturing a type that already has a slot never
     * meets this limit.
     */
    public static final int MAX_SLOTS = 9;
    private static final ResourceLocation VANILLA_VILLAGER_ID = new ResourceLocation("minecraft", "villager");

    private BannerData() {
    }

    /**
     * Builds a read-only view that skips slots whose type lookup gives null, that have no sample
     * or that have a total of 0. A position in this list therefore matches a slot index for
     * release, refine and duplicateFromSoul only when no earlier slot was skipped.
     */
    public static List<BannerSlotEntry> getEntries(final ItemStack stack) {
        List<BannerSlotEntry> entries = new ArrayList<>();
        ListTag slots = getSlots(stack);
        for (int index = 0; index < slots.size(); index++) {
            CompoundTag content = slots.m_128728_(index);
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.m_135820_(content.m_128461_(ENTITY_ID_TAG)));
            if (type == null) {
                continue;
            }
            ListTag entities = content.m_128437_(ENTITIES_TAG, 10);
            CompoundTag sampleEntity = getSampleEntityTag(content);
            // Example: two stored tags plus DuplicatedCount 3 give a count of 5.
            int totalCount = entities.size() + content.m_128451_(DUPLICATED_COUNT_TAG);
            if (!sampleEntity.m_128456_() && totalCount > 0) {
                entries.add(new BannerSlotEntry(type, sampleEntity, totalCount));
            }
        }
        return entries;
    }

    /**
     * Returns false only when the type has no slot and all nine slots are taken. Otherwise it adds
     * the entity's saved tag to its type's slot, creating that slot at the end of the list. The
     * entity itself is left untouched here.
     */
    public static boolean capture(final ItemStack stack, final LivingEntity entity) {
        EntityType<?> type = entity.m_6095_();
        CompoundTag root = stack.m_41784_();
        ListTag slots = getSlotsCopy(root);
        int matchingSlot = findSlot(slots, type);
        if (matchingSlot == -1) {
            if (slots.size() >= MAX_SLOTS) {
                return false;
            }
            CompoundTag createdSlot = new CompoundTag();
            createdSlot.m_128359_(ENTITY_ID_TAG, ForgeRegistries.ENTITY_TYPES.getKey(type).toString());
            createdSlot.m_128365_(ENTITIES_TAG, new ListTag());
            createdSlot.m_128405_(DUPLICATED_COUNT_TAG, 0);
            slots.add(createdSlot);
            matchingSlot = slots.size() - 1;
        }

        CompoundTag entityTag = new CompoundTag();
        entity.m_20240_(entityTag);
        // The id is written explicitly so createEntity can later find the type from the stored tag
        // alone.
        entityTag.m_128359_("id", ForgeRegistries.ENTITY_TYPES.getKey(type).toString());
        sanitizeEntityTag(entityTag);

        CompoundTag slot = slots.m_128728_(matchingSlot).m_6426_();
        // Checking for a list (NBT type 9) before reading compound elements (type 10) means a
        // missing or malformed Entities key starts a fresh list.
        ListTag entities = slot.m_128425_(ENTITIES_TAG, 9)
                ? slot.m_128437_(ENTITIES_TAG, 10).m_6426_()
                : new ListTag();
        entities.add(entityTag);
        slot.m_128365_(ENTITIES_TAG, entities);
        // The sample is refreshed after the append, so later duplicates copy this newest entity's
        // saved state.
        slot.m_128365_(SAMPLE_ENTITY_TAG, entityTag.m_6426_());
        slots.set(matchingSlot, slot);
        root.m_128365_(SLOTS_TAG, slots);
        return true;
    }

    /**
     * Spawns up to count entities from one slot, taking stored tags first in capture order, then
     * sample copies while DuplicatedCount is positive. Returns how many joined the level. A tag
     * that yields no entity is dropped and not counted. A failed add stops the loop and leaves
     * that entry stored. Example: with 1 stored tag, 2 duplicates and count 5, it releases the
     * stored tag and then two copies, returns 3 and removes the slot.
     */
    public static int release(final ServerLevel level, final Player player, final ItemStack stack, final int slotIndex, final int count) {
        CompoundTag root = stack.m_41784_();
        ListTag slots = getSlotsCopy(root);
        if (slotIndex < 0 || slotIndex >= slots.size() || count <= 0) {
            return 0;
        }

        CompoundTag slot = slots.m_128728_(slotIndex).m_6426_();
        ListTag entities = slot.m_128437_(ENTITIES_TAG, 10).m_6426_();
        CompoundTag sampleEntity = getSampleEntityTag(slot);
        int duplicatedCount = slot.m_128451_(DUPLICATED_COUNT_TAG);
        int released = 0;

        while (released < count) {
            final CompoundTag nextEntity;
            if (!entities.isEmpty()) {
                nextEntity = entities.m_128728_(0).m_6426_();
            } else if (duplicatedCount > 0 && !sampleEntity.m_128456_()) {
                nextEntity = sampleEntity.m_6426_();
            } else {
                break;
            }
            Entity spawned = createEntity(level, nextEntity);
            if (spawned == null) {
                if (!entities.isEmpty()) {
                    entities.remove(0);
                } else {
                    duplicatedCount--;
                }
                continue;
            }

            // released is the number placed so far, so each spawned entity gets the next position
            // on the ring around the player.
            moveEntityNearPlayer(player, spawned, released);
            boolean added = level.m_7967_(spawned);
            // For a villager id while one of the mods checked in
            // shouldTreatAsConvertedVillagerSpawn is loaded, a false add still counts as released
            // and consumes the entry.
            if (!added && shouldTreatAsConvertedVillagerSpawn(nextEntity)) {
                added = true;
            }
            if (!added) {
                break;
            }
            if (!entities.isEmpty()) {
                entities.remove(0);
            } else {
                duplicatedCount--;
            }
            released++;
        }

        // Removing an emptied slot shifts every later slot index down by one.
        if (entities.isEmpty() && duplicatedCount <= 0) {
            slots.remove(slotIndex);
        } else {
            slot.m_128365_(ENTITIES_TAG, entities);
            slot.m_128405_(DUPLICATED_COUNT_TAG, duplicatedCount);
            slots.set(slotIndex, slot);
        }

        // With no slots left, the Slots key goes, and the whole tag is cleared if nothing else
        // remains in it.
        if (slots.isEmpty()) {
            stack.m_41749_(SLOTS_TAG);
            if (stack.m_41782_() && stack.m_41783_().m_128456_()) {
                stack.m_41751_(null);
            }
        } else {
            root.m_128365_(SLOTS_TAG, slots);
        }

        return released;
    }

    public static boolean hasAnyEntity(final ItemStack stack) {
        return !getEntries(stack).isEmpty();
    }

    /**
     * A stack without a tag reads as 0.0.
     */
    public static double getSoulPower(final ItemStack stack) {
        if (!stack.m_41782_()) {
            return 0.0D;
        }
        return stack.m_41783_().m_128459_(SOUL_POWER_TAG);
    }

    /**
     * Values of zero or below remove the key instead of being stored. They also clear the tag if
     * it becomes empty, so a stack at 0 soul power may carry no tag at all.
     */
    public static void setSoulPower(final ItemStack stack, final double soulPower) {
        if (soulPower <= 0.0D) {
            if (stack.m_41782_()) {
                stack.m_41783_().m_128473_(SOUL_POWER_TAG);
                if (stack.m_41783_().m_128456_()) {
                    stack.m_41751_(null);
                }
            }
            return;
        }
        stack.m_41784_().m_128347_(SOUL_POWER_TAG, soulPower);
    }

    /**
     * The scaling is linear, not stepped by ten. Example: soul power 25 with
     * attackDamagePerTenSoulPower 2 gives 25 / 10 * 2 = 5.0.
     */
    public static double getAttackBonus(final ItemStack stack) {
        return getSoulPower(stack) / 10.0D * Config.attackDamagePerTenSoulPower;
    }

    /**
     * Consumes up to count entries from one slot in the same order as release and adds their total
     * value to the stored soul power, returning that total. Entries worth 0 are still taken inside
     * the loop. If the whole total is 0, nothing is written back, so those entries stay stored.
     * Example: stored tags with max health 20 and 10, no duplicates and count 5 give 30.0 and
     * remove the slot.
     */
    public static double refine(final ServerLevel level, final ItemStack stack, final int slotIndex, final int count) {
        CompoundTag root = stack.m_41784_();
        ListTag slots = getSlotsCopy(root);
        if (slotIndex < 0 || slotIndex >= slots.size() || count <= 0) {
            return 0.0D;
        }

        CompoundTag slot = slots.m_128728_(slotIndex).m_6426_();
        ListTag entities = slot.m_128437_(ENTITIES_TAG, 10).m_6426_();
        CompoundTag sampleEntity = getSampleEntityTag(slot);
        int duplicatedCount = slot.m_128451_(DUPLICATED_COUNT_TAG);
        double refinedSoulPower = 0.0D;

        for (int index = 0; index < count; index++) {
            CompoundTag nextEntity;
            if (!entities.isEmpty()) {
                nextEntity = entities.m_128728_(0).m_6426_();
                entities.remove(0);
            } else if (duplicatedCount > 0 && !sampleEntity.m_128456_()) {
                nextEntity = sampleEntity.m_6426_();
                duplicatedCount--;
            } else {
                break;
            }
            refinedSoulPower += getSoulPowerValue(level, nextEntity);
        }

        if (refinedSoulPower <= 0.0D) {
            return 0.0D;
        }

        if (entities.isEmpty() && duplicatedCount <= 0) {
            slots.remove(slotIndex);
        } else {
            slot.m_128365_(ENTITIES_TAG, entities);
            slot.m_128405_(DUPLICATED_COUNT_TAG, duplicatedCount);
            slots.set(slotIndex, slot);
        }

        if (slots.isEmpty()) {
            root.m_128473_(SLOTS_TAG);
        } else {
            root.m_128365_(SLOTS_TAG, slots);
        }
        // getSoulPower reads this same root tag, which still holds the old value at this point, so
        // the stored result is old plus refined.
        root.m_128347_(SOUL_POWER_TAG, getSoulPower(stack) + refinedSoulPower);
        return refinedSoulPower;
    }

    /**
     * Buys copies of the slot's sample at the sample's soul-power value each, stopping at count or
     * when the balance runs short. It returns false and writes nothing when there is no sample,
     * the sample is worth 0 or not even one copy is affordable. Example: balance 50, cost 20 and
     * count 5 buy two copies and leave 10.
     */
    public static boolean duplicateFromSoul(final ServerLevel level, final ItemStack stack, final int slotIndex, final int count) {
        CompoundTag root = stack.m_41784_();
        ListTag slots = getSlotsCopy(root);
        if (slotIndex < 0 || slotIndex >= slots.size() || count <= 0) {
            return false;
        }

        CompoundTag slot = slots.m_128728_(slotIndex).m_6426_();
        ListTag entities = slot.m_128437_(ENTITIES_TAG, 10).m_6426_();
        CompoundTag sampleEntity = getSampleEntityTag(slot);
        if (sampleEntity.m_128456_()) {
            return false;
        }

        double costPerDuplicate = getSoulPowerValue(level, sampleEntity.m_6426_());
        if (costPerDuplicate <= 0.0D) {
            return false;
        }

        double currentSoulPower = getSoulPower(stack);
        int duplicated = 0;
        while (duplicated < count && currentSoulPower >= costPerDuplicate) {
            currentSoulPower -= costPerDuplicate;
            duplicated++;
        }

        if (duplicated <= 0) {
            return false;
        }

        // The entity list goes back unchanged; only DuplicatedCount grows.
        slot.m_128365_(ENTITIES_TAG, entities);
        slot.m_128405_(DUPLICATED_COUNT_TAG, slot.m_128451_(DUPLICATED_COUNT_TAG) + duplicated);
        slots.set(slotIndex, slot);
        root.m_128365_(SLOTS_TAG, slots);
        // When the balance lands on exactly 0, setSoulPower removes the key rather than storing 0.
        setSoulPower(stack, currentSoulPower);
        return true;
    }

    /**
     * Slots without a SampleEntity key fall back to their first stored entity. When there is
     * neither, the result is an empty tag, which every caller treats as no sample.
     */
    private static CompoundTag getSampleEntityTag(final CompoundTag content) {
        if (content.m_128425_(SAMPLE_ENTITY_TAG, 10)) {
            return content.m_128469_(SAMPLE_ENTITY_TAG).m_6426_();
        }
        ListTag entities = content.m_128437_(ENTITIES_TAG, 10);
        if (!entities.isEmpty()) {
            return entities.m_128728_(0).m_6426_();
        }
        return new CompoundTag();
    }

    /**
     * Returns null when the id resolves to no type or the type yields no entity.
     */
    private static Entity createEntity(final ServerLevel level, final CompoundTag entityTag) {
        // m_20632_ is empty for an unregistered id, where the defaulted registry would give the pig.
        EntityType<?> entityType = EntityType.m_20632_(entityTag.m_128461_("id")).orElse(null);
        if (entityType == null) {
            return null;
        }

        Entity entity = entityType.m_20615_(level);
        if (entity == null) {
            return null;
        }

        // Sanitizing here covers sample copies as well as stored tags, so no created entity takes
        // a saved UUID, position, rider or leash.
        CompoundTag sanitizedTag = entityTag.m_6426_();
        sanitizeEntityTag(sanitizedTag);
        entity.m_20258_(sanitizedTag);

        if (entity instanceof Mob mob) {
            mob.m_21530_();
        }

        return entity;
    }

    private static double getMaxHealthValue(final ServerLevel level, final CompoundTag entityTag) {
        Entity entity = createEntity(level, entityTag.m_6426_());
        if (entity instanceof LivingEntity livingEntity) {
            return livingEntity.m_21233_();
        }
        return 0.0D;
    }

    /**
     * Gives the value of one stored creature: its max health, multiplied by 2.5 for villagers, or
     * 0 for tags that yield no living entity. The entity is built only to be measured and is never
     * added to the level. Example: a villager whose max health is 20 is worth 50.0.
     */
    private static double getSoulPowerValue(final ServerLevel level, final CompoundTag entityTag) {
        Entity entity = createEntity(level, entityTag.m_6426_());
        if (entity instanceof LivingEntity livingEntity) {
            double maxHealth = livingEntity.m_21233_();
            if (entity instanceof Villager) {
                maxHealth *= 2.5D;
            }
            return maxHealth;
        }
        return 0.0D;
    }

    /**
     * Starts 1.5 times the x and z of m_20154_ away from the player, then offsets onto a ring. The
     * angle steps 40 degrees per index and the radius cycles through 1.5, 1.9, 2.3 and 2.7 every
     * four indices. Example: index 5 gives 200 degrees and radius 1.9, at 0.2 above the player's
     * y.
     */
    private static void moveEntityNearPlayer(final Player player, final Entity entity, final int index) {
        double distance = 1.5D + (index % 4) * 0.4D;
        double angle = Math.toRadians(index * 40.0D % 360.0D);
        double x = player.m_20185_() + player.m_20154_().f_82479_ * 1.5D + Math.cos(angle) * distance;
        double y = player.m_20186_() + 0.2D;
        double z = player.m_20189_() + player.m_20154_().f_82481_ * 1.5D + Math.sin(angle) * distance;
        entity.m_7678_(x, y, z, player.m_146908_(), player.m_146909_());
    }

    /**
     * Drops the keys tied to one placed instance, so copies of a tag never share a UUID and no
     * rider or leash link is restored.
     */
    private static void sanitizeEntityTag(final CompoundTag entityTag) {
        entityTag.m_128473_("UUID");
        entityTag.m_128473_("Pos");
        entityTag.m_128473_("Motion");
        entityTag.m_128473_("Rotation");
        entityTag.m_128473_("Passengers");
        entityTag.m_128473_("Leash");
    }

    /**
     * Compares the type's registry id string with each slot's EntityId. A result of -1 means no
     * match, including when the type has no registry key.
     */
    private static int findSlot(final ListTag slots, final EntityType<?> entityType) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entityType);
        if (key == null) {
            return -1;
        }
        for (int index = 0; index < slots.size(); index++) {
            if (key.toString().equals(slots.m_128728_(index).m_128461_(ENTITY_ID_TAG))) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns the stack's own list for reading; the slot-changing methods use getSlotsCopy on the
     * root tag instead.
     */
    private static ListTag getSlots(final ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128425_(SLOTS_TAG, 9)) {
            return stack.m_41783_().m_128437_(SLOTS_TAG, 10);
        }
        return new ListTag();
    }

    private static ListTag getSlotsCopy(final CompoundTag tag) {
        if (!tag.m_128425_(SLOTS_TAG, 9)) {
            return new ListTag();
        }
        return tag.m_128437_(SLOTS_TAG, 10).m_6426_();
    }

    /**
     * Only the vanilla villager id qualifies, and only while a mod under either of the two ids
     * checked here is loaded.
     */
    private static boolean shouldTreatAsConvertedVillagerSpawn(final CompoundTag entityTag) {
        ResourceLocation typeKey = ResourceLocation.m_135820_(entityTag.m_128461_("id"));
        if (typeKey == null || !VANILLA_VILLAGER_ID.equals(typeKey)) {
            return false;
        }
        return ModList.get().isLoaded("mca") || ModList.get().isLoaded("minecraft_comes_alive");
    }
}
