/*
 * Tests the banner menu. It checks that sneak-use opens the menu for whichever hand holds the
 * banner, and covers the six button ids that release, refine or duplicate one or sixteen of a
 * stored mob. It also checks the screen's grid drawing and how it turns mouse clicks into button
 * ids. Helpers fill a banner with villagers through the capture routine, open the menu by sneaking
 * and using the item, and count villagers in the level to see what a release put back.
 */
package cn.renralia.human_emperor_banner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.renralia.human_emperor_banner.client.HumanEmperorBannerScreen;
import cn.renralia.human_emperor_banner.data.BannerData;
import cn.renralia.human_emperor_banner.menu.HumanEmperorBannerMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

import org.junit.jupiter.api.Test;

class MenuTest extends GameTest {
    private ItemStack bannerWithVillagers(double soulPower, int villagers) {
        ItemStack banner = banner(soulPower);
        for (int i = 0; i < villagers; i++) {
            capture(banner, spawn("minecraft:villager"));
        }
        return banner;
    }

    private AbstractContainerMenu open() {
        player.m_20260_(true);
        bannerItem.m_7203_(level, player, InteractionHand.MAIN_HAND);
        // Returns whatever menu the use left open on the player.
        return player.f_36096_;
    }

    private long villagersAround() {
        return level.entities().stream().filter(Villager.class::isInstance).count();
    }

