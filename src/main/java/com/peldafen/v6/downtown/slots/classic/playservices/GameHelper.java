/*
 * Wraps one GoogleApiClient whose connection callbacks come back to this class and reach the
 * listener given to setup as sign-in success or failure. A connection lasts from one start to the
 * next stop: onStart reconnects only after the player has begun a sign-in, and onStop always
 * disconnects. A reconnect-required result from the Play Games screens clears the wish to
 * reconnect. setup must be called before any other method, because the client is created there.
 */
package com.peldafen.v6.downtown.slots.classic.playservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Play Games sign-in: owns the API client and tells its listener whether the sign-in worked.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /** Result code of the Play Games screens when the player signed out there. */
    public static final int RESULT_RECONNECT_REQUIRED = 10001;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private Activity mActivity;
    private GameHelperListener mListener;
    private GoogleApiClient mGoogleApiClient;
    // Reconnect on start only once the player has asked to sign in.
    private boolean mConnectOnStart = false;

    public GameHelper(Activity activity) {
        mActivity = activity;
    }

    public void setup(GameHelperListener listener) {
        mListener = listener;
        // The helper is passed as both callbacks, so onConnected and onConnectionFailed below are
        // the only way a result reaches mListener.
        mGoogleApiClient = new GoogleApiClient(this, this);
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public boolean isSignedIn() {
        return mGoogleApiClient.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        mConnectOnStart = true;
        mGoogleApiClient.connect();
    }

    public void onStart(Activity act) {
        // Keeps the activity current, so makeSimpleDialog builds its dialog on the activity that
        // was started last.
        mActivity = act;
        if (mConnectOnStart && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    public void onStop() {
        mGoogleApiClient.disconnect();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        if (responseCode == RESULT_RECONNECT_REQUIRED) {
            // The flag is cleared before disconnecting, so the next onStart stays signed out until
            // beginUserInitiatedSignIn is called again.
            mConnectOnStart = false;
            mGoogleApiClient.disconnect();
        }
    }

    /** Shows a dialog with the text and an OK button. */
    public Dialog makeSimpleDialog(String text) {
        Dialog dialog = new AlertDialog.Builder(mActivity).setMessage(text)
                .setNeutralButton(android.R.string.ok, null).create();
        dialog.show();
        return dialog;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d("GameHelper", "onConnected");
        mListener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(int errorCode) {
        Log.d("GameHelper", "onConnectionFailed: " + errorCode);
        mListener.onSignInFailed();
    }
}
