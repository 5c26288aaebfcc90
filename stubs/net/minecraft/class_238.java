// Stand-in for the game's Box.
package net.minecraft;

public record class_238(class_243 min, class_243 max) {
	/**
	 * Upper bounds count as inside here, whereas the game's Box excludes them.
	 */
	boolean contains(class_243 p) {
		return min.x() <= p.x() && p.x() <= max.x() && min.y() <= p.y() && p.y() <= max.y() && min.z() <= p.z() && p.z() <= max.z();
	}
}
