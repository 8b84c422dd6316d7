// Stand-in for JEI's plugin loading: calls each plugin's registrations and keeps what they registered.
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class PluginLoader implements ISubtypeRegistration, IRecipeRegistration {
	public static final PluginLoader INSTANCE = new PluginLoader();
	public final List<IModPlugin> plugins = new ArrayList<>();
	public final Map<Item, List<Component>> info = new HashMap<>();
	private final Map<Item, IIngredientSubtypeInterpreter<ItemStack>> subtypes = new HashMap<>();

	/**
	 * Plugin exceptions propagate; JEI logs them and carries on.
	 */
	public void load(IModPlugin plugin) {
		plugins.add(plugin);
		// Runs both hooks per plugin; JEI runs each hook across all plugins first.
		plugin.registerItemSubtypes(this);
		plugin.registerRecipes(this);
	}

	/** The stack's subtype key; one key for every stack of an item with no interpreter. */
	public String subtype(ItemStack stack) {
		IIngredientSubtypeInterpreter<ItemStack> interpreter = subtypes.get(stack.m_41720_());
		return interpreter == null ? "" : interpreter.apply(stack, UidContext.Ingredient);
	}

	@Override
	public void registerSubtypeInterpreter(Item item, IIngredientSubtypeInterpreter<ItemStack> interpreter) {
		subtypes.put(item, interpreter);
	}

	@Override
	public void addIngredientInfo(Item item, Component... descriptionComponents) {
		info.computeIfAbsent(item, key -> new ArrayList<>()).addAll(List.of(descriptionComponents));
	}
}
