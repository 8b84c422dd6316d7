/*
 * Forge's loader builds this entry class for the mod id held in MODID.
 */
package net.cyrivex.youkaishomecoming_curios;

import net.minecraftforge.fml.common.Mod;

@Mod(YoukaisHomecomingCurios.MODID)
public class YoukaisHomecomingCurios {
    public static final String MODID = "youkaishomecoming_curios";
}
