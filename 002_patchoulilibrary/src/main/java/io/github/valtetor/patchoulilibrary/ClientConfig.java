/*
 * Builds the client config spec with two integer offsets that place the book button relative to
 * the inventory panel's top-left corner.
 */
package io.github.valtetor.patchoulilibrary;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue buttonXOffset;
    public static final ForgeConfigSpec.IntValue buttonYOffset;

    static {
        BUILDER.push("patchouli_library");
        buttonXOffset = BUILDER.comment("Horizontal offset for the book button, relative to left of inventory panel.").defineInRange("button_x_offset", 4, Integer.MIN_VALUE, Integer.MAX_VALUE);
        buttonYOffset = BUILDER.comment("Vertical offset for the book button, relative to top of inventory panel.").defineInRange("button_y_offset", -24, Integer.MIN_VALUE, Integer.MAX_VALUE);
        BUILDER.pop();
        // SPEC is built only after both values are defined inside the pushed section, so they sit
        // under patchouli_library; any int is accepted, and the default -24 puts the 22-pixel
        // button above the inventory.
        SPEC = BUILDER.build();
    }
}
