// Stand-in for the game's Vec3d.
package net.minecraft;

public record class_243(double x, double y, double z) {
	public class_243 method_1031(double dx, double dy, double dz) { return new class_243(x + dx, y + dy, z + dz); }
	public double method_1027() { return x * x + y * y + z * z; }
	public double method_37268() { return x * x + z * z; }
}
