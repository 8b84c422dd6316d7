// Stand-in for Minecraft's PlayerModel: body and arms, posed for walking each frame.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> {
	public final ModelPart f_102810_ = new ModelPart();
	public final ModelPart f_102811_ = new ModelPart();
	public final ModelPart f_102812_ = new ModelPart();

	/**
	 * Poses only the body and arms, while Minecraft also poses the head and legs.
	 */
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		float swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
		f_102810_.f_104204_ = 0.0F;
		f_102811_.f_104203_ = -swing;
		f_102812_.f_104203_ = swing;
		f_102811_.f_104204_ = f_102812_.f_104204_ = 0.0F;
		f_102811_.f_104205_ = f_102812_.f_104205_ = 0.0F;
	}
}
