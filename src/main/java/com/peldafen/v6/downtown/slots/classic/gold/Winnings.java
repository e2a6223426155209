package com.peldafen.v6.downtown.slots.classic.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.peldafen.v6.downtown.slots.classic.R;
import com.peldafen.v6.downtown.slots.classic.utils.Constants;
import com.peldafen.v6.downtown.slots.classic.utils.Session;

/**
 * Maps three reels to a payout type and animates the winnings and credit counters on background
 * threads.
 */
public class Winnings {

    private Handler	 	mWinHandler,
                            mCreditHandler;

    private Runnable 	mWinRunnable,
                        mCreditRunnable;

    private Thread      mWinThread,
                        mCreditThread;

    public int oldCredits;

    public Winnings(Activity activity) {
        Session.init(activity);
    }

    /**
     * Get GoldType based on user slots
     * 
     * @param slotOne
     * @param slotTwo
     * @param slotThree
     * @return GoldType
     */
    public GoldType getGold(int slotOne, int slotTwo, int slotThree) {
        // The slot arguments are indices into Constants.items and must be within its bounds. The
        // comparisons use the drawable ids stored there.
        final int firstSlot  = Constants.items[slotOne];
        final int secondSlot = Constants.items[slotTwo];
        final int thirdSlot  = Constants.items[slotThree];
        if ((firstSlot == secondSlot) && (firstSlot == thirdSlot)) {
            // Three of a kind of a drawable not listed here falls through to the final null.
            switch (firstSlot) {
            case R.drawable.char_1:
                return GoldType.JACKPOT;
            case R.drawable.char_2:
                return GoldType.SEVEN;
            case R.drawable.char_3:
                return GoldType.DOLLAR;
            case R.drawable.char_4:
                return GoldType.CHERRY;
            case R.drawable.char_5:
                return GoldType.BELL;
            case R.drawable.char_6:
                return GoldType.BAR;
            }
        } else {
            // Two cherries is tested first, because any cherry pair also passes the one-cherry
            // test. Three cherries never get here, since the match branch above returns CHERRY.
            if (isAnyTwoCherry(firstSlot, secondSlot, thirdSlot)) {
                return GoldType.ANY_TWO_CHERRY;
            } else if (isAnyOneCherry(firstSlot, secondSlot, thirdSlot)) {
                return GoldType.ANY_ONE_CHERRY;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Check for any one slot is cherry
     * @param firstSlot
     * @param secondSlot
     * @param thirdSlot
     * @return true if any one slot is cherry
     */
    private boolean isAnyOneCherry(int firstSlot, int secondSlot, int thirdSlot) {
        if (firstSlot == R.drawable.char_4 || secondSlot == R.drawable.char_4 || thirdSlot == R.drawable.char_4)
            return true;
        return false;
    }

    /**
     * Check for any two slots are cherry
     * @param firstSlot
     * @param secondSlot
     * @param thirdSlot
     * @return true if any two slots are cherry
     */
    private boolean isAnyTwoCherry(int firstSlot, int secondSlot, int thirdSlot) {

        // Only a cherry pair counts; a pair of any other symbol returns false.
        if ((firstSlot == secondSlot) && (firstSlot == R.drawable.char_4))
            return true;

        if ((firstSlot == thirdSlot) && (firstSlot == R.drawable.char_4))
            return true;

        if ((secondSlot == thirdSlot) && (secondSlot == R.drawable.char_4))
            return true;

        return false;

    }
    /**
     * Check whether every slot shows a dollar, bell or bar
     * @param firstSlot
     * @param secondSlot
     * @param thirdSlot
     * @return true if all three slots are dollar, bell or bar
     */
    private boolean anyBar(int firstSlot, int secondSlot, int thirdSlot) {
        boolean firstIsBar = false,  secondIsBar = false,  thirdIsBar = false;
        if (firstSlot  == R.drawable.char_3 ||
            firstSlot  == R.drawable.char_5 ||
            firstSlot  == R.drawable.char_6 ) {
            firstIsBar = true;
        }

        if (secondSlot == R.drawable.char_3 ||
            secondSlot == R.drawable.char_5 ||
            secondSlot == R.drawable.char_6 ) {
            secondIsBar = true;
        }

        if (thirdSlot  == R.drawable.char_3 ||
            thirdSlot  == R.drawable.char_5 ||
            thirdSlot  == R.drawable.char_6 ) {
            thirdIsBar = true;
        }

        if (firstIsBar && secondIsBar && thirdIsBar)
            return true;
        else
            return false;
    }

    /**
     * Starts the track, music and find total  user winning credits
     * @param trackWin Music track when user gets golds
     * @param txtWinnings TextView to hold the winnings
     */
    @SuppressLint("HandlerLeak")
    public void playSound(final MediaPlayer trackWin, final TextView txtWinnings) {

        // Read once, so the counter's target stays fixed while the animation runs.
        final int winnings = Session.getWinnings();

        // start playing music immediately after user won the Gold
        trackWin.start();

        /**
         * handler for counting the shown value up until it reaches the winnings
         */
        mWinHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Runs on the thread that called playSound, because the Handler binds to that
                // thread's Looper. The TextView is only touched here.
                try {
                    int i = msg.getData().getInt("i");
                    txtWinnings.setText("" + i);

                    // Pauses when the shown number equals the winnings. With winnings of 0, the
                    // first message pauses the music at once.
                    if (winnings == Integer.parseInt(txtWinnings.getText().toString())) {
                        // counting has reached the winnings, so pause the music
                        trackWin.pause();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        /**
         * Runnable handles credit value assignments and works in background
         */
        mWinRunnable  = new Runnable() {

            @Override
            public void run() {
                try {
                    // Counts from 0 to winnings inclusive, one step every 100 ms, so winnings of
                    // 80 send 81 messages over about 8.1 s. Interrupting the thread makes sleep
                    // throw, which is caught and ends the count.
                    for (int i = 0; i <= winnings; i++) {
                        Thread.sleep(100);
                        Bundle bundle = new Bundle();
                        bundle.putInt("i", i);
                        Message msg = mWinHandler.obtainMessage();
                        msg.setData(bundle);
                        mWinHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        /**
         * Thread to process the user winnings
         */
        mWinThread = new Thread(mWinRunnable);
        mWinThread.start();
    }

    /**
     * Update the new credits to the TextView for every bet spin
     * @param txtCredits
     */
    @SuppressLint("HandlerLeak")
    public void updateCredits(final TextView txtCredits) {

        /**
         * handler for changing the credit continuously until it reaches finalized credits
         */
        mCreditHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    int i = msg.getData().getInt("i");
                    txtCredits.setText("" + i);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        /**
         * Runnable handles credit value assignments and works in background
         */
        mCreditRunnable  = new Runnable() {

            @Override
            public void run() {
                try {
                    // Starts at oldCredits, which must be set before this call.
                    // Session.getCredits() is re-read on each pass, so a raise during counting
                    // extends the count. When credits are below oldCredits, no message is sent.
                    for (int i = oldCredits; i <= Session.getCredits(); i++) {
                        Thread.sleep(100);
                        Bundle bundle = new Bundle();
                        bundle.putInt("i", i);
                        Message msg = mCreditHandler.obtainMessage();
                        msg.setData(bundle);
                        mCreditHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        /**
         * Thread to count the credits up
         */
        mCreditThread = new Thread(mCreditRunnable);
        mCreditThread.start();
    }
    
    /**
     * Returns the thread from the last playSound call, or null before the first call.
     */
    public Thread getWinThread() {
        return mWinThread;
    }
    
    public Thread getCreditThread() {
        return mCreditThread;
    }

}
