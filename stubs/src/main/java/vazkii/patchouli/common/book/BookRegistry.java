// Stand-in for Patchouli's BookRegistry: every data/<ns>/patchouli_books/<book>/book.json on the classpath, id to name.
package vazkii.patchouli.common.book;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;

public class BookRegistry {
	public static final BookRegistry INSTANCE = new BookRegistry();
	/**
	 * Only each book's name is kept; Patchouli parses the whole book.json into a Book object.
	 */
	public final Map<ResourceLocation, String> books = new LinkedHashMap<>();

	private BookRegistry() {
		ModLoader.resources("data").forEach(path -> {
			int count = path.getNameCount();
			if (count >= 5 && path.getFileName().toString().equals("book.json")
					&& path.getName(count - 3).toString().equals("patchouli_books")) {
				try {
					books.put(new ResourceLocation(path.getName(count - 4).toString(), path.getName(count - 2).toString()),
							JsonParser.parseString(Files.readString(path)).getAsJsonObject().get("name").getAsString());
				} catch (java.io.IOException e) {
					throw new IllegalStateException(path.toString(), e);
				}
			}
		});
	}
}
