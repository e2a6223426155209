/*
 * Checks the rules apart from a real spin: Winnings.getGold maps reel indices through
 * Constants.items to a GoldType, each Item setter pays its prize for the current bet into Session,
 * LeaderBoardAdapter sorts and ranks the players it is given, and AllPlayers turns unusable JSON
 * into null. Each test launches the activity first, since Winnings, Item and the adapter are built
 * with it.
 */
package com.peldafen.v6.downtown.slots.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.peldafen.v6.downtown.slots.classic.adapters.LeaderBoardAdapter;
import com.peldafen.v6.downtown.slots.classic.gold.GoldType;
import com.peldafen.v6.downtown.slots.classic.gold.Item;
import com.peldafen.v6.downtown.slots.classic.gold.Winnings;
import com.peldafen.v6.downtown.slots.classic.sync.AllPlayers;
import com.peldafen.v6.downtown.slots.classic.sync.Player;
import com.peldafen.v6.downtown.slots.classic.utils.Constants;
import com.peldafen.v6.downtown.slots.classic.utils.Dialog;
import com.peldafen.v6.downtown.slots.classic.utils.Session;

import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The payout and ranking rules that the spin and the leaderboard rest on. */
public class RulesTest extends GameTest {

    @Test
    public void getGoldFindsEveryKindOfWin() {
        launch();
        // Index i shows char_(i + 1): jackpot, seven, dollar, cherry, bell, bar.
        System.arraycopy(new int[]{R.drawable.char_1, R.drawable.char_2, R.drawable.char_3,
                R.drawable.char_4, R.drawable.char_5, R.drawable.char_6}, 0, Constants.items, 0, 6);
        Winnings winnings = new Winnings(activity);
        GoldType[] triples = {GoldType.JACKPOT, GoldType.SEVEN, GoldType.DOLLAR, GoldType.CHERRY,
                GoldType.BELL, GoldType.BAR};
        for (int i = 0; i < 6; i++) {
            assertEquals(triples[i], winnings.getGold(i, i, i));
        }
        // Cherry, bar, cherry: two cherries that are not three.
        assertEquals(GoldType.ANY_TWO_CHERRY, winnings.getGold(3, 5, 3));
        // Jackpot, jackpot, cherry: one cherry pays even beside a pair, while a pair without a
        // cherry pays nothing, as seven, seven, dollar on the next line shows.
        assertEquals(GoldType.ANY_ONE_CHERRY, winnings.getGold(0, 0, 3));
        assertNull(winnings.getGold(1, 1, 2));
    }

    @Test
    public void itemPaysByTheBet() {
        launch();
        Item item = new Item(activity);
        Runnable[] setters = {item::setJackpot, item::setSeven, item::setDollar, item::setCherry,
                item::setBell, item::setBar, item::setAnyTwoCherry, item::setAnyOneCherry};
        // Prizes grow in step with the bet except the jackpot, which pays 2500 at bet 3 rather
        // than 3 × 800 = 2400.
        int[][] prizes = {{800, 1600, 2500}, {80, 160, 240}, {40, 80, 120}, {25, 50, 75},
                {10, 20, 30}, {5, 10, 15}, {5, 10, 15}, {2, 4, 6}};
        for (int bet = 1; bet <= 3; bet++) {
            Session.setBet(bet);
            for (int i = 0; i < setters.length; i++) {
                // Credits are reset before each setter so the credit check is 100 plus the prize;
                // the winnings check shows that each setter replaces the winnings rather than
                // adding to them.
                Session.setCredits(100);
                setters[i].run();
                assertEquals(prizes[i][bet - 1], Session.getWinnings());
                assertEquals(100 + prizes[i][bet - 1], Session.getCredits());
            }
        }
    }

    @Test
    public void leaderboardRanksTiesTogetherAndBadDataIsNull() throws Exception {
        launch();
        // The adapter writes the own player's rank into this static view, which the test reads at
        // the end.
        Dialog.mTxtRank = new TextView(activity);
        Session.setName("Me Too");
        // The adapter reorders this list in place and fills each Player's rank, and it decodes
        // %20, so "Me%20Too" matches the session name "Me Too".
        List<Player> players = new ArrayList<>(Arrays.asList(new Player("1", "Bob", 40),
                new Player("2", "Me%20Too", 50), new Player("3", "Cid", 90), new Player("4", "Dan", 50)));
        new LeaderBoardAdapter(activity, players);
        StringBuilder board = new StringBuilder();
        for (Player p : players) {
            board.append(p.rank).append(p.name).append(' ');
        }
        // Sorted by score, high first: 90 ranks 1, the two 50s share rank 2 and keep their input
        // order, and 40 takes rank 4, skipping 3.
        assertEquals("1Cid 2Me Too 2Dan 4Bob ", board.toString());
        assertEquals("2", Dialog.mTxtRank.getText().toString());

        assertNull(new AllPlayers(null).getPlayers());
        // One entry without a score makes the whole result null, not a shorter list.
        assertNull(new AllPlayers(new JSONArray("[{\"_id\":\"1\",\"name\":\"Bob\"}]")).getPlayers());
    }
}
