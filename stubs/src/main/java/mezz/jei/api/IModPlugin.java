// Stand-in for JEI's IModPlugin: the registrations JEI calls.
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only two of JEI's default registration hooks.
 */
public interface IModPlugin {
	ResourceLocation getPluginUid();

	default void registerItemSubtypes(ISubtypeRegistration registration) {
	}

	default void registerRecipes(IRecipeRegistration registration) {
	}
}
