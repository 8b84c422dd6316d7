// Stand-in for Forge's registry: ids to values and back; a defaulted one gives its default value for an unknown id.
package net.minecraftforge.registries;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<T> {
	private final BiMap<ResourceLocation, T> entries = HashBiMap.create();
	@Nullable
	private final ResourceLocation defaultKey;

	public ForgeRegistry() {
		this(null);
	}

	ForgeRegistry(@Nullable ResourceLocation defaultKey) {
		this.defaultKey = defaultKey;
	}

	@Nullable
	public T getValue(ResourceLocation id) {
		T value = entries.get(id);
		return value == null ? entries.get(defaultKey) : value;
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
