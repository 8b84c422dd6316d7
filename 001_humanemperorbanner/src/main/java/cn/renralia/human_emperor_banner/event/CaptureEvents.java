/*
 * Routes both Forge entity-interact events into one capture path. When a player uses the Human
 * Emperor Banner on a living entity, HumanEmperorBannerItem.tryCaptureEntity decides the outcome.
 */
package cn.renralia.human_emperor_banner.event;

import cn.renralia.human_emperor_banner.item.HumanEmperorBannerItem;
import cn.renralia.human_emperor_banner.registry.ModItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "human_emperor_banner")
public final class CaptureEvents {
	private CaptureEvents() {
	}

	@SubscribeEvent
	public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
		handleCapture(event.getEntity(), event.getHand(), event.getTarget(), event);
	}

	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		handleCapture(event.getEntity(), event.getHand(), event.getTarget(), event);
	}

	private static void handleCapture(Player player, InteractionHand hand, Entity target, PlayerInteractEvent event) {
		// Non-living targets, and hands not holding the banner, return without touching the event,
		// so normal interaction goes ahead.
		if (!(target instanceof LivingEntity livingEntity)) {
			return;
		}
		ItemStack stack = player.m_21120_(hand);
		if (!stack.m_150930_(ModItems.HUMAN_EMPEROR_BANNER.get())) {
			return;
		}

		InteractionResult result = HumanEmperorBannerItem.tryCaptureEntity(stack, player, livingEntity, hand);
		// Only a result for which m_19077_ is true cancels the event and reports that result; any
		// other result leaves the event as it was.
		if (result.m_19077_()) {
			event.setCancellationResult(result);
			event.setCanceled(true);
		}
	}
}
