// Stand-in for Minecraft's ResourceLocation: a namespace and a path.
package net.minecraft.resources;

import java.util.Objects;

import javax.annotation.Nullable;

public class ResourceLocation {
	private final String namespace;
	private final String path;

	public ResourceLocation(String namespace, String path) {
		// Rejects an empty namespace or path, which Minecraft accepts, so m_135820_("") gives null
		// here.
		if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + namespace + ":" + path);
		}
		this.namespace = namespace;
		this.path = path;
	}

	/** "minecraft" when no namespace is given; null when the text is not a valid location. */
	@Nullable
	public static ResourceLocation m_135820_(String text) {
		int colon = text.indexOf(':');
		try {
			return colon < 0 ? new ResourceLocation("minecraft", text)
					: new ResourceLocation(text.substring(0, colon), text.substring(colon + 1));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public String m_135827_() {
		return namespace;
	}

	public String m_135815_() {
		return path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ResourceLocation location && namespace.equals(location.namespace) && path.equals(location.path);
	}

	@Override
	public int hashCode() {
		return Objects.hash(namespace, path);
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
