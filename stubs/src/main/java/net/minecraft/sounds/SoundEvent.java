// Stand-in for Minecraft's SoundEvent: a sound named by its field.
package net.minecraft.sounds;

public record SoundEvent(String name) {
	@Override
	public String toString() {
		return name;
	}
}
