/*
 * Stand-in for Google Play services' API client (Play Games sign-in, a sign-in service): plain and
 * in memory. connect() answers on the main looper; the signed-in player's scores and achievements
 * are kept in this client.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        /**
         * Play services' interface also has onConnectionSuspended, which this stub lacks.
         */
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        /**
         * Takes a bare error code here; Play services passes a ConnectionResult.
         */
        void onConnectionFailed(int errorCode);
    }

    public static final int SIGN_IN_FAILED = 17;

    /** Whether the sign-in service can be reached; a test may turn it off. */
    public static boolean serviceAvailable = true;

    public final Map<String, Long> scores = new HashMap<>();
    public final Set<String> achievements = new HashSet<>();

    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private boolean connected;

    public GoogleApiClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connected = serviceAvailable;
                if (connected) {
                    callbacks.onConnected(null);
                } else {
                    failedListener.onConnectionFailed(SIGN_IN_FAILED);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
