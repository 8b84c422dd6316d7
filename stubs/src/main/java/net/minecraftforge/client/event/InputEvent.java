// Stand-in for Forge's InputEvent.MouseButton.Pre: a mouse button, before the game handles it.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
	public static class MouseButton extends InputEvent {
		private final int button;
		private final int action;

		/**
		 * No modifier keys are kept; Forge's event also gives them.
		 */
		protected MouseButton(int button, int action) {
			this.button = button;
			this.action = action;
		}

		public int getButton() {
			return button;
		}

		public int getAction() {
			return action;
		}

		public static class Pre extends MouseButton {
			public Pre(int button, int action) {
				super(button, action);
			}
		}
	}
}
