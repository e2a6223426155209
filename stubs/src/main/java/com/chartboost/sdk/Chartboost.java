/*
 * Stand-in for the Chartboost ad SDK (an ad service): plain and in memory. Ads cache while the
 * device is online; a rewarded video that is shown pays the reward set for every location.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    private static final int REWARD = 30;

    private static Context context;
    private static ChartboostDelegate delegate = new ChartboostDelegate() { };
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> videos = new HashSet<>();

    /** Starts the SDK with nothing cached. */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        context = activity.getApplicationContext();
        interstitials.clear();
        videos.clear();
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * These lifecycle hooks do nothing here, while the Chartboost SDK uses them to follow the host
     * activity.
     */
    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /**
     * The delegate is called at once, inside this call, whereas the Chartboost SDK loads over the
     * network and reports later.
     */
    public static void cacheInterstitial(String location) {
        if (online()) {
            interstitials.add(location);
            delegate.didCacheInterstitial(location);
        } else {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INTERNET_UNAVAILABLE);
        }
    }

    public static void cacheRewardedVideo(String location) {
        if (online()) {
            videos.add(location);
            delegate.didCacheRewardedVideo(location);
        } else {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.INTERNET_UNAVAILABLE);
        }
    }

    public static boolean hasRewardedVideo(String location) {
        return videos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (videos.remove(location) && delegate.shouldDisplayRewardedVideo(location)) {
            delegate.didCompleteRewardedVideo(location, REWARD);
        }
    }

    private static boolean online() {
        if (context == null) {
            return false;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
