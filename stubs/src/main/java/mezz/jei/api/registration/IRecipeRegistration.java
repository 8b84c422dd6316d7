// Stand-in for JEI's IRecipeRegistration: its info pages.
package mezz.jei.api.registration;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public interface IRecipeRegistration {
	void addIngredientInfo(Item item, Component... descriptionComponents);
}
