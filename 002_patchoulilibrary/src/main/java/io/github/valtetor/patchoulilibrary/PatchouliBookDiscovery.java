/*
 * Lists the books in Patchouli's book registry, resolving each id to its item stack through the
 * Patchouli API; the result follows the registry key set's order, and BookSelectScreen sorts it
 * itself.
 */
package io.github.valtetor.patchoulilibrary;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

import vazkii.patchouli.api.PatchouliAPI;
import vazkii.patchouli.common.book.BookRegistry;

public final class PatchouliBookDiscovery {
    private PatchouliBookDiscovery() {}

    public static List<PatchouliBookEntry> findBooks(Minecraft mc) {
        // Keeps every id even when its stack is empty and takes the name from that stack, whereas
        // findBookStacks below drops empty stacks.
        return BookRegistry.INSTANCE.books.keySet().stream()
                .map(id -> {
                    ItemStack is = PatchouliAPI.get().getBookStack(id);
                    return new PatchouliBookEntry(id, is.m_41611_(), is);
                })
                .collect(Collectors.toList());
    }

    public static List<ItemStack> findBookStacks(Minecraft mc) {
        return BookRegistry.INSTANCE.books.keySet().stream()
                .map(PatchouliAPI.get()::getBookStack)
                .filter(s -> !s.m_41619_())
                .collect(Collectors.toList());
    }
}
