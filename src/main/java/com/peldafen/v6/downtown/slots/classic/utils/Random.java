/*
 * Keeps one shared generator, seeded with the current time in milliseconds when the class loads.
 */
package com.peldafen.v6.downtown.slots.classic.utils;

import java.util.Date;

public class Random {

	/**
	 * Random number.
	 */
	public static java.util.Random random = new java.util.Random(new Date().getTime());

}
