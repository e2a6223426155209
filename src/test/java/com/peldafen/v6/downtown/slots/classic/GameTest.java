/*
 * Base for the game tests. Each test starts from the host prepared in host, launches MainActivity
 * with launch, drives it with click, spin and tap, and advances the main looper with idle or
 * idleFor. The After method puts back every static a test may change (Constants.items, Play Games
 * availability, the billing paying flag and the Chartboost delegate), so no test sees another's
 * changes.
 */
package com.peldafen.v6.downtown.slots.classic;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.android.vending.billing.InAppBillingService;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.peldafen.v6.downtown.slots.classic.utils.Constants;
import com.peldafen.v6.downtown.slots.classic.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;

import leaderboard.LeaderboardServer;

/** Launches the game as the Android host does, with the leaderboard stand-in running. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    /**
     * The ANDROID_ID the device reports in every test, which the leaderboard tests use as the
     * player's key on the server.
     */
    static final String DEVICE = "device-1";

    ActivityController<MainActivity> controller;
    MainActivity activity;
    private int[] items;

    @Before
    public void host() throws Exception {
        // The host's part: it knows the media, runs tasks in order and gives the device an id.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Running each AsyncTask on the calling thread makes background work finish, in order,
        // inside the call that started it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE);
        LeaderboardServer.start();
        LeaderboardServer.clear();
        // Constants.items is a shared static array, so a copy is kept here and copied back element
        // by element after the test.
        items = Constants.items.clone();
    }

    @After
    public void stopCounts() {
        if (activity != null) {
            tap();
        }
        System.arraycopy(items, 0, Constants.items, 0, items.length);
        GoogleApiClient.serviceAvailable = true;
        InAppBillingService.setPaying(false);
        Chartboost.setDelegate(new ChartboostDelegate() { });
    }

    MainActivity launch() {
        // setup drives the activity through create, start and resume; the idle that follows runs
        // the main-looper work posted during those steps.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    static Utils prefs() {
        return new Utils(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** Spins and waits until the last reel (2.6 s) stops. */
    void spin() {
        click(R.id.btn_spin);
        // 2700 ms leaves 100 ms past the stop of the last reel.
        idleFor(2700);
    }

    void tap() {
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    MediaPlayer sound(String name) throws Exception {
        // Reads a private MediaPlayer field of MainActivity by name through reflection; a wrong
        // name throws NoSuchFieldException.
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }
}