    @Test
    void sneakUseOpensTheMenuAndItsScreenForTheHandHoldingTheBanner() {
        ItemStack banner = new ItemStack(bannerItem);
        player.m_21008_(InteractionHand.OFF_HAND, banner);
        // Without sneaking the use passes, and no menu opens.
        assertEquals(InteractionResult.PASS, bannerItem.m_7203_(level, player, InteractionHand.OFF_HAND).m_19089_());
        assertEquals(null, player.f_36096_);
        player.m_20260_(true);
        assertEquals(InteractionResult.CONSUME, bannerItem.m_7203_(level, player, InteractionHand.OFF_HAND).m_19089_());
        assertEquals(InteractionHand.OFF_HAND, ((HumanEmperorBannerMenu) player.f_36096_).getHand());
        // The menu records the hand on both sides, so buttons act on the off-hand stack.
        assertEquals(InteractionHand.OFF_HAND, ((HumanEmperorBannerMenu) client.f_36096_).getHand());
        assertInstanceOf(HumanEmperorBannerScreen.class, Minecraft.m_91087_().f_91080_);
        // The screen is cleared so the next assertion proves the use-on-block path opens it again.
        Minecraft.m_91087_().m_91152_(null);
        assertEquals(InteractionResult.CONSUME, bannerItem.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND)));
        assertInstanceOf(HumanEmperorBannerScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void buttonsReleaseRefineAndDuplicateOneAndTheClientSeesTheChange() {
        ItemStack banner = bannerWithVillagers(0, 3);
        AbstractContainerMenu menu = open();
        assertTrue(menu.m_6366_(player, HumanEmperorBannerMenu.MODE_RELEASE_ONE));
        // Captured villagers leave the level, so the single villager counted is the one released.
        assertEquals(1, villagersAround());
        assertTrue(menu.m_6366_(player, HumanEmperorBannerMenu.MODE_REFINE_ONE));
        // A 20-health villager is worth 50.
        assertEquals(50.0D, BannerData.getSoulPower(banner));
        assertTrue(menu.m_6366_(player, HumanEmperorBannerMenu.MODE_DUPLICATE_ONE));
        // Of 3 stored, one was released, one refined and one duplicated, leaving 2. The duplicate
        // spent the 50 just gained, and both values are read from the client's copy.
        assertEquals(0.0D, BannerData.getSoulPower(client.m_21205_()));
        assertEquals(2, BannerData.getEntries(client.m_21205_()).get(0).count());
        // A stored mob whose type is no longer registered is neither refined nor released as another type.
        ItemStack gone = bannerWithVillagers(0, 1);
        // banner() put this new stack in the main hand, so the open menu now acts on it. The first
        // stored entry's id is rewritten to a type that is not registered.
        gone.m_41783_().m_128437_(BannerData.SLOTS_TAG, 10).m_128728_(0).m_128437_("Entities", 10).m_128728_(0).m_128359_("id", "gone:mob");
        assertFalse(menu.m_6366_(player, HumanEmperorBannerMenu.MODE_REFINE_ONE));
        assertFalse(menu.m_6366_(player, HumanEmperorBannerMenu.MODE_RELEASE_ONE));
        // The refine failed, so no soul power was gained.
        assertEquals(0.0D, BannerData.getSoulPower(gone));
    }

    @Test
    void sixteenTakesWhatIsStoredAndDuplicatesWhatSoulPowerPays() {
        ItemStack banner = bannerWithVillagers(0, 3);
        AbstractContainerMenu menu = open();
        assertTrue(menu.m_6366_(player, HumanEmperorBannerMenu.MODE_REFINE_SIXTEEN));
        // Only 3 are stored, so refining sixteen takes all 3: 3 * 50 = 150.
        assertEquals(150.0D, BannerData.getSoulPower(banner));
        assertFalse(BannerData.hasAnyEntity(banner));
        capture(banner, spawn("minecraft:villager"));
        BannerData.setSoulPower(banner, 120);
        assertTrue(menu.m_6366_(player, HumanEmperorBannerMenu.MODE_DUPLICATE_SIXTEEN));
        // 120 pays for two duplicates at 50 each, leaving 20 and a slot of 3.
        assertEquals(20.0D, BannerData.getSoulPower(banner));
        // 20 is less than the 50 one duplicate costs.
        assertFalse(menu.m_6366_(player, HumanEmperorBannerMenu.MODE_DUPLICATE_ONE));
        assertTrue(menu.m_6366_(player, HumanEmperorBannerMenu.MODE_RELEASE_SIXTEEN));
        // Releasing sixteen puts back the 3 stored villagers.
        assertEquals(3, villagersAround());
        assertFalse(BannerData.hasAnyEntity(banner));
        assertFalse(menu.m_6366_(player, -1));
        // Ids outside the six modes are rejected.
        assertFalse(menu.m_6366_(player, 6));
    }

    @Test
    void screenDrawsTheGridAndSendsClicksAsButtonIds() {
        ItemStack banner = bannerWithVillagers(3000, 2);
        open();
        Screen screen = Minecraft.m_91087_().f_91080_;
        // A 140 px panel centred in 320x240.
        int left = 90;
        int top = 50;
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, left + 5, top + 5, 0.0F);
        // The first slot draws the villager at (110, 86) with its count of 2 beside it.
        assertTrue(graphics.calls.contains("entity villager 110 86 16"));
        assertTrue(graphics.calls.contains("text 2 120 80 ffffff"));
        // The banner's soul power is drawn at the panel's foot.
        assertTrue(graphics.calls.contains("text 3000 165 205 d6a23a"));
        assertTrue(graphics.calls.contains("tooltip Villager | Count: 2 | Left click: Release 1 | Shift + left click: Release 16"
                + " | Right click: Refine 1 into soul power | Shift + right click: Refine 16 into soul power"
                + " | Middle click: Duplicate 1 with soul power | Shift + middle click: Duplicate 16 with soul power"));
        // The point 40 px right of the first slot hits an empty slot, so the click is refused.
        assertFalse(screen.m_6375_(left + 45, top + 5, 0));
        Screen.shiftDown = true;
        // A shift + right click on the first slot sends refine-sixteen. Both villagers become 2 *
        // 50 = 100, taking 3000 to 3100 on both sides.
        assertTrue(screen.m_6375_(left + 5, top + 5, 1));
        Screen.shiftDown = false;
        assertEquals(3100.0D, BannerData.getSoulPower(banner));
        assertEquals(3100.0D, BannerData.getSoulPower(client.m_21205_()));
    }
}
