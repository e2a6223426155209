/*
 * Stand-in for the Appodeal ad SDK (an ad service): plain and in memory. Ad types are bits
 * (1 interstitial, 4 banner, 8 bottom banner); initialize() loads the types it is given and
 * show() records what it showed.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Appodeal {

    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 4;
    public static final int BANNER_BOTTOM = 8;

    /** The ad types shown, in order. */
    public static final List<Integer> shown = new ArrayList<>();

    private static int loaded;

    /**
     * Does nothing here; in Appodeal it stops the named ad network from serving ads.
     */
    public static void disableNetwork(Context context, String network) {
    }

    public static void disableLocationPermissionCheck() {
    }

    public static void initialize(Activity activity, String appKey, int adTypes) {
        loaded = adTypes;
    }

    public static boolean isLoaded(int adType) {
        return (loaded & adType) != 0;
    }

    public static boolean show(Activity activity, int adType) {
        if (!isLoaded((adType & BANNER_BOTTOM) != 0 ? BANNER : adType)) {
            return false;
        }
        shown.add(adType);
        return true;
    }
}
