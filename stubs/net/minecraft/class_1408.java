// Stand-in for the game's mob navigation: steers straight at the target until a block away.
package net.minecraft;

public class class_1408 {
	private final class_1297 mob;
	private class_1297 target;
	private double speed;

	class_1408(class_1297 mob) { this.mob = mob; }

	/**
	 * Returns nothing, whereas the game's version reports whether a path was found.
	 */
	public void method_6335(class_1297 target, double speed) {
		this.target = target;
		this.speed = speed;
	}

	public boolean method_23966() { return target != null; }

	void tick() {
		double d = target == null ? 0 : Math.sqrt(target.method_5858(mob)), k = speed * 0.1 / d;
		if (d < 1) target = null;
		else mob.vel = new class_243((target.pos.x() - mob.pos.x()) * k, (target.pos.y() - mob.pos.y()) * k, (target.pos.z() - mob.pos.z()) * k);
	}
}
