// Stand-in for the game's dropped item.
package net.minecraft;

public class class_1542 extends class_1297 {
	/**
	 * Holds no item stack, unlike the game's dropped item.
	 */
	public class_1542(class_1937 world, class_243 pos) { super(world, pos); }
}
