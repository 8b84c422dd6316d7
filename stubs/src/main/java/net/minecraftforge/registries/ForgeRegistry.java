// Stand-in for Forge's registry: ids to values and back.
package net.minecraftforge.registries;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> {
	private final BiMap<ResourceLocation, T> entries = HashBiMap.create();

	@Nullable
	public T getValue(ResourceLocation id) {
		return entries.get(id);
	}

	@Nullable
	public ResourceLocation getKey(T value) {
		return entries.inverse().get(value);
	}

	public void register(ResourceLocation id, T value) {
		entries.put(id, value);
	}

	public BiMap<ResourceLocation, T> getEntries() {
		return entries;
	}
}
