/*
 * Holds client-side Forge bus handlers for the banner. A left-button press while holding the
 * banner starts the next attack-animation phase, and the main-hand first-person render applies
 * that pose. While the banner is being used with enough soul power, a HUD bar shows the Purple Qi
 * Donglai charge. Click and render communicate only through the BannerAttackAnimationState
 * singleton.
 */
package cn.renralia.human_emperor_banner.client;

import cn.renralia.human_emperor_banner.data.BannerData;
import cn.renralia.human_emperor_banner.item.HumanEmperorBannerItem;
import cn.renralia.human_emperor_banner.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "human_emperor_banner", value = Dist.CLIENT)
public final class BannerClientEvents {
    private BannerClientEvents() {
    }

    @SubscribeEvent
    public static void onMouseButton(InputEvent.MouseButton.Pre event) {
        // GLFW button 0 is the left button and action 1 is a press, so releases and other buttons
        // are ignored.
        if (event.getButton() != 0 || event.getAction() != 1) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91080_ != null || minecraft.f_91074_ == null) {
            return;
        }

        ItemStack stack = minecraft.f_91074_.m_21205_();
        if (!stack.m_150930_(ModItems.HUMAN_EMPEROR_BANNER.get())) {
            return;
        }

        // 动画播放由手持人皇幡时按下鼠标左键触发
        BannerAttackAnimationState.getInstance().triggerNextPhase();
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        // The first-person main hand holding the banner swings while the attack animation runs.
        if (event.getHand() != InteractionHand.MAIN_HAND || !event.getItemStack().m_150930_(ModItems.HUMAN_EMPEROR_BANNER.get())) {
            return;
        }

        BannerAttackAnimationState state = BannerAttackAnimationState.getInstance();
        // The isActive check skips the pose work once the 260 ms window is over.
        if (state.isActive()) {
            state.apply(event.getPoseStack());
        }
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        Player player = minecraft.f_91074_;
        if (player == null || !player.m_6117_()) {
            return;
        }

        // 仅当玩家正在使用人皇幡且魂力足够时才渲染
        ItemStack stack = player.m_21211_();
        // Below PURPLE_QI_DONGLAI_MIN_SOUL_POWER no bar is drawn at all, even while the item is in
        // use.
        if (!stack.m_150930_(ModItems.HUMAN_EMPEROR_BANNER.get()) ||
                BannerData.getSoulPower(stack) < HumanEmperorBannerItem.PURPLE_QI_DONGLAI_MIN_SOUL_POWER) {
            return;
        }

        // 计算当前充能进度, 并渲染充能条
        int totalChargeTicks = HumanEmperorBannerItem.getPurpleQiDonglaiChargeTicks();
        // usedTicks is m_41779_ minus the remaining m_21212_. Example: with a charge of 40 ticks
        // and 10 ticks used, progress is 0.25, the fill is round(86*0.25) = 22 px, and the label
        // shows 25%. The clamp holds longer holds at 1.0, where the colours switch to the
        // full-charge gold.
        int usedTicks = stack.m_41779_() - player.m_21212_();
        float progress = Mth.m_14036_((float) usedTicks / totalChargeTicks, 0.0F, 1.0F);

        GuiGraphics graphics = event.getGuiGraphics();
        int screenWidth = minecraft.m_91268_().m_85445_();
        int screenHeight = minecraft.m_91268_().m_85446_();
        int barWidth = 88;
        int barHeight = 10;
        // The bar is centred horizontally, 58 px above the bottom of the window.
        int left = (screenWidth - barWidth) / 2;
        int top = screenHeight - 58;

        // Three fills are drawn: a 1 px frame, the background, and the progress fill inset by 1
        // px, so the full fill width is barWidth - 2 = 86.
        graphics.m_280509_(left - 1, top - 1, left + barWidth + 1, top + barHeight + 1, 0xB01A1523);
        graphics.m_280509_(left, top, left + barWidth, top + barHeight, 0xC014111B);
        graphics.m_280509_(left + 1, top + 1, left + 1 + Math.max(0, Math.round((barWidth - 2) * progress)), top + barHeight - 1,
                progress >= 1.0F ? 0xFFB06A2B : 0xFF5D3AA6);

        Component label = Component.m_237113_("紫气东来");
        Component value = Component.m_237113_(Math.round(progress * 100.0F) + "%");
        graphics.m_280614_(minecraft.f_91062_, label, left + 1, top - 10, 0xD8C6FF, false);
        // The percentage is right-aligned by subtracting its measured text width from the bar's
        // right edge.
        graphics.m_280614_(minecraft.f_91062_, value, left + barWidth - minecraft.f_91062_.m_92852_(value), top - 10,
                progress >= 1.0F ? 0xE8B55A : 0xD8C6FF, false);
    }
}
