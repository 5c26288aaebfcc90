// Stand-in for the game's cat.
package net.minecraft;

public class class_1451 extends class_1297 {
	private float field_16286;
	private boolean sitting, ordered, sleeping;
	private class_1657 owner;
	private final class_1408 navigation = new class_1408(this);

	public class_1451(class_1937 world, class_243 pos) { super(world, pos); }

	public void tame(class_1657 owner) { this.owner = owner; }
	public boolean method_6181() { return owner != null; }
	public class_1657 method_35057() { return world.entities.contains(owner) ? owner : null; }
	public boolean method_6172() { return sitting; }
	public void method_6179(boolean b) { sitting = b; }
	public boolean method_24345() { return ordered; }
	public void method_24346(boolean b) { ordered = b; }
	public boolean method_16086() { return sleeping; }
	public void method_16088(boolean b) { sleeping = b; }
	public class_1408 method_5942() { return navigation; }

	/**
	 * Runs no AI goals, unlike the game's mob tick.
	 */
	public void method_5773() {
		navigation.tick();
		super.method_5773();
	}
}
