/*
 * Turns the leaderboard JSON array into Player objects by reading each element's _id, name and
 * score through the key constants. The array is kept from construction and parsed again on every
 * getPlayers call.
 */
package com.peldafen.v6.downtown.slots.classic.sync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AllPlayers {

	/**
	 * Fields.
	 */
	public static final String ID = "_id";
	public static final String NAME = "name";
	public static final String SCORE = "score";
	public static final String RANK = "rank";

	/**
	 * Json array data.
	 */
	private JSONArray mJson;

	/**
	 * Empty constructor.
	 */
	public AllPlayers() {
		super();
	}

	/**
	 * @param json players array.
	 */
	public AllPlayers(JSONArray json) {
		super();
		mJson = json;
	}

	/**
	 * Get players data.
	 * 
	 * @return <code>List<Player></code>, or null if the data is missing or
	 *         cannot be read.
	 */
	public List<Player> getPlayers() {
		// A null array gives null, and an empty array gives an empty list.
		List<Player> players = null;

		if (mJson != null) {
			// Instantiate.
			players = new ArrayList<Player>();

			for (int i = 0; i < mJson.length(); i++) {
				// Parsing is all or nothing: if one element is not an object or lacks a key, the
				// whole list is dropped and null is returned.
				try {
					String id = mJson.getJSONObject(i).getString(ID);
					String name = mJson.getJSONObject(i).getString(NAME);
					double score = mJson.getJSONObject(i).getDouble(SCORE);

					Player player = new Player(id, name, score);
					// Add player
					players.add(player);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}

		return players;
	}

}
