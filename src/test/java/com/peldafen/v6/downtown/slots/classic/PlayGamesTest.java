/*
 * Tests of the Play Games flow on the in-memory GoogleApiClient and Games stubs: sign-in at launch
 * and its failure, the high-score button's two screens or its not-signed-in dialog, and the score
 * and achievement a win sends. GoogleApiClient.serviceAvailable is static and read only when the
 * posted connect runs, so a test sets it before launch, or before the looper next runs, to choose
 * the outcome.
 */
package com.peldafen.v6.downtown.slots.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.peldafen.v6.downtown.slots.classic.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PlayGamesTest extends GameTest {

    @Test
    public void launchSignsInOrReportsTheFailure() {
        launch();
        assertTrue(activity.getGameHelper().isSignedIn());

        GoogleApiClient.serviceAvailable = false;
        // Cleared so the check below sees only the logs of the second launch.
        ShadowLog.clear();
        launch();
        assertFalse(activity.getGameHelper().isSignedIn());
        assertTrue(ShadowLog.getLogsForTag("appdebug").stream().anyMatch(
                log -> log.msg.equals(activity.getString(R.string.gamehelper_sign_in_failed))));
    }

    @Test
    public void highScoreSignedInOpensLeaderboardAndAchievements() {
        launch();
        click(R.id.btn_highscore);
        Set<String> screens = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
            // Both screens are started for result; the Set makes their order irrelevant, and the
            // achievements intent carries no leaderboardId, so its entry ends in "null".
            screens.add(screen.getAction() + " " + screen.getStringExtra("leaderboardId"));
        }
        assertEquals(new HashSet<>(Arrays.asList("com.google.android.gms.games.SHOW_ACHIEVEMENTS null",
                "com.google.android.gms.games.SHOW_LEADERBOARD "
                        + activity.getString(R.string.leaderboard_top_high_score))), screens);
    }

    @Test
    public void highScoreSignedOutSaysSoAndSignsInAgain() {
        GoogleApiClient.serviceAvailable = false;
        launch();
        // Turned back on after the failed sign-in, so the sign-in the click starts succeeds once
        // idle() runs the main looper.
        GoogleApiClient.serviceAvailable = true;
        click(R.id.btn_highscore);
        assertEquals(activity.getString(R.string.gamehelper_not_loged_in),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        idle();
        assertTrue(activity.getGameHelper().isSignedIn());
    }

    @Test
    public void winSubmitsTheTotalAndUnlocksItsAchievement() {
        launch();
        Arrays.fill(Constants.items, R.drawable.char_1);
        // Every reel shows the jackpot, so the spin at bet 1 wins 800, and that 800 is the score
        // expected on the leaderboard.
        spin();
        assertEquals(800L, (long) activity.getApiClient().scores.get(
                activity.getString(R.string.leaderboard_top_high_score)));
        assertTrue(activity.getApiClient().achievements.contains(
                activity.getString(R.string.achievement_total_credits_500)));
    }
}
