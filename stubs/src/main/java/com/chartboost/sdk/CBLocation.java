/*
 * Stand-in for the Chartboost ad SDK (an ad service): ad locations.
 */
package com.chartboost.sdk;

public class CBLocation {
    public static final String LOCATION_DEFAULT = "Default";
}
