/*
 * Shows a scrollable list of the Patchouli books known on the client, each row with the book's
 * item icon, its name and an Open button, and opens the chosen book. The book list is loaded and
 * sorted once in the constructor. m_7856_ builds the panel from the current screen size, and the
 * render method recomputes the same rectangle around the panel's drawing. A left click inside the
 * panel is mapped back to a row with the same 24-pixel layout the drawing uses, and that book's id
 * goes to Patchouli. Closing returns to the screen that opened this one.
 */
package io.github.valtetor.patchoulilibrary;

import com.mojang.blaze3d.vertex.Tesselator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.widget.ScrollPanel;

import vazkii.patchouli.api.PatchouliAPI;

public class BookSelectScreen extends Screen {
    /**
     * Screen restored by m_7379_; when opened from the inventory book button this is the inventory
     * screen.
     */
    private final Screen parent;

    /**
     * Filled once at construction, so books registered later only appear in a newly built screen;
     * row index i in the panel is always index i here.
     */
    private final List<PatchouliBookEntry> books = new ArrayList<>();

    private BookScrollPanel bookPanel;

    public BookSelectScreen(Screen parent) {
        super(Component.m_237113_("Patchouli Library"));
        this.parent = parent;

        books.addAll(PatchouliBookDiscovery.findBooks(Minecraft.m_91087_()));

        // Case-insensitive order by shown name, so "apple" sorts before "Banana"; equal names keep
        // discovery order because List.sort is stable.
        books.sort(Comparator.comparing(b -> b.displayName().getString().toLowerCase()));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The panel is inset 20 pixels left and right, starts 48 down below the title and count,
        // and leaves 42 at the bottom; on a 320x240 screen it spans x 20 to 300 and y 48 to 198.
        int panelX = 20;
        int panelY = 48;
        int panelW = this.f_96543_ - 40;
        int panelH = this.f_96544_ - 90;

        this.bookPanel = new BookScrollPanel(Minecraft.m_91087_(), panelW, panelH, panelY, panelX);
        this.m_7787_(bookPanel);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(graphics); // background

        // Title centred at y 12 and the book count at y 28, both above the panel's top at 48.
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, 0xFFFFFF);
        graphics.m_280430_(this.f_96547_, Component.m_237113_(books.size() + " books"), 20, 28, 0xAAAAAA);

        // Repeats the geometry from m_7856_ so the rectangle bracketing the panel matches the
        // panel itself; change both places together.
        int panelX = 20;
        int panelY = 48;
        int panelW = this.f_96543_ - 40;
        int panelH = this.f_96544_ - 90;
        graphics.m_280588_(panelX, panelY, panelX + panelW, panelY + panelH);

        this.bookPanel.m_88315_(graphics, mouseX, mouseY, partialTicks);

        graphics.m_280618_();

        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public void m_7379_() {
        // Closing goes back to the stored parent screen.
        Minecraft.m_91087_().m_91152_(this.parent);
    }

    private final class BookScrollPanel extends ScrollPanel {
        /**
         * Height in pixels of each book row, shared by the content height, the drawing and the
         * click mapping.
         */
        private static final int ROW_HEIGHT = 24;

        public BookScrollPanel(Minecraft client, int width, int height, int top, int left) {
            super(client, width, height, top, left);
        }

        @Override
        protected int getContentHeight() {
            // One row per book, so 10 books give 240 pixels of scrollable content and an empty
            // list gives 0.
            return Math.max(0, BookSelectScreen.this.books.size() * ROW_HEIGHT);
        }

        /**
         * Left empty so nothing is painted behind the rows.
         */
        @Override
        protected void drawBackground(GuiGraphics guiGraphics, Tesselator tess, float partialTicks) {
        }

        @Override
        public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
            super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        }

