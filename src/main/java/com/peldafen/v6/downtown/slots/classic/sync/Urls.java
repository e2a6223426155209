/*
 * Holds the players endpoint as one constant; RestoreAsync appends "/" and the IMEI to it.
 */
package com.peldafen.v6.downtown.slots.classic.sync;

public class Urls {
	
	/**
	 * All players.
	 */
	private static final String ALL_PLAYERS = "https://leaderboard.example:3006/api/players";
	
	/**
	 * @return all players url.
	 */
	public static String getAllPlayersUrl() {
		return ALL_PLAYERS;
	}

}
