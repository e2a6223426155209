/*
 * Fetches the full player list with a GET to the players endpoint. A response of any type other
 * than JSONArray throws ClassCastException to the caller.
 */
package com.peldafen.v6.downtown.slots.classic.sync;

import org.json.JSONArray;

public class LeaderBoard {

	private JSONParser parser = new JSONParser();

	/**
	 * Get all players.
	 * 
	 * @return <code>JSONArray</code>.
	 */
	public JSONArray getAllPlayers() {
		return (JSONArray) parser.getJSONfromUrl(
				Urls.getAllPlayersUrl(), JSONParser.Type.GET);
	}

}
