/*
 * Adds a combo attack pose to the local player's model after vanilla has posed it. The injection
 * runs at the end of setupAnim, so the offsets stack on top of the walking and swinging rotations
 * already set. It acts only for this client's own player holding the banner in the main hand, and
 * only while the shared animation state reports a positive pose strength.
 */
package cn.renralia.human_emperor_banner.mixin.client;

import cn.renralia.human_emperor_banner.client.BannerAttackAnimationState;
import cn.renralia.human_emperor_banner.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public abstract class PlayerModelMixin {
	@Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
	private void humanEmperorBanner$applyThirdPersonCombo(LivingEntity livingEntity, float limbSwing,
			float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
		if (!(livingEntity instanceof AbstractClientPlayer player)) {
			return;
		}

		Minecraft minecraft = Minecraft.m_91087_();
		// Other players in view keep the plain pose, because the animation state is one shared
		// instance for this client.
		if (player != minecraft.f_91074_) {
			return;
		}

		ItemStack mainHand = player.m_21205_();
		if (!mainHand.m_150930_(ModItems.HUMAN_EMPEROR_BANNER.get())) {
			return;
		}

		float strength = BannerAttackAnimationState.getInstance().getPoseStrength();
		if (strength <= 0.0F) {
			return;
		}

		PlayerModel<?> model = (PlayerModel<?>) (Object) this;
		boolean rightHanded = player.m_5737_() == HumanoidArm.RIGHT;
		ModelPart attackArm = rightHanded ? model.f_102811_ : model.f_102812_;
		ModelPart offArm = rightHanded ? model.f_102812_ : model.f_102811_;
		int phase = BannerAttackAnimationState.getInstance().getPhase();
		// Phase 1 gives direction 1; any other phase mirrors the twist to -1.
		float direction = phase == 1 ? 1.0F : -1.0F;

		// Combo pose: body twist and both arms, mirrored by phase and scaled by strength.
		model.f_102810_.f_104204_ += -0.24F * direction * strength;
		// Pitch offset in radians: phase 0 gives -1.80 * strength and phase 1 gives -1.50 *
		// strength. So at strength 0.5 in phase 1 the arm gains -0.75.
		attackArm.f_104203_ += (-1.80F + 0.30F * phase) * strength;
		attackArm.f_104204_ += -0.92F * direction * strength;
		attackArm.f_104205_ += -1.18F * direction * strength;

		offArm.f_104203_ += (-0.28F + 0.14F * phase) * strength;
		offArm.f_104204_ += 0.26F * direction * strength;
		offArm.f_104205_ += 0.18F * direction * strength;
	}
}
