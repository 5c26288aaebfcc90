// Stand-in for the game's sound events.
package net.minecraft;

public class class_3417 {
	/**
	 * A plain string, whereas the game's sound events are SoundEvent objects.
	 */
	public static final String field_14741 = "cat";
}
