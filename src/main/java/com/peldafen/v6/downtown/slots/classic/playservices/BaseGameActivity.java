/*
 * Ties a GameHelper to the activity lifecycle. onCreate builds it and registers the subclass as
 * its listener, then onStart, onStop and onActivityResult forward to it, so a subclass only
 * implements the two sign-in callbacks.
 */
package com.peldafen.v6.downtown.slots.classic.playservices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * An activity signed in to Play Games through a GameHelper.
 */
public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {

    protected GameHelper mGameHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onStart, which calls into the helper; before this line
        // getGameHelper returns null and getApiClient throws.
        mGameHelper = new GameHelper(this);
        mGameHelper.setup(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mGameHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mGameHelper.onStop();
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        mGameHelper.onActivityResult(request, response, data);
    }

    public GameHelper getGameHelper() {
        return mGameHelper;
    }

    public GoogleApiClient getApiClient() {
        return mGameHelper.getApiClient();
    }
}
