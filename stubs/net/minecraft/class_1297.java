// Stand-in for the game's Entity, on the ground under gravity: its speed slows and stops once small.
package net.minecraft;

public class class_1297 {
	final class_1937 world;
	class_243 pos, vel = new class_243(0, 0, 0);

	public class_1297(class_1937 world, class_243 pos) {
		this.world = world;
		this.pos = pos;
		world.entities.add(this);
	}

	public class_243 method_19538() { return pos; }
	public class_243 method_18798() { return vel; }
	public void method_45319(class_243 v) { vel = vel.method_1031(v.x(), v.y(), v.z()); }
	public String method_5845() { return toString(); }
	public double method_5858(class_1297 e) { return pos.method_1031(-e.pos.x(), -e.pos.y(), -e.pos.z()).method_1027(); }
	public boolean method_24516(class_1297 e, double r) { return method_5858(e) < r * r; }
	public class_1937 method_37908() { return world; }
	/**
	 * Only logs the name and tick; no sound plays.
	 */
	public void method_5783(String sound, float volume, float pitch) { world.sounds.add(sound + "@" + world.time); }
	/**
	 * Has an empty body, whereas the game's version turns the entity to face the point.
	 */
	public void method_5702(class_2183.class_2184 anchor, class_243 p) {}

	public void method_5773() {
		pos = pos.method_1031(vel.x(), 0, vel.z());
		double slow = vel.method_37268() < 1e-4 ? 0 : 0.6;
		vel = new class_243(vel.x() * slow, -0.0784, vel.z() * slow);
	}
}
