// Stand-in for DataFixerUpper's Codec: decodes a value from JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.function.Supplier;

public interface Codec<A> {
	A decode(JsonElement json);

	/** A codec that reads nothing and gives a new value each time. */
	static <A> Codec<A> unit(Supplier<A> value) {
		return json -> value.get();
	}
}
