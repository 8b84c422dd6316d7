/*
 * Provides the renderer for the purple qi orb, which draws nothing for the orb itself.
 */
package cn.renralia.human_emperor_banner.client;

import cn.renralia.human_emperor_banner.entity.PurpleQiOrbEntity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

public class PurpleQiOrbRenderer extends EntityRenderer<PurpleQiOrbEntity> {
    public PurpleQiOrbRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * The body is empty and does not call super, so no model and no base-class name tag is drawn.
     */
    @Override
    public void m_7392_(PurpleQiOrbEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }

    /**
     * Returns the shared atlas location only to satisfy the required texture lookup; this renderer
     * binds no texture.
     */
    @Override
    public ResourceLocation m_5478_(PurpleQiOrbEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
