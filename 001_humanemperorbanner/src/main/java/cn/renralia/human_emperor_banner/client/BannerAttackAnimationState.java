/*
 * Keeps one shared, clock-based state for the banner's two-phase first-person attack swing.
 * triggerNextPhase records the click time and chooses phase 1 or 2. The render side calls isActive
 * and apply, which compute progress from elapsed wall-clock milliseconds over a 260 ms window, so
 * nothing has to advance the state per tick.
 */
package cn.renralia.human_emperor_banner.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

public final class BannerAttackAnimationState {
    /**
     * Measured from the previous trigger, not from the end of its animation.
     */
    private static final long COMBO_TIMEOUT_MS = 1000L;
    private static final long ANIMATION_DURATION_MS = 260L;
    private static final BannerAttackAnimationState INSTANCE = new BannerAttackAnimationState();

    private long lastTriggerTime;
    /**
     * Zero means never triggered; getAnimationProgress reports such a state as finished.
     */
    private long animationStartTime;
    private int phase;

    private BannerAttackAnimationState() {
    }

    public static BannerAttackAnimationState getInstance() {
        return INSTANCE;
    }

    public void triggerNextPhase() {
        long now = System.currentTimeMillis();
        // 处于第一个动画阶段且未超时, 则进入第二个动画阶段, 否则重置为第一个动画阶段
        if (phase == 1 && now - lastTriggerTime <= COMBO_TIMEOUT_MS) {
            phase = 2;
        } else {
            phase = 1;
        }
        lastTriggerTime = now;
        animationStartTime = now;
    }

    public boolean isActive() {
        return getAnimationProgress() < 1.0F;
    }

    /**
     * 获取当前动画阶段, 1为第一个动画阶段, 2为第二个动画阶段
     * @return 当前动画阶段
     */
    public int getPhase() {
        return phase;
    }

    public float getPoseStrength() {
        float progress = getAnimationProgress();
        // Returns 0 once the window ends, so apply leaves the pose untouched.
        if (progress >= 1.0F) {
            return 0.0F;
        }
        return ease(progress);
    }

    public void apply(PoseStack poseStack) {
        float strength = getPoseStrength();
        if (strength <= 0.0F) {
            return;
        }

        // Every offset and angle is multiplied by strength. Phase 2 swings the other way: all
        // three angles and the first offset flip sign, with different magnitudes.
        if (phase == 1) {
            poseStack.m_252880_(0.18F * strength, -0.14F * strength, -0.24F * strength);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(-52.0F * strength));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(18.0F * strength));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-28.0F * strength));
        } else {
            poseStack.m_252880_(-0.22F * strength, -0.12F * strength, -0.18F * strength);
            poseStack.m_252781_(Axis.f_252403_.m_252977_(46.0F * strength));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-26.0F * strength));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(24.0F * strength));
        }
    }

    private float getAnimationProgress() {
        if (animationStartTime <= 0L) {
            return 1.0F;
        }
        // 计算当前时间与动画开始时间的差值, 并转换为0-1之间的进度值, 如果大于1, 则取1
        long elapsed = System.currentTimeMillis() - animationStartTime;
        // Example: 130 ms after a trigger the progress is 130/260 = 0.5.
        return Math.min(1.0F, elapsed / (float) ANIMATION_DURATION_MS);
    }

    /**
     * 缓和曲线函数, 用于将进度值mapping到一个平滑的动画曲线上
     * @param progress 进度值 [0,1]
     * @return 平滑后的动画曲线值
     */
    private static float ease(float progress) {
        // 0.45/0.55 插值
        float attack = progress < 0.45F ? progress / 0.45F : 1.0F - (progress - 0.45F) / 0.55F;
        // The clamp keeps float rounding from pushing the value outside 0–1 before the curve is
        // applied.
        attack = Math.max(0.0F, Math.min(1.0F, attack));
        // 平滑插值3次曲线
        // y = 3x^2 - 2x^3 动量插值边界为0, 使得动画曲线更加平滑(加减速)
        return attack * attack * (3.0F - 2.0F * attack);
    }
}
