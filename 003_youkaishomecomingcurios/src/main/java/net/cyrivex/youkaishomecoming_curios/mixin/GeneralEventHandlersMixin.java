/*
 * Targets GeneralEventHandlers but declares no members, so it changes nothing.
 */
package net.cyrivex.youkaishomecoming_curios.mixin;

import dev.xkmc.youkaishomecoming.events.GeneralEventHandlers;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(GeneralEventHandlers.class)
public abstract class GeneralEventHandlersMixin {
}
