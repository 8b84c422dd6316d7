// Stand-in for Youkai's Homecoming's GeneralEventHandlers.
package dev.xkmc.youkaishomecoming.events;

public class GeneralEventHandlers {
}
