/*
 * Checks the leaderboard against LeaderboardServer. Each test records players there, launches the
 * game, opens the board from the high score button, and reads back both the dialog and the
 * server's record for DEVICE. serverPlayer fetches that record with JSONParser. mine picks the
 * dialog's own row, because the list rows reuse the same view ids.
 */
package com.peldafen.v6.downtown.slots.classic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peldafen.v6.downtown.slots.classic.sync.JSONParser;
import com.peldafen.v6.downtown.slots.classic.sync.Player;
import com.peldafen.v6.downtown.slots.classic.sync.Urls;
import com.peldafen.v6.downtown.slots.classic.utils.Session;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import leaderboard.LeaderboardServer;

public class LeaderboardTest extends GameTest {

    static JSONArray serverPlayer() {
        // Asks the players URL for the records under DEVICE and expects a JSON array, which is
        // empty when the server has none.
        return (JSONArray) new JSONParser().getJSONfromUrl(Urls.getAllPlayersUrl() + "/" + DEVICE,
                JSONParser.Type.GET);
    }

    /** Opens the leaderboard dialog from the high score button and waits for the players. */
    Dialog openBoard() {
        click(R.id.btn_highscore);
        // Advances the main looper by 1.6 s before searching the shown dialogs for the one that
        // holds the player list.
        idleFor(1600);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.list_player) != null) {
                return dialog;
            }
        }
        throw new AssertionError("no leaderboard dialog");
    }

    /** The dialog's own row, below the list whose rows have the same ids. */
    static View mine(Dialog dialog) {
        // edit_name exists only in the dialog's own row, so its parent is that row, and lookups
        // from there never reach the list's rows.
        return (View) dialog.findViewById(R.id.edit_name).getParent();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) mine(dialog).findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchRestoresThePlayer() throws Exception {
        LeaderboardServer.record(DEVICE, "Ann", 500);
        launch();
        // Launching reads DEVICE's record and fills Session with its name and the id the server
        // gave it.
        assertEquals("Ann", Session.getName());
        assertEquals("player-1", Session.getId());
    }

    @Test
    public void highScorePostsTheCreditsAndShowsTheRankedBoard() throws Exception {
        LeaderboardServer.record(DEVICE, "Ann", 500);
        LeaderboardServer.record("d2", "Bob", 50);
        LeaderboardServer.record("d3", "Cid", 50);
        LeaderboardServer.record("d4", "Dan", 40);
        launch();
        Dialog board = openBoard();
        // Opening the board posts the current 20 credits, which replace Ann's 500 on the server.
        assertEquals(20, serverPlayer().getJSONObject(0).getInt("score"));

        ListView list = board.findViewById(R.id.list_player);
        StringBuilder ranks = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Player p = (Player) list.getAdapter().getItem(i);
            ranks.append(p.rank).append(p.name).append(' ');
        }
        // Tied players share a rank and the next rank skips past them: Bob and Cid both have 50
        // and rank 1, Dan with 40 ranks 3, and Ann with 20 ranks 4.
        assertEquals("1Bob 1Cid 3Dan 4Ann ", ranks.toString());
        assertEquals("Ann", text(board, R.id.txt_name));
        assertEquals("20", text(board, R.id.txt_score));
        assertEquals("4", text(board, R.id.txt_rank));
    }

    @Test
    public void highScoreKeepsTheNameWhenTheServerAddsThePlayer() throws Exception {
        launch();
        Session.setName("Ann");
        openBoard();
        assertEquals("Ann", Session.getName());
        // The server creates the record for a new device under the name Session already holds.
        assertEquals("Ann", serverPlayer().getJSONObject(0).getString("name"));
    }

    @Test
    public void editingTheNamePostsItUnlessTakenOrEmpty() throws Exception {
        LeaderboardServer.record("d2", "Bob", 50);
        launch();
        Dialog board = openBoard();
        TextView name = mine(board).findViewById(R.id.txt_name);
        EditText edit = board.findViewById(R.id.edit_name);
        assertEquals(activity.getString(R.string.tap_to_enter), name.getText().toString());

        name.performClick();
        assertEquals(View.VISIBLE, edit.getVisibility());
        // A blank name hides the editor, keeps the prompt text and posts nothing, so the server
        // still has no record for DEVICE.
        edit.setText("  ");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.GONE, edit.getVisibility());
        assertEquals(activity.getString(R.string.tap_to_enter), name.getText().toString());
        assertEquals(0, serverPlayer().length());

        name.performClick();
        edit.setText("Bob");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        // A name held by another player is refused with an error on the field; a free name is
        // posted, confirmed in a toast and shown in the row.
        assertEquals("Name already taken!", edit.getError().toString());

        edit.setText("Zed");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("Player name updated!", ShadowToast.getTextOfLatestToast());
        assertEquals("Zed", name.getText().toString());
        assertEquals("Zed", serverPlayer().getJSONObject(0).getString("name"));
    }

    @Test
    public void offlineHighScoreToastsAndPostsNothing() throws Exception {
        LeaderboardServer.record(DEVICE, "Ann", 500);
        launch();
        ConnectivityManager connectivity = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(R.id.btn_highscore);
        idleFor(1600);
        // While offline the button only shows a toast, and the server keeps the 500 recorded
        // before launch.
        assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
        assertEquals(500, serverPlayer().getJSONObject(0).getInt("score"));
    }
}
