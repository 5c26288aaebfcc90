/*
 * Adds extra per-tick behaviour to class_1451 by injecting onTick at the head of its tick method,
 * so it runs before the entity's own tick logic. Each tick it applies the owner-distance and
 * movement checks, records the owner's position and, on most ticks, looks for nearby class_1542
 * items to chase and push. Every 500th tick it rolls random pose changes. Per-instance fields
 * carry state between ticks, and notinmoodtoplay, set by the pose helpers earlier in a tick, gates
 * item play later in the same tick.
 */
package cats.overhaul.mixin;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import net.minecraft.class_1451;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_2183;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3417;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1451.class)
public abstract class CatEntityMixin {

	@Shadow private float field_16286;
	private static final Logger LOGGER = LogManager.getLogger("CatEntityMixin");
	/**
	 * Reset when it reaches 500, so the pose rolls in onTick run once per 500 ticks for each
	 * entity.
	 */
	private int tickCounter = 0;
	int playtick = 0;
	int numberofthrows=0;
	private boolean ownernearby=false;
	/**
	 * Rolling window of at most 500 owner positions, one added per tick while method_6181 is true
	 * and an owner is returned; the head is the oldest sample.
	 */
	private Queue<class_243> ownerPositions = new LinkedList<>();
	/**
	 * Push vectors handed to method_45319 on a throw; the nested random rolls in
	 * detectAndMoveToItems pick which one is used.
	 */
	class_243 itemspeed = new class_243(0.6, 0, 0.3);
	class_243 itemspeed1 = new class_243(0.3, 0.5, -0.6); 
	class_243 itemspeed2 = new class_243(-0.8, 0.2, 0.4);
	class_243 itemspeed3 = new class_243(0, 0, 0.5);
	/**
	 * Speed threshold for CorrectTamedCat, which compares against its square, 0.1 × 0.1 = 0.01.
	 */
	double tamedspeed = 0.1;
	boolean notinmoodtoplay = false;

	@Shadow
	public abstract void method_5773();

	@Inject(method = "tick", at = @At("HEAD"))
	private void onTick(CallbackInfo info) {
		class_1451 cat = (class_1451) (Object) this;
		synchronized (cat) {
			if(cat.method_6181()){
				handleOwnerDisconnected(cat);
			}

			tickCounter++;
			if (tickCounter == 500) {
				tickCounter = 0;

				if (!cat.method_6181()) {
					handleUntamedCatBehavior(cat);
				} else {
					handleTamedCatBehavior(cat);
				}
			}
			if ((cat.method_6172() || cat.method_16086()) && !cat.method_6181()) {
				correctCatState(cat);
				notinmoodtoplay=true;
			}
			if (cat.method_24345() && cat.method_6181() && !cat.method_16086()) {
				cat.method_6179(true);
			}
		}
		if (cat.method_6172()||cat.method_16086()) {
			if (cat.method_6181()) {
				CorrectTamedCat(cat);
				notinmoodtoplay=true;
			}
		}
		if(cat.method_6181()){
			Trackownerpos((class_1657) cat.method_35057());
		}
		// This fails only when method_16086 and method_6172 are both true, so item play is checked
		// on nearly every tick; the call sees the flag as left by the earlier steps of this tick,
		// and clearing it afterwards makes the next tick start from false.
		if (!cat.method_16086()||!cat.method_6172()) {
			detectAndMoveToItems(cat);
			notinmoodtoplay=false;
		}
	}

	private void handleUntamedCatBehavior(class_1451 cat) {
		// Passes with 50% chance in an eligible window; the inner 10% roll then swaps the pose, so
		// about 5% of eligible windows end with method_16088(true) rather than method_6179(true).
		if (!cat.method_5942().method_23966() && (!cat.method_6172()||!cat.method_16086()) && Math.random() < 0.5) {
			cat.method_16088(false);
			cat.method_6179(true);
			notinmoodtoplay=true;
			LOGGER.info("Untamed cat set to sitting pose: " + cat.method_5845());

			if (Math.random() < 0.1 && (!cat.method_6172()||!cat.method_16086())) {
				cat.method_6179(false);
				cat.method_16088(true);
				notinmoodtoplay=true;
				LOGGER.info("Untamed cat set to sleeping pose: " + cat.method_5845());
			}
		}
	}

	private void handleTamedCatBehavior(class_1451 cat) {
		if (cat.method_6172()&& Math.random() < 0.5) {
			cat.method_6179(false);
			cat.method_16088(true);
			notinmoodtoplay=true;
			LOGGER.info("Tamed cat set to sleeping pose: " + cat.method_5845());
		} else if (Math.random() < 0.2 && cat.method_16086()) {
			cat.method_16088(false);
			cat.method_6179(true);
			notinmoodtoplay=true;
			LOGGER.info("Tamed cat woke up: " + cat.method_5845());
		}
		// Runs after either roll, so an idle owner can override the pose just set.
		Catidle(cat);
	}

