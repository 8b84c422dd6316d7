/*
 * Hooks command registration: each time Forge fires RegisterCommandsEvent, HebCommands.register
 * receives the event's dispatcher to add its commands.
 */
package cn.renralia.human_emperor_banner.event;

import cn.renralia.human_emperor_banner.command.HebCommands;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "human_emperor_banner")
public final class CommandEvents {
	private CommandEvents() {
	}

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		HebCommands.register(event.getDispatcher());
	}
}
