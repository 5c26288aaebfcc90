// Stand-in for the game's player.
package net.minecraft;

public class class_1657 extends class_1297 {
	/**
	 * Takes no game profile, unlike the game's player.
	 */
	public class_1657(class_1937 world, class_243 pos) { super(world, pos); }
}
