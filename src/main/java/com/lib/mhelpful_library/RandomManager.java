/*
 * Makes pseudo-random ints, passed through Math.abs, from generators seeded with the milliseconds
 * of uptime.
 */
package com.lib.mhelpful_library;

import android.os.SystemClock;

import java.util.Random;

public final class RandomManager {
	public static int getNormalRandomNumber() {
		// Calls within the same millisecond get the same seed and return the same number.
		Random random = new Random(SystemClock.uptimeMillis());
		int randomNumber = random.nextInt();
		
		return Math.abs(randomNumber);
	}
	
	/**
	 * Mixes the caller's seed with the clock: one draw from each generator is summed, and that sum
	 * reseeds the clock generator, whose next draw is returned.
	 */
	public static int getStrongRandom(int seed) {
		Random random = new Random(SystemClock.uptimeMillis());
		Random seededRandom = new Random(seed);
		
		int randomNumber = random.nextInt() + seededRandom.nextInt();
		random.setSeed(randomNumber);
		
		return Math.abs(random.nextInt());
	}
}
