/*
 * Draws the banner's container screen: a 3×3 grid of captured-entity slots, each with a live
 * entity model and a count, plus a soul-power badge below the panel. Entries are read again from
 * the banner stack, through the menu, on every render and every click, so the view follows the
 * item data without caching it. Clicking an occupied slot turns the mouse button and the shifted
 * state into one of six modes. It then sends slot*6+mode as a container button id, and the menu
 * carries out the action. Hovering a slot lists the entity name, its count and the six controls.
 */
package cn.renralia.human_emperor_banner.client;

import cn.renralia.human_emperor_banner.data.BannerData;
import cn.renralia.human_emperor_banner.data.BannerSlotEntry;
import cn.renralia.human_emperor_banner.item.HumanEmperorBannerItem;
import cn.renralia.human_emperor_banner.menu.HumanEmperorBannerMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class HumanEmperorBannerScreen extends AbstractContainerScreen<HumanEmperorBannerMenu> {
    private static final int SLOT_SIZE = 40;
    private static final int GAP = 10;
    private static final int GRID_SIZE = 3;
    /**
     * 40*3 + 10*2 = 140 px per side.
     */
    private static final int PANEL_SIZE = SLOT_SIZE * GRID_SIZE + GAP * (GRID_SIZE - 1);

    /**
     * Button ids are packed as slot*MODES_PER_SLOT + mode, so mode values must stay below 6 to
     * keep slots apart. Example: slot 4 with mode 3 sends 27.
     */
    private static final int MODES_PER_SLOT = 6;

    public HumanEmperorBannerScreen(HumanEmperorBannerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Sizing the image to the panel lets the base class centre the grid.
        this.f_97726_ = PANEL_SIZE;
        this.f_97727_ = PANEL_SIZE;
        // 将标题移出屏幕以隐藏
        this.f_97728_ = 10000;
        this.f_97729_ = 10000;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // 将物品栏标签移出屏幕以隐藏
        this.f_97731_ = 10000;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;

        // Three nested fills give an 8 px halo, a 4 px inner border and the panel itself.
        graphics.m_280509_(x - 8, y - 8, x + PANEL_SIZE + 8, y + PANEL_SIZE + 8, 0x90D7D7D7);
        graphics.m_280509_(x - 4, y - 4, x + PANEL_SIZE + 4, y + PANEL_SIZE + 4, 0x30101010);
        graphics.m_280509_(x, y, x + PANEL_SIZE, y + PANEL_SIZE, 0x40181818);

        List<BannerSlotEntry> entries = getEntries();
        // All nine frames are drawn even when empty; a model and count appear only for indexes
        // that have an entry.
        for (int slot = 0; slot < GRID_SIZE * GRID_SIZE; slot++) {
            int slotX = getSlotX(slot);
            int slotY = getSlotY(slot);
            boolean hovered = isHoveringSlot(slot, mouseX, mouseY);

            int outerColor = hovered ? 0xE8F2F2F2 : 0xB8D0D0D0;
            int innerColor = hovered ? 0x55F4F4F4 : 0x30F0F0F0;
            int glowColor = hovered ? 0x22FFFFFF : 0x12000000;

            graphics.m_280509_(slotX - 1, slotY - 1, slotX + SLOT_SIZE + 1, slotY + SLOT_SIZE + 1, outerColor);
            graphics.m_280509_(slotX, slotY, slotX + SLOT_SIZE, slotY + SLOT_SIZE, innerColor);
            graphics.m_280509_(slotX + 2, slotY + 2, slotX + SLOT_SIZE - 2, slotY + SLOT_SIZE - 2, glowColor);

            if (slot < entries.size()) {
                BannerSlotEntry entry = entries.get(slot);
                // The model is anchored at the slot's horizontal centre, 4 px above its bottom
                // edge.
                int entityX = slotX + SLOT_SIZE / 2;
                int entityY = slotY + SLOT_SIZE - 4;
                renderEntity(graphics, entry, entityX, entityY, mouseX, mouseY);

                String countText = String.valueOf(entry.count());
                // The count is right-aligned 4 px inside the slot's right edge by subtracting the
                // text width.
                graphics.m_280056_(this.f_96547_, countText,
                        slotX + SLOT_SIZE - 4 - this.f_96547_.m_92895_(countText),
                        slotY + SLOT_SIZE - 10,
                        0xFFFFFF,
                        true);
            }
        }

    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background goes first and the badge and tooltips go after super, so the grid drawn
        // by m_7286_ sits between them.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) {
            return;
        }

        List<BannerSlotEntry> entries = getEntries();

        ItemStack bannerStack = this.f_97732_.getBannerStack(this.f_96541_.f_91074_);
        renderSoulPowerBadge(graphics, bannerStack);

        this.m_280072_(graphics, mouseX, mouseY);

        // Only the first hovered slot gets a tooltip, and the method returns after drawing it.
        for (int slot = 0; slot < entries.size(); slot++) {
            if (!isHoveringSlot(slot, mouseX, mouseY)) {
                continue;
            }

            BannerSlotEntry entry = entries.get(slot);
            List<Component> tooltip = new ArrayList<>();
            tooltip.add(entry.entityType().m_20676_());
            tooltip.add(Component.m_237110_("screen.human_emperor_banner.count", entry.count()));
            // The six lines follow the same button and shift mapping that m_6375_ uses.
            tooltip.add(controlLine("screen.human_emperor_banner.controls.action.left_click", ChatFormatting.GREEN, "screen.human_emperor_banner.controls.release_one"));
            tooltip.add(controlLine("screen.human_emperor_banner.controls.action.shift_left_click", ChatFormatting.DARK_GREEN, "screen.human_emperor_banner.controls.release_sixteen"));
            tooltip.add(controlLine("screen.human_emperor_banner.controls.action.right_click", ChatFormatting.GOLD, "screen.human_emperor_banner.controls.refine_one"));
            tooltip.add(controlLine("screen.human_emperor_banner.controls.action.shift_right_click", ChatFormatting.YELLOW, "screen.human_emperor_banner.controls.refine_sixteen"));
            tooltip.add(controlLine("screen.human_emperor_banner.controls.action.middle_click", ChatFormatting.AQUA, "screen.human_emperor_banner.controls.duplicate_one"));
            tooltip.add(controlLine("screen.human_emperor_banner.controls.action.shift_middle_click", ChatFormatting.DARK_AQUA, "screen.human_emperor_banner.controls.duplicate_sixteen"));
            graphics.m_280666_(this.f_96547_, tooltip, mouseX, mouseY);
            return;
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        List<BannerSlotEntry> entries = getEntries();
        for (int slot = 0; slot < entries.size(); slot++) {
            if (!isHoveringSlot(slot, mouseX, mouseY)) {
                continue;
            }

            int mode = 0;
            // Button 2 maps to duplicate and 1 to refine; every other button, including extra
            // mouse buttons, maps to release. m_96638_ picks the sixteen variant.
            if (button == 2) {
                mode = m_96638_() ? HumanEmperorBannerMenu.MODE_DUPLICATE_SIXTEEN : HumanEmperorBannerMenu.MODE_DUPLICATE_ONE;
            } else if (button == 1) {
                mode = m_96638_() ? HumanEmperorBannerMenu.MODE_REFINE_SIXTEEN : HumanEmperorBannerMenu.MODE_REFINE_ONE;
            } else {
                mode = m_96638_() ? HumanEmperorBannerMenu.MODE_RELEASE_SIXTEEN : HumanEmperorBannerMenu.MODE_RELEASE_ONE;
            }

            // Returning true consumes the click. Clicks that miss an occupied slot fall through to
            // super.
            this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, slot * MODES_PER_SLOT + mode);
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    /**
     * Creates a fresh entity from the entry's type in the client level for every slot on every
     * frame. A null or non-living result fails the instanceof check and draws nothing.
     */
    private void renderEntity(GuiGraphics graphics, BannerSlotEntry entry, int x, int y, int mouseX, int mouseY) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        Entity entity = entry.entityType().m_20615_(minecraft.f_91073_);
        if (entity instanceof LivingEntity livingEntity) {
            // The stored sample tag is loaded into the new entity so the model matches the
            // captured mob.
            livingEntity.m_20258_(entry.sampleEntityTag().m_6426_());
            // Size 16; the two offsets are the mouse position relative to a point 24 px above the
            // model's feet, which the inventory renderer uses to turn the model toward the cursor.
            InventoryScreen.m_274545_(graphics, x, y, 16, x - mouseX, y - 24 - mouseY, livingEntity);
        }
    }

    private List<BannerSlotEntry> getEntries() {
        // Returns an empty list before the client player exists, so the draw and hit loops do
        // nothing.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) {
            return List.of();
        }
        ItemStack stack = this.f_97732_.getBannerStack(this.f_96541_.f_91074_);
        return BannerData.getEntries(stack);
    }

    private boolean isHoveringSlot(int slot, double mouseX, double mouseY) {
        int x = getSlotX(slot);
        int y = getSlotY(slot);
        // Bounds are half-open, so pixels in the 10 px gaps belong to no slot.
        return mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE;
    }

    private int getSlotX(int slot) {
        // Example: slot 5 is column 2 and row 1, so it sits 100 px right of and 50 px below the
        // panel's top-left corner.
        int column = slot % GRID_SIZE;
        return this.f_97735_ + column * (SLOT_SIZE + GAP);
    }

    private int getSlotY(int slot) {
        int row = slot / GRID_SIZE;
        return this.f_97736_ + row * (SLOT_SIZE + GAP);
    }

    private static Component controlLine(String actionKey, ChatFormatting actionColor, String descriptionKey) {
        return Component.m_237115_(actionKey).m_130940_(actionColor)
                .m_7220_(Component.m_237113_(": ").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237115_(descriptionKey).m_130940_(ChatFormatting.GRAY));
    }

    private void renderSoulPowerBadge(GuiGraphics graphics, ItemStack bannerStack) {
        String labelText = Component.m_237115_("screen.human_emperor_banner.soul_power_label").getString();
        String valueText = HumanEmperorBannerItem.formatSoulPower(BannerData.getSoulPower(bannerStack));
        int left = this.f_97735_ - 7;
        int top = this.f_97736_ + PANEL_SIZE + 11;
        // The width is at least 74 px and grows with both text widths plus 24 px of padding.
        int width = Math.max(74, this.f_96547_.m_92895_(labelText) + this.f_96547_.m_92895_(valueText) + 24);
        int height = 16;
        // At 3000 soul power or more, every badge colour switches to the red and gold set.
        boolean redSoulPower = BannerData.getSoulPower(bannerStack) >= 3000.0D;
        // The label strip is 10 px wider than the label text. The colon sits at its edge and the
        // value starts 12 px beyond it.
        int labelWidth = this.f_96547_.m_92895_(labelText) + 10;

        graphics.m_280509_(left - 2, top - 2, left + width + 2, top + height + 2, 0x70303030);
        graphics.m_280509_(left - 1, top - 1, left + width + 1, top + height + 1, 0xB8D0D0D0);
        graphics.m_280509_(left, top, left + width, top + height, 0xCC161616);
        graphics.m_280509_(left, top, left + labelWidth, top + height, redSoulPower ? 0x884C1F16 : 0x664A2A6A);
        graphics.m_280056_(this.f_96547_, labelText, left + 4, top + 4, redSoulPower ? 0xF2C98A : 0xE8D8FF, false);
        graphics.m_280056_(this.f_96547_, ":", left + labelWidth, top + 4, 0x9A9A9A, false);
        graphics.m_280056_(this.f_96547_, valueText, left + labelWidth + 12, top + 4, redSoulPower ? 0xD6A23A : 0xF6F1C2, true);
    }
}
