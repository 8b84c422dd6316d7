// Stand-in for Forge's ModList: which mods the loader found.
package net.minecraftforge.fml;

public final class ModList {
	private static final ModList INSTANCE = new ModList();

	public static ModList get() {
		return INSTANCE;
	}

	public boolean isLoaded(String modId) {
		return ModLoader.MODS.containsKey(modId);
	}
}
