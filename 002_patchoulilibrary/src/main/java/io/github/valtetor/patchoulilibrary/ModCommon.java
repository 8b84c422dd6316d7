package io.github.valtetor.patchoulilibrary;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(ModCommon.MODID)
public class ModCommon {
    /**
     * Must match the namespace of resource locations such as PATCHOULI_ICON.
     */
    public static final String MODID = "patchouli_library";

    public ModCommon() {
        // Registers the client config that ClientConfig's static block builds.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
    }
}
