/*
 * Stand-in for Google Play Games (a sign-in service): plain and in memory. Scores and achievements
 * go to the signed-in client; the screens are intents that nothing here answers.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    public static final class Leaderboards {

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                    .putExtra("leaderboardId", leaderboardId);
        }

        /** Keeps the best score of each leaderboard. */
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            // Kept in the client here; Play Games sends the score to its servers.
            client.scores.merge(leaderboardId, score, Math::max);
        }
    }

    public static final class Achievements {

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }

        public static void unlock(GoogleApiClient client, String achievementId) {
            client.achievements.add(achievementId);
        }
    }
}
