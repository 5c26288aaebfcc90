// Stand-in for the game's World: holds entities, ticks them and records the sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1937 {
	final List<class_1297> entities = new ArrayList<>();
	public final List<String> sounds = new ArrayList<>();
	int time;

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> p) {
		// Checks positions only, whereas the game intersects entity bounding boxes with the box.
		return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> box.contains(e.pos) && p.test(e)).toList();
	}

	public void tick() {
		time++;
		for (class_1297 e : List.copyOf(entities)) e.method_5773();
	}
}
