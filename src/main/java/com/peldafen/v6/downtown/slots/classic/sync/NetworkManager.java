/*
 * Reports whether a network is up: getActiveNetworkInfo is null when there is none, which returns
 * false without asking isConnected, as the offline tests arrange.
 */
package com.peldafen.v6.downtown.slots.classic.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkManager {

	/**
	 * @return true when a network connection is up.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

}
