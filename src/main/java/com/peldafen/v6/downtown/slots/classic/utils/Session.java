/*
 * Acts as a static facade over preference storage through one Utils instance: each getter and
 * setter reads or writes a key from Constants, with defaults of 0, false, 1 or the empty string.
 * init must run before any other call, or mUtils is null and every method throws
 * NullPointerException.
 */
package com.peldafen.v6.downtown.slots.classic.utils;

import android.app.Activity;
import android.widget.TextView;

public class Session {

	/**
	 * Utils class.
	 */
	private static Utils mUtils;

	/**
	 * Initialize utils.
	 */
	public static void init(Activity activity) {
		mUtils = new Utils(activity);
	}

	/**
	 * Set credits.
	 */
	public static void setCredits(int credits) {
		mUtils.setPreference(Constants.CREDITS, credits);
	}

	/**
	 * Get credits.
	 */
	public static int getCredits() {
		return mUtils.getPreference(Constants.CREDITS, 0);
	}

	/**
	 * Set winning.
	 */
	public static void setWinnings(int winningsAmount) {
		mUtils.setPreference(Constants.WINNINGS, winningsAmount);
	}

	/**
	 * Get winning.
	 */
	public static int getWinnings() {
		return mUtils.getPreference(Constants.WINNINGS, 0);
	}

	/**
	 * Set bet.
	 */
	public static void setBet(int bet) {
		mUtils.setPreference(Constants.BET, bet);
	}

	/**
	 * Get bet.
	 */
	public static int getBet() {
		int bet = mUtils.getPreference(Constants.BET, 0);
		// An unset or zero bet reads as 1.
		if (bet == 0) {
			bet++;
		}
		return bet;
	}

	/**
	 * Set highScore.
	 */
	public static void setHighScore(int amount) {
		mUtils.setPreference(Constants.HIGHSCORE, amount);
	}

	/**
	 * Get highScore.
	 */
	public static int getHighScore() {
		return mUtils.getPreference(Constants.HIGHSCORE, 0);
	}

	/**
	 * Set HighBet.
	 */
	public static void setMax(boolean flag) {
		mUtils.setPreference(Constants.MAX, flag);
	}

	/**
	 * Get high bet.
	 */
	public static boolean isMax() {
		return mUtils.getPreference(Constants.MAX, false);
	}

	/**
	 * Get application launched count.
	 */
	public static int getAppCount() {
		// Defaults to 1 rather than 0 when no count has been stored.
		return mUtils.getPreference(Constants.APP_COUNT, 1);
	}

	/**
	 * Set application launched count.
	 */
	public static void setAppCount(int count) {
		mUtils.setPreference(Constants.APP_COUNT, count);
	}

	/**
	 * Get player name.
	 */
	public static String getName() {
		return mUtils.getPreference(Constants.NAME, "");
	}

	/*
	 * Set player name.
	 */
	public static void setName(String name) {
		mUtils.setPreference(Constants.NAME, name);
	}

	/**
	 * Get player id.
	 */
	public static String getId() {
		return mUtils.getPreference(Constants.ID, "");
	}

	/**
	 * Set player id.
	 */
	public static void setId(String id) {
		mUtils.setPreference(Constants.ID, id);
	}

	/**
	 * Cycle the bet from 1 to 3 and show it.
	 */
	public static void setBet(TextView txtbet) {
		// Cycles the bet 1, 2, 3 and back to 1: a stored 3 becomes 1, a stored 2 becomes 3, and an
		// unset bet reads as 1 and becomes 2. The text is read back through getBet after the
		// write.
		int bet = getBet();
		if (bet >= 3) {
			setBet(1);
		} else {
			setBet(++bet);
			
		}
		txtbet.setText(""+getBet());

	}

}
