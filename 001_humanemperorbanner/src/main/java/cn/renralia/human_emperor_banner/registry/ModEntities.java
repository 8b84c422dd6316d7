/*
 * Declares the purple qi orb entity type under the mod's namespace in a deferred register. The
 * entry is created only once ENTITIES is attached to the mod event bus.
 */
package cn.renralia.human_emperor_banner.registry;

import cn.renralia.human_emperor_banner.entity.PurpleQiOrbEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
			"human_emperor_banner");

	public static final RegistryObject<EntityType<PurpleQiOrbEntity>> PURPLE_QI_ORB = ENTITIES.register(
			"purple_qi_orb",
			() -> EntityType.Builder.<PurpleQiOrbEntity>m_20704_(PurpleQiOrbEntity::new, MobCategory.MISC)
					.m_20699_(1.44F, 1.44F)
					.m_20702_(8)
					.m_20717_(1)
					.m_20712_("purple_qi_orb"));

	private ModEntities() {
	}
}