        @Override
        protected void drawPanel(GuiGraphics guiGraphics, int entryRight, int relativeY, Tesselator tess, int mouseX, int mouseY) {
            // Rows start 2 pixels below the content top and row i sits at y + 24*i, so with
            // relativeY 48 the third row (i = 2) starts at 98.
            int y = relativeY + 2;
            for (int i = 0; i < BookSelectScreen.this.books.size(); i++) {
                PatchouliBookEntry book = BookSelectScreen.this.books.get(i);
                int rowY = y + i * ROW_HEIGHT;

                // item icon
                ItemStack stack = book.itemStack();
                int iconX = this.left + 12;
                int iconY = rowY + 4;
                // Push and pop around the translate keep the icon offset from shifting the name
                // and button drawn after it.
                guiGraphics.m_280168_().m_85836_();
                guiGraphics.m_280168_().m_252880_(iconX, iconY, 0);
                guiGraphics.m_280480_(stack, 0, 0);
                guiGraphics.m_280370_(BookSelectScreen.this.f_96547_, stack, 0, 0);
                guiGraphics.m_280168_().m_85849_();

                // book name text
                String name = book.displayName().getString();
                int textX = iconX + 24;
                int textY = rowY + 6;
                guiGraphics.m_280488_(BookSelectScreen.this.f_96547_, name, textX, textY, 0xFFFFFF);

                // The Open strip is 80 pixels wide and ends 10 pixels before the panel's right
                // edge; with left 20 and width 280 it spans x 210 to 290.
                int buttonX = this.left + this.width - 90;
                int buttonWidth = 80;
                // Half-open bounds: a row's last pixel line rowY+23 highlights it, while rowY+24
                // already belongs to the next row.
                if (mouseX >= buttonX && mouseX < buttonX + buttonWidth && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT) {
                    guiGraphics.m_280509_(buttonX, rowY, buttonX + buttonWidth, rowY + ROW_HEIGHT, 0x80FFFFFF); // highlighted background
                }
                guiGraphics.m_280488_(BookSelectScreen.this.f_96547_, "Open", buttonX + 10, rowY + 6, 0xFFFFFF);
            }
        }

        /**
         * Same half-open rectangle test drawPanel uses for its highlight, so the highlighted strip
         * is exactly the clickable one.
         */
        private boolean isMouseOverButton(double mouseX, double mouseY, int buttonX, int buttonY, int buttonWidth, int buttonHeight) {
            return mouseX >= buttonX && mouseX < buttonX + buttonWidth && mouseY >= buttonY && mouseY < buttonY + buttonHeight;
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // Only respond to buttons when clicking within the panel area
            if (button == 0 && this.m_5953_(mouseX, mouseY)) {
                // compute row under cursor the same way drawPanel lays rows out
                int y = this.top + this.border - (int) this.scrollDistance + 2;
                // Rows adjoin without gaps and the bounds are half-open, so at most one row can
                // match; with y 50 and a click at mouseY 100 in the strip, row 2 (100 to 123)
                // matches and the third book in sorted order opens.
                for (int i = 0; i < BookSelectScreen.this.books.size(); i++) {
                    int rowY = y + i * ROW_HEIGHT;
                    int buttonX = this.left + this.width - 90;
                    int buttonW = 80;
                    if (isMouseOverButton(mouseX, mouseY, buttonX, rowY, buttonW, ROW_HEIGHT)) {
                        // determine book by index
                        BookSelectScreen.this.openBook(BookSelectScreen.this.books.get(i).bookId());
                        return true;
                    }
                }
            }
            // Other mouse buttons, clicks outside the panel and clicks beside the Open strips fall
            // through to ScrollPanel's own handling.
            return super.m_6375_(mouseX, mouseY, button);
        }

        @Override
        public NarratableEntry.NarrationPriority m_142684_() {
            // Priority NONE together with the empty output method below means the panel adds
            // nothing to narration.
            return NarratableEntry.NarrationPriority.NONE;
        }

        @Override
        public void m_142291_(NarrationElementOutput narrationElementOutput) {
        }
    }

    private void openBook(ResourceLocation bookId) {
        // Clears the current screen, using the same call m_7379_ makes with the parent, before
        // Patchouli opens the book.
        Minecraft.m_91087_().m_91152_(null);

        PatchouliAPI.get().openBookGUI(bookId);
    }
}
