/*
 * Holds shared preference keys, user messages and the symbol drawables, plus an in-place shuffle
 * of that drawable array.
 */
package com.peldafen.v6.downtown.slots.classic.utils;

import com.peldafen.v6.downtown.slots.classic.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class Constants {

	public static final String CREDITS                    = "credits";
	public static final String WINNINGS                   = "winnings";
	public static final String BET                        = "bet";
	public static final String HIGHSCORE                  = "highScore";
	public static final String MAX                        = "max";
	public static final String APP_COUNT                  = "count";
	public static final String NAME                       = "name";
	public static final String ID                         = "id";
	
	public static final String NUMBER_FORMAT              = "#,##,###";
	public static final String INTERNET					  = "No Internet Connection Found";
	public static final String RATE_APP					  = "Would you like to rate our app?";

	/**
	 * This array is static and mutable, so shuffleItems changes the order seen by every reader.
	 */
	public static int[] items = {R.drawable.char_1, R.drawable.char_2, R.drawable.char_3,
		R.drawable.char_5, R.drawable.char_6, R.drawable.char_4};
	
	public static final CharSequence PLEASE_WAIT = "Please Wait...";
	public static void shuffleItems() {
		java.util.Random random = new java.util.Random();

		Set<Integer> drawnIndexes = new LinkedHashSet<Integer>();
		// Each round swaps a random slot with the slot whose index equals the count of distinct
		// indexes drawn so far. The loop ends only when every index from 0 to 5 has been drawn at
		// least once. For example, drawing 2 first swaps items[2] with items[0], and drawing 2
		// again swaps items[2] with items[1].
		while (drawnIndexes.size() < items.length) {
			Integer index = random.nextInt(items.length);
			int temp = items[index];
			items[index] = items[drawnIndexes.size()];
			items[drawnIndexes.size()] = temp;
			drawnIndexes.add(index);
		}
	}
	
}
