// Stand-in for Minecraft's Language: en_us strings from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.minecraftforge.fml.ModLoader;

public final class Language {
	private static Map<String, String> strings;

	private Language() {
	}

	/** The key itself when no lang file has it. */
	public static synchronized String translate(String key, Object... args) {
		if (strings == null) {
			strings = new HashMap<>();
			ModLoader.resources("assets").filter(path -> path.toString().endsWith("lang/en_us.json")).forEach(path -> {
				try {
					JsonParser.parseString(Files.readString(path)).getAsJsonObject().entrySet()
							.forEach(entry -> strings.put(entry.getKey(), entry.getValue().getAsString()));
				} catch (Exception e) {
					throw new IllegalStateException(path.toString(), e);
				}
			});
		}
		// Formats with String.format, so any Java format specifier works here, while Minecraft's
		// translation accepts only %s and %n$s.
		String format = strings.getOrDefault(key, key);
		try {
			return String.format(format, args);
		} catch (IllegalFormatException e) {
			return format;
		}
	}
}
