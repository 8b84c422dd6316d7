/*
 * Adds a 22-pixel icon button to the inventory screen each time that screen finishes initialising,
 * placed by the client config offsets, and the button opens the book selector with the inventory
 * as its parent. The button is skipped when looking up the Patchouli API throws.
 */
package io.github.valtetor.patchoulilibrary;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.ScreenEvent;

import vazkii.patchouli.api.PatchouliAPI;

public final class InventoryScreenHandler {
    private static final ResourceLocation PATCHOULI_ICON = new ResourceLocation("patchouli_library", "textures/patchi_icon.png");

    private InventoryScreenHandler() {}

    /**
     * Button with an empty message whose drawing is replaced by an optional hover tint and the
     * icon texture.
     */
    private static class ImageButton extends Button {
        public ImageButton(int x, int y, OnPress onPress) {
            super(x, y, 22, 22, Component.m_237119_(), onPress, f_252438_);
        }

        @Override
        public void m_87963_(GuiGraphics gui, int mouseX, int mouseY, float partialTicks) {
            // optional hover tint
            if (this.m_274382_()) {
                gui.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + 22, this.m_252907_() + 22, 0x80FFFFFF);
            }
            // draw the 22x22 icon texture from UV 0,0
            gui.m_280163_(PATCHOULI_ICON, this.m_252754_(), this.m_252907_(), 0f, 0f, 22, 22, 22, 22);
        }
    }

    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // Any other screen is ignored; the pattern variable supplies the gui origin used below.
        if (!(event.getScreen() instanceof InventoryScreen screen)) return;
        try {
            // Only probes that the API can be reached; if the lookup throws, an error line is
            // printed and the inventory gets no button.
            PatchouliAPI.get();
        } catch (Exception e) {
            System.err.println("[Patchouli Library] Error: patchouli API Not found");
            return;
        }

        // For example, gui left 100 and top 50 with the default offsets put the button at (104,
        // 26).
        int x = screen.getGuiLeft() + ClientConfig.buttonXOffset.get();
        int y = screen.getGuiTop() + ClientConfig.buttonYOffset.get();

        // Passing the inventory as parent makes closing the selector return to it.
        event.addListener(new ImageButton(x, y, b -> Minecraft.m_91087_().m_91152_(new BookSelectScreen(screen))));
    }
}
