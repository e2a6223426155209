/*
 * Holds one leaderboard entry as public mutable fields and builds the form parameters used to
 * record a player.
 */
package com.peldafen.v6.downtown.slots.classic.sync;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Player {

	/**
	 * Fields.
	 */
	public String id;
	public String name;
	public double score;
	/**
	 * Neither constructor sets rank, so it stays 0 unless it is assigned directly.
	 */
	public int rank;

	/**
	 * Empty constructor.
	 */
	public Player() {
		super();
	}

	/**
	 * @param id
	 * @param name
	 * @param score
	 */
	public Player(String id, String name, double score) {
		super();
		this.id = id;
		this.name = name;
		this.score = score;
	}

	/**
	 * Build the request parameters for a player.
	 * 
	 * @param name
	 * @param score
	 * @param imei
	 * @return parameter list.
	 */
	public List<NameValuePair> mapPlayer(String name, String score, String imei) {
		// Uses only its arguments, not this object's fields. The list holds IMEI, name and score
		// in that order, with score already a string.
		List<NameValuePair> parameters;
		parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("IMEI", imei));
		parameters.add(new BasicNameValuePair("name", name));
		parameters.add(new BasicNameValuePair("score", score));
		return parameters;
	}

}
