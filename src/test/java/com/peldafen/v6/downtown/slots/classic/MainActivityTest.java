/*
 * Robolectric tests that drive the slot screen through its buttons and check the header texts
 * (bet, credits, winnings), the spin button's enabled state, the sounds and the values kept in
 * Session. PRIZE gives the bet-1 payout of each GoldType, so a spin whose reels stop anywhere can
 * still be checked: the test reads the three reel positions, asks Winnings which win they make and
 * adds that prize to the credits left after the bet. Tests that need a given win fill
 * Constants.items with one drawable, so every reel position shows that symbol and any stop is a
 * triple.
 */
package com.peldafen.v6.downtown.slots.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldafen.v6.downtown.slots.classic.gold.GoldType;
import com.peldafen.v6.downtown.slots.classic.gold.Winnings;
import com.peldafen.v6.downtown.slots.classic.utils.Constants;
import com.peldafen.v6.downtown.slots.classic.utils.Session;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import kankan.wheel.widget.WheelView;

public class MainActivityTest extends GameTest {

    /** Item's prizes at bet 1. */
    static final Map<GoldType, Integer> PRIZE = new EnumMap<>(GoldType.class);

    static {
        // prizes[k] must be the bet-1 prize of the GoldType whose ordinal is k, in the order
        // RulesTest lists them (JACKPOT, SEVEN, DOLLAR, CHERRY, BELL, BAR, ANY_TWO_CHERRY,
        // ANY_ONE_CHERRY); with fewer entries than constants the loop throws and the class fails
        // to load.
        int[] prizes = {800, 80, 40, 25, 10, 5, 5, 2};
        for (GoldType gold : GoldType.values()) {
            PRIZE.put(gold, prizes[gold.ordinal()]);
        }
    }

    @Test
    public void firstLaunchShowsHeaderAndThreeReels() {
        launch();
        assertEquals("1", text(R.id.txt_bet));
        assertEquals("20", text(R.id.txt_credits));
        assertEquals("0", text(R.id.txt_winnings));
        LinearLayout slots = activity.findViewById(R.id.layout_slot);
        assertEquals(3, slots.getChildCount());
        assertTrue(slots.getChildAt(2) instanceof WheelView);
    }

    @Test
    public void betOneCyclesOneToThree() {
        launch();
        StringBuilder bets = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            click(R.id.btn_betone);
            bets.append(text(R.id.txt_bet));
        }
        // Three clicks from the starting bet of 1 give 2, then 3, then wrap back to 1.
        assertEquals("231", bets.toString());
    }

    @Test
    public void spinTakesTheBetAndPaysWhatTheReelsShow() {
        launch();
        click(R.id.btn_spin);
        // The bet of 1 is taken as soon as the spin starts: 20 - 1 = 19.
        assertEquals("19", text(R.id.txt_credits));
        assertFalse(activity.findViewById(R.id.btn_spin).isEnabled());
        // 3000 ms of idle time lets the reels stop and the spin end, which enables the button
        // again.
        idleFor(3000);
        assertTrue(activity.findViewById(R.id.btn_spin).isEnabled());

        int[] reel = new int[3];
        for (int i = 0; i < 3; i++) {
            // The reels are looked up by view ids 1, 2 and 3, so they must carry exactly those
            // ids.
            reel[i] = ((WheelView) activity.findViewById(i + 1)).getCurrentItem();
        }
        GoldType gold = new Winnings(activity).getGold(reel[0], reel[1], reel[2]);
        // A stop that wins nothing gives null and adds 0; three cherries, for instance, give 19 +
        // 25 = 44.
        int expected = 19 + (gold == null ? 0 : PRIZE.get(gold));
        assertEquals(expected, Session.getCredits());
        // Session already holds the final credits while the header may still be counting up; tap()
        // ends the count so the text can be compared.
        tap();
        assertEquals("" + expected, text(R.id.txt_credits));
    }

    @Test
    public void betMaxBetsThreeAndSpins() {
        launch();
        click(R.id.btn_betmax);
        assertEquals("3", text(R.id.txt_bet));
        // Bet max sets the bet to 3 and spins at once: 20 - 3 = 17, with the spin button disabled.
        assertEquals("17", text(R.id.txt_credits));
        assertFalse(activity.findViewById(R.id.btn_spin).isEnabled());
    }

    @Test
    public void lowCreditsRefillInsteadOfSpinning() {
        launch();
        // With 3 credits the spin is refused even at bet 1: a toast names the credits left, the
        // credits are refilled to 250 and the button stays enabled.
        Session.setCredits(3);
        click(R.id.btn_spin);
        assertEquals("You have 3 credits left", ShadowToast.getTextOfLatestToast());
        assertEquals("250", text(R.id.txt_credits));
        assertTrue(activity.findViewById(R.id.btn_spin).isEnabled());
    }

    /** Win, big win and jackpot: sound and splash; a tap ends the count with the final values. */
    @Test
    public void winsPlayTheirSoundAndATapStopsTheCount() throws Exception {
        launch();
        // Each row holds the symbol for every reel position, the activity field holding its sound,
        // the splash drawable (0 where no splash is checked) and the prize at bet 1.
        Object[][] wins = {
                {R.drawable.char_6, "mWinSound", 0, 5},
                {R.drawable.char_2, "mBigWinSound", R.drawable.splash_bigwin, 80},
                {R.drawable.char_1, "mJackpotSound", R.drawable.splash_jackpot, 800}};
        for (Object[] win : wins) {
            Arrays.fill(Constants.items, (int) win[0]);
            // Computed before the spin from the bet of 1 and the row's prize; starting at 20 this
            // gives 20 - 1 + 5 = 24, then 103, then 902.
            int credits = Session.getCredits() - 1 + (int) win[3];
            spin();
            assertTrue(sound((String) win[1]).isPlaying());
            ImageView splash = activity.findViewById(R.id.img_splash);
            if ((int) win[2] != 0) {
                assertEquals((int) win[2], shadowOf(splash.getDrawable()).getCreatedFromResId());
            }
            // Clicking bet one during the count stops the sound and jumps to the final values
            // without raising the bet, so the next row still spins at bet 1.
            click(R.id.btn_betone);
            assertFalse(sound((String) win[1]).isPlaying());
            assertEquals("" + win[3], text(R.id.txt_winnings));
            assertEquals("" + credits, text(R.id.txt_credits));
            assertEquals("1", text(R.id.txt_bet));
        }
    }

    @Test
    public void pauseStopsTheSoundsAndResumeRefreshesTheHeader() throws Exception {
        launch();
        click(R.id.btn_spin);
        assertTrue(sound("mSpinSound").isPlaying());
        // EMULATE makes the shadow treat a call the player can't take in its current state as a
        // device's MediaPlayer would, so pausing mid-spin is checked against real player states.
        shadowOf(sound("mSpinSound")).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.pause();
        assertFalse(sound("mSpinSound").isPlaying());
        // Credits changed while paused must show after resume, so resume has to read the header
        // from Session again.
        Session.setCredits(77);
        controller.resume();
        assertEquals("77", text(R.id.txt_credits));
        // Lets the interrupted spin end, and tap() ends any count, so the next spin starts from a
        // settled screen and shows the spin sound still plays after a pause.
        idleFor(3000);
        tap();
        click(R.id.btn_spin);
        assertTrue(sound("mSpinSound").isPlaying());
        idleFor(3000);
    }
}