	@Unique
	private void correctCatState(class_1451 cat) {
		// Only horizontal speed counts: gravity keeps the vertical one nonzero at rest.
		if (cat.method_18798().method_37268() != 0) {
			cat.method_6179(false);
			cat.method_16088(false);
			LOGGER.info("Cat corrected to standing pose: " + cat.method_5845());
			notinmoodtoplay=false;
		}
	}

	private void CorrectTamedCat(class_1451 cat) {
		if (cat.method_18798().method_1027() > tamedspeed * tamedspeed) {
			cat.method_6179(false);
			cat.method_16088(false);
			LOGGER.info("Cat corrected to standing pose: " + cat.method_5845());
			notinmoodtoplay=false;
		}
	}

	private void handleOwnerDisconnected(class_1451 cat) {
		class_1657 owner = (class_1657) cat.method_35057();

		// An absent owner counts as not nearby, so the flags below are set whenever no owner is
		// returned.
		ownernearby = owner != null && owner.method_24516(cat, 40.0);
		if (!ownernearby) {
			cat.method_6179(false);
			cat.method_24346(true);
			cat.method_16088(true);
			notinmoodtoplay=true;
		}
	}

	private void Trackownerpos(class_1657 owner) {
		if (owner == null) return;

		class_243 currentPosition = owner.method_19538();
		// Dropping the oldest entry before adding keeps the size at 500 once full, so the head is
		// always 500 samples older than the newest.
		if (ownerPositions.size() >= 500) {
			ownerPositions.poll();  // 移除最旧的位置记录
		}
		ownerPositions.add(currentPosition);
	}

	private boolean isPlayerIdle(class_1657 owner) {
		// Until the window is full there is no 500-sample baseline, so the owner is never reported
		// idle; equality is exact, so any position change at all counts as movement.
		if (ownerPositions.size() < 500) return false;

		class_243 oldPosition = ownerPositions.peek();
		class_243 currentPosition = owner.method_19538();

		return oldPosition.equals(currentPosition);
	}

	private void Catidle(class_1451 cat){
		class_1657 owner = (class_1657) cat.method_35057();
		if(owner != null && isPlayerIdle(owner)){
			cat.method_24346(true);
			cat.method_6179(true);
			notinmoodtoplay=true;
		}
	}

	private void detectAndMoveToItems(class_1451 cat) {
		// Box reaches 5 blocks in every direction from the cat, 10 per side.
		class_238 box = new class_238(cat.method_19538().method_1031(-5, -5, -5), cat.method_19538().method_1031(5, 5, 5));
		List<class_1542> items = cat.method_37908().method_8390(class_1542.class, box, item -> true);

		if (!items.isEmpty() && !notinmoodtoplay) {
			// Linear scan for the smallest method_5858 value to the cat; on ties the earlier item
			// in the list is kept.
			class_1542 closestItem = items.get(0);
			for (class_1542 item : items) {
				if (item.method_5858(cat) < closestItem.method_5858(cat)) {
					closestItem = item;
				}
			}
			cat.method_5942().method_6335(closestItem, 1.3);
			cat.method_16088(false);
			// Advances on each tick that an item is in range and play is allowed, so the sound,
			// look and push happen every 30th such tick.
			playtick++;
			if (playtick >= 30&&!notinmoodtoplay) {
				playtick = 0;
				cat.method_5783(class_3417.field_14741, 1.0f, 1.0f);
				cat.method_5702(class_2183.class_2184.field_9851, closestItem.method_19538());
				// Each else-if draws a new random number, giving itemspeed 90%, itemspeed1 0.1 ×
				// 0.5 = 5%, itemspeed2 0.05 × 0.3 = 1.5%, itemspeed3 0.035 × 0.2 = 0.7%, and no
				// push in the remaining 2.8%.
				if (Math.random() < 0.9) {
					closestItem.method_45319(itemspeed);
					numberofthrows = 1;
				} else if (Math.random() < 0.5) {
					closestItem.method_45319(itemspeed1);
					numberofthrows = 2;
				} else if (Math.random() < 0.3) {
					closestItem.method_45319(itemspeed2);
					numberofthrows = 3;
				} else if (Math.random() < 0.2) {
					closestItem.method_45319(itemspeed3);
					numberofthrows = 0;
				}
			}
		}
	}
}
