// Stand-in for Forge's ForgeRegistries: the registries this project uses, with the vanilla entity types it names.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public final class ForgeRegistries {
	public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
	public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(new ResourceLocation("minecraft", "pig"));
	public static final ForgeRegistry<MenuType<?>> MENU_TYPES = new ForgeRegistry<>();

	static {
		// Only these six vanilla entity types are registered; any other id yields the pig through
		// the registry default.
		vanilla("player", null, MobCategory.MISC, 0.6F, 1.8F, 20.0F);
		vanilla("villager", Villager::new, MobCategory.MISC, 0.6F, 1.95F, 20.0F);
		vanilla("ender_dragon", EnderDragon::new, MobCategory.MONSTER, 16.0F, 8.0F, 200.0F);
		vanilla("wither", WitherBoss::new, MobCategory.MONSTER, 0.9F, 3.5F, 300.0F);
		// One hostile and one passive mob, so that a run has mobs to use.
		vanilla("zombie", Monster::new, MobCategory.MONSTER, 0.6F, 1.95F, 20.0F);
		// Like the zombie above, which is a plain Monster rather than vanilla's Zombie, the pig
		// builds a plain Mob and has none of vanilla Pig's behaviour.
		vanilla("pig", Mob::new, MobCategory.CREATURE, 0.9F, 0.9F, 10.0F);
	}

	private ForgeRegistries() {
	}

	private static <T extends Entity> void vanilla(String name, EntityType.EntityFactory<T> factory, MobCategory category,
			float width, float height, float maxHealth) {
		EntityType<T> type = EntityType.Builder.m_20704_(factory, category).m_20699_(width, height).m_20712_(name);
		type.maxHealth = maxHealth;
		ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
	}

	public static final class Keys {
		public static final ForgeRegistry<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = new ForgeRegistry<>();

		private Keys() {
		}
	}
}
