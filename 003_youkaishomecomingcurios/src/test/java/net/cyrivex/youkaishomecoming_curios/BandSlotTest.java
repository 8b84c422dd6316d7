/*
 * Checks that loading the mod gives players a Curios band slot, and that a Touhou hat worn there
 * acts as a head hat does: it ticks on server player ticks but not client ones, powers danmaku
 * shots unless the head has its own hat, reacts to its wearer's finalized attacks, and satisfies
 * head equipment predicates that name its item. Each test wears items through wearInBand and
 * drives the game through events, item use or the attack listener. It then reads the hat's effects
 * back as counters in its tag through count.
 */
package net.cyrivex.youkaishomecoming_curios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.xkmc.l2damagetracker.contents.attack.AttackCache;
import dev.xkmc.youkaishomecoming.content.item.curio.hat.TouhouHatItem;
import dev.xkmc.youkaishomecoming.content.item.danmaku.DanmakuItem;
import dev.xkmc.youkaishomecoming.events.YHAttackListener;
import dev.xkmc.youkaishomecoming.init.registrate.YHItems;

import java.util.Set;

import net.minecraft.advancements.critereon.EntityEquipmentPredicate;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class BandSlotTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);
    private final ItemStack hat = new ItemStack(new TouhouHatItem(new Item.Properties()));

    BandSlotTest() {
        // JUnit builds a new instance for each test, so every test loads the mods first and gets
        // its own level, player and hat.
        ModLoader.load();
    }

    /**
     * Equips index 0 of the player's band slot; with no curios inventory the Optional is empty and
     * the call does nothing, so a missing slot only shows up in a later assertion.
     */
    private static void wearInBand(Player player, ItemStack stack) {
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> handler.setEquippedCurio("band", 0, stack));
    }

    /**
     * Reads the int counter under key, giving 0 for a stack with no tag, so a hat that never
     * reacted reads 0.
     */
    private static int count(ItemStack stack, String key) {
        return stack.m_41782_() ? stack.m_41783_().m_128451_(key) : 0;
    }

    @Test
    void startLoadsTheModAndPlayersGetABandSlot() {
        assertTrue(ModLoader.MODS.get("youkaishomecoming_curios").instance instanceof YoukaisHomecomingCurios);
        assertTrue(CuriosApi.getCuriosInventory(player).isPresent());
        wearInBand(player, hat);
        // This check sits inside ifPresent and would be skipped without an inventory, which is why
        // presence is asserted first.
        CuriosApi.getCuriosInventory(player).ifPresent(handler -> assertEquals(hat, handler.findCurios("band").get(0).stack()));
    }

    @Test
    void hatsInTheBandSlotTickOnServerPlayerTicksOnly() {
        wearInBand(player, hat);
        // One tick posts its start and its end phase; the hat ticks once.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        assertEquals(1, count(hat, "WornTicks"));
        Player client = Minecraft.m_91087_().join(player);
        // The copy carries the server tick's count of 1, so reading 1 after the client tick shows
        // that the client player's tick added nothing.
        ItemStack clientHat = hat.m_41777_();
        wearInBand(client, clientHat);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, client));
        assertEquals(1, count(clientHat, "WornTicks"));
    }

    @Test
    void danmakuCountsABandHatAsWornUnlessTheHeadHasOne() {
        DanmakuItem danmaku = new DanmakuItem(new Item.Properties());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(danmaku));
        // With no hat on the head or in the band slot, the use is only consumed.
        assertEquals(InteractionResult.CONSUME, danmaku.m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());
        wearInBand(player, hat);
        // The band hat now counts as worn: the use succeeds and the shot is counted on it.
        assertEquals(InteractionResult.SUCCESS, danmaku.m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());
        assertEquals(1, count(hat, "Shots"));
        ItemStack headHat = new ItemStack(new TouhouHatItem(new Item.Properties()));
        // Once the head holds its own hat, that hat takes the shot and the band hat stays at 1.
        player.m_8061_(EquipmentSlot.HEAD, headHat);
        danmaku.m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, count(headHat, "Shots"));
        assertEquals(1, count(hat, "Shots"));
    }

    @Test
    void bandHatsReactWhenTheWearersAttackIsFinalized() {
        wearInBand(player, hat);
        // The target is a pig made from its registered entity type.
        Mob target = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("minecraft", "pig")).m_20615_(level);
        // Damage is finalized for the player's 4-point attack on the pig, with an empty stack as
        // the weapon.
        new YHAttackListener().onDamageFinalized(new AttackCache(new LivingDamageEvent(target, new DamageSource(player, player), 4.0F)), ItemStack.f_41583_);
        assertEquals(1, count(hat, "Hits"));
        // A mob has no curios, so only its own head hat reacts.
        Mob attacker = (Mob) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("minecraft", "zombie")).m_20615_(level);
        // The zombie's copy already holds 1 Hit from the player's attack, so 2 after the zombie
        // attacks means that attack added exactly one.
        ItemStack mobHat = hat.m_41777_();
        attacker.m_8061_(EquipmentSlot.HEAD, mobHat);
        new YHAttackListener().onDamageFinalized(new AttackCache(new LivingDamageEvent(player, new DamageSource(attacker, attacker), 4.0F)), ItemStack.f_41583_);
        assertEquals(2, count(mobHat, "Hits"));
    }

    @Test
    void aRumiaHairbandInTheBandSlotSatisfiesPredicatesThatNameIt() {
        // Both predicates test head equipment: one names the hairband item, the other the test
        // hat's item.
        EntityEquipmentPredicate namesHairband = new EntityEquipmentPredicate(new ItemPredicate(Set.of(YHItems.RUMIA_HAIRBAND.get())));
        EntityEquipmentPredicate namesOther = new EntityEquipmentPredicate(new ItemPredicate(Set.of(hat.m_41720_())));
        assertFalse(namesHairband.m_32193_(player));
        wearInBand(player, new ItemStack(YHItems.RUMIA_HAIRBAND.get()));
        // Passes though the head is empty, since only the band slot holds the hairband.
        assertTrue(namesHairband.m_32193_(player));
        // A band item matches only predicates that name its own item.
        assertFalse(namesOther.m_32193_(player));
        // A null item set demands nothing, so this holds whatever is worn.
        assertTrue(new EntityEquipmentPredicate(new ItemPredicate(null)).m_32193_(player));
    }
}
