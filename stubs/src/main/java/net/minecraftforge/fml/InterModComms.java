// Stand-in for Forge's InterModComms: messages queued for a mod until it takes them.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

public final class InterModComms {
	public record IMCMessage(String modId, String method, Supplier<?> messageSupplier) {
	}

	private static final List<IMCMessage> QUEUE = new ArrayList<>();

	private InterModComms() {
	}

	public static synchronized boolean sendTo(String modId, String method, Supplier<?> thing) {
		return QUEUE.add(new IMCMessage(modId, method, thing));
	}

	/** Takes this mod's messages off the queue. */
	public static synchronized Stream<IMCMessage> getMessages(String modId) {
		List<IMCMessage> taken = QUEUE.stream().filter(message -> message.modId.equals(modId)).toList();
		QUEUE.removeAll(taken);
		return taken.stream();
	}
}
