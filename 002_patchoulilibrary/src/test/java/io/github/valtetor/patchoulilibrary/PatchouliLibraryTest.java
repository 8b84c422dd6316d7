/*
 * Tests a client mod that puts a book button on the inventory screen. It covers config
 * registration, button placement from client config offsets that are reread at each open, and no
 * button when the Patchouli API instance is null. It also covers a book list screen sorted by name
 * with per-row Open buttons and scrolling, and discovery of one stack per registered book. After
 * each test the offsets are reset to their defaults, so a test that changes them cannot affect the
 * next.
 */
package io.github.valtetor.patchoulilibrary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import vazkii.patchouli.api.PatchouliAPI;
import vazkii.patchouli.common.book.BookRegistry;

class PatchouliLibraryTest {
    private final Minecraft minecraft = Minecraft.m_91087_();
    private final LocalPlayer player;

    PatchouliLibraryTest() {
        ModLoader.load();
        player = minecraft.join(new ServerPlayer(new ServerLevel()));
    }

    @AfterEach
    void restore() {
        // Defaults of 10 and -24 place the 22 px button at (82, 13) from the panel at (72, 37).
        loadOffsets(10, -24);
    }

    private static void loadOffsets(int x, int y) {
        Config config = Config.inMemory();
        config.set("patchouli_library.button_x_offset", x);
        config.set("patchouli_library.button_y_offset", y);
        // Loading an in-memory config into the spec replaces the offsets without a file.
        ClientConfig.SPEC.load(config);
    }

    /** Opens the inventory and presses where the book button should be. */
    private Screen openInventoryAndPress(int x, int y) {
        InventoryScreen inventory = new InventoryScreen(player);
        minecraft.m_91152_(inventory);
        // Pressing with button 0; the inventory is returned so callers can tell whether another
        // screen replaced it.
        inventory.m_6375_(x, y, 0);
        return inventory;
    }

    private List<String> render(Screen screen, int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, mouseX, mouseY, 0.0F);
        return graphics.calls;
    }

    @Test
    void startRegistersTheClientConfig() {
        assertEquals("patchouli_library-client.toml", ModLoader.MODS.get("patchouli_library").configs.get(0).getFileName());
    }

    @Test
    void inventoryGetsTheBookButtonAtTheConfiguredOffsets() {
        // The panel is at (72, 37); x comes from the config file, y keeps its default.
        Screen inventory = openInventoryAndPress(0, 0);
        // Hovering inside the button adds the highlight fill under the icon.
        assertTrue(render(inventory, 83, 14).containsAll(List.of("fill 82 13 104 35 80ffffff", "blit patchouli_library:textures/patchi_icon.png 82 13 22 22")));
        // With the mouse outside, the highlight is not drawn.
        assertFalse(render(inventory, 0, 0).contains("fill 82 13 104 35 80ffffff"));
        // The offsets are read again at each open.
        loadOffsets(-30, 5);
        // The new offsets move the button to (42, 42), so (43, 43) now falls inside it and opens
        // the book list.
        openInventoryAndPress(43, 43);
        assertInstanceOf(BookSelectScreen.class, minecraft.f_91080_);
    }

    @Test
    void noButtonWhenThePatchouliApiIsUnreachable() {
        PatchouliAPI.IPatchouliAPI api = PatchouliAPI.instance;
        // With no API instance, pressing where the button sits leaves the inventory open.
        PatchouliAPI.instance = null;
        try {
            Screen inventory = openInventoryAndPress(83, 14);
            assertSame(inventory, minecraft.f_91080_);
        } finally {
            // Restored in finally so later tests see the real API even if an assertion fails.
            PatchouliAPI.instance = api;
        }
    }

    @Test
    void bookListIsSortedByNameAndEachOpenButtonOpensItsBook() {
        Screen inventory = openInventoryAndPress(83, 14);
        Screen list = minecraft.f_91080_;
        List<String> calls = render(list, 0, 0);
        // A count line reports all 8 registered books.
        assertTrue(calls.contains("text 8 books 20 28 aaaaaa"));
        // Names equal but for case keep the registry's order.
        List<String> same = BookRegistry.INSTANCE.books.values().stream().filter(name -> name.equalsIgnoreCase("same")).toList();
        // Keeps only the white book-name texts drawn at x 56 and compares their order. The sort
        // ignores case, since alpha comes before Beta.
        assertEquals(List.of("alpha", "Beta", "Delta", "Epsilon", "Gamma", same.get(0), same.get(1), "Zeta"), calls.stream()
                .filter(call -> call.matches("text .* 56 \\d+ ffffff")).map(call -> call.substring(5, call.indexOf(" 56 "))).toList());
        // Rows start 6 px into the panel at y 48 and are 24 px apart; only Open, x 210 to 289, opens the book.
        assertFalse(list.m_6375_(200, 54 + 24 + 5, 0));
        // Inside the Open button of the second row, which opens Beta.
        assertTrue(list.m_6375_(215, 54 + 24 + 5, 0));
        assertEquals("Beta", minecraft.f_91080_.m_96636_().getString());
        // Reopens the list for the next step.
        minecraft.m_91152_(list);
        // 8 rows of 24 in a 150 px panel scroll by at most 192 - 146 = 46.
        list.m_6050_(100, 100, -5);
        // The eighth row, shifted up by 46, is Zeta.
        assertTrue(list.m_6375_(215, 54 + 7 * 24 - 46 + 5, 0));
        assertEquals("Zeta", minecraft.f_91080_.m_96636_().getString());
        minecraft.m_91152_(list);
        list.m_7379_();
        // Leaving the list returns to the inventory it came from.
        assertSame(inventory, minecraft.f_91080_);
    }

    @Test
    void findBookStacksGivesTheStackOfEveryBook() {
        List<ItemStack> stacks = PatchouliBookDiscovery.findBookStacks(minecraft);
        // The stacks come back in registry order, not in the sorted order the list screen shows.
        assertEquals(BookRegistry.INSTANCE.books.values().stream().toList(), stacks.stream().map(stack -> stack.m_41611_().getString()).toList());
    }
}
