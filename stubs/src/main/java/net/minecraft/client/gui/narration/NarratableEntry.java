// Stand-in for Minecraft's NarratableEntry.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
	enum NarrationPriority {
		NONE, HOVERED, FOCUSED
	}

	NarrationPriority m_142684_();

	void m_142291_(NarrationElementOutput output);
}
