package io.github.valtetor.patchoulilibrary;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Row data for one book: bookId is what openBook passes to Patchouli, and itemStack draws the
 * icon.
 */
public record PatchouliBookEntry(
    /** Book ResourceLocation */
    ResourceLocation bookId,

    /** Display name (from item stack) */
    Component displayName,

    /** ItemStack resembling the book (may be empty) */
    ItemStack itemStack) {}
