/*
 * Stand-in for the AdMob SDK's interstitial (an ad service): only the type is used.
 */
package com.google.android.gms.ads;

/**
 * Empty here, unlike AdMob's class, which loads and shows ads.
 */
public class InterstitialAd {
}
