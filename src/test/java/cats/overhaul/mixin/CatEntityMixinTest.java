/*
 * Ticks a cat in a stub world and asserts on its sitting, ordered and sleeping flags, its position
 * and the world's sound log. JUnit makes a fresh instance for each test, so every test starts with
 * its own world and an untamed cat at the origin, and tame() adds an owner player at the given x
 * in that same world.
 */
package cats.overhaul.mixin;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import org.junit.jupiter.api.Test;

class CatEntityMixinTest {
	class_1937 world = new class_1937();
	class_1451 cat = new class_1451(world, at(0));

	class_243 at(double x) { return new class_243(x, 0, 0); }
	void tick(int n) { while (n-- > 0) world.tick(); }
	void tame(double x) { cat.tame(new class_1657(world, at(x))); }

	@Test
	void untamedCatSitsAndSleeps() {
		boolean sat = false, slept = false;
		// Samples 500 times, 500 ticks apart, for 250,000 ticks in all; each state needs to show
		// up at only one sample.
		for (int i = 0; i < 500; i++) {
			tick(500);
			sat |= cat.method_6172();
			slept |= cat.method_16086();
		}
		assertTrue(sat && slept);
	}

	@Test
	void tamedCatSitsByItsStillOwner() {
		tame(1);
		tick(500);
		assertFalse(cat.method_24345() || cat.method_6172());
		tick(500);
		assertTrue(cat.method_24345() && cat.method_6172());
	}

	@Test
	void movedCatStandsUp() {
		cat.method_6179(true);
		cat.method_45319(at(1e-3));
		tick(1);
		assertFalse(cat.method_6172());
		tame(0);
		cat.method_6179(true);
		// Velocity accumulates, so this 0.05 push still leaves 0.03 (0.05 × 0.6) when the 0.2 push
		// below is added to it.
		cat.method_45319(at(0.05));
		tick(1);
		assertTrue(cat.method_6172());
		cat.method_45319(at(0.2));
		tick(1);
		assertFalse(cat.method_6172());
	}

	@Test
	void catSleepsWhenItsOwnerIsAway() {
		tame(10);
		tick(1);
		assertFalse(cat.method_16086());
		tame(50);
		class_1451 left = new class_1451(world, at(0));
		// This owner lives in another world, so method_35057 gives null for left.
		left.tame(new class_1657(new class_1937(), at(0)));
		tick(1);
		assertTrue(cat.method_24345() && cat.method_16086() && !cat.method_6172());
		assertTrue(left.method_24345() && left.method_16086());
	}

	@Test
	void catPlaysWithTheCloserItemUnlessKeptByAPose() {
		class_1542 near = new class_1542(world, at(2));
		new class_1542(world, at(-3));
		class_1451 kept = new class_1451(world, at(0));
		kept.tame(new class_1657(world, at(0)));
		kept.method_24346(true);
		// The cat must head for the item at 2 rather than the one at -3, with exactly one sound
		// logged across the whole world.
		tick(30);
		assertTrue(cat.method_19538().x() > 1);
		assertEquals(1, world.sounds.size());
		tick(270);
		assertNotEquals(at(2), near.method_19538());
		assertEquals(at(0), kept.method_19538());
	}
}
