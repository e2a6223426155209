/*
 * Stand-in for the Chartboost ad SDK (an ad service): load errors.
 */
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        /**
         * Only one error here; Chartboost's enum has many more.
         */
        INTERNET_UNAVAILABLE
    }
}
