/*
 * Launches the game and checks its ads, rating prompt and daily reminder through what gets
 * recorded: the order of ads shown, the latest alert dialog, the scheduled alarms and the posted
 * notifications.
 */
package com.peldafen.v6.downtown.slots.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.appodeal.ads.Appodeal;
import com.peldafen.v6.downtown.slots.classic.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class AdsReminderTest extends GameTest {

    @Test
    public void launchStartsAdsAndResumeShowsTheBanner() {
        launch();
        assertTrue(Appodeal.isLoaded(Appodeal.INTERSTITIAL));
        // Appodeal.shown lists ad types in the order they were shown, so its last entry after
        // launch and resume must be the bottom banner.
        assertEquals(Appodeal.BANNER_BOTTOM, (int) Appodeal.shown.get(Appodeal.shown.size() - 1));
    }

    @Test
    public void everyFourthSpinShowsAnInterstitial() {
        launch();
        List<Integer> shown = Appodeal.shown;
        for (int spin = 1; spin <= 4; spin++) {
            int before = shown.size();
            spin();
            tap();
            // For spins 1 to 3 the comparison expects false, so no interstitial may come first
            // among the ads shown after them; for spin 4 it expects true.
            assertEquals(spin == 4, shown.size() > before && shown.get(before) == Appodeal.INTERSTITIAL);
        }
    }

    @Test
    public void thirdLaunchAsksForARating() {
        // With a stored count of 3, the launch reads that count and then saves 4, as the last
        // assertion checks.
        prefs().setPreference(Constants.APP_COUNT, 3);
        launch();
        assertEquals(Constants.RATE_APP,
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Pressing Rate must start an activity on the market URI; idle lets the click's work
        // finish before the started intent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Answering the rating prompt does not sign the player in to Play Games.
        assertFalse(activity.getGameHelper().isSignedIn());
        assertEquals(4, prefs().getPreference(Constants.APP_COUNT, 0));
    }

    @Test
    public void dailyReminderNotifiesAndOpensTheGame() {
        launch();
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Launching must schedule exactly one alarm, repeating daily; firing it delivers the
        // broadcast, whose notification carries the expected title and text and opens
        // MainActivity.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        alarms.fireAlarm(alarm);
        idle();
        Notification notification = shadowOf((NotificationManager) app
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Slots Game", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Play " + activity.getString(R.string.app_name) + " Now and win Big Jackpot!",
                notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}
