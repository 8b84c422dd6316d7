// Stand-in for JEI's IIngredientSubtypeInterpreter: the key that tells subtypes apart.
package mezz.jei.api.ingredients.subtypes;

public interface IIngredientSubtypeInterpreter<V> {
	String apply(V ingredient, UidContext context);
}
