/*
 * Applies a spin's payout. Each set method reads the current bet from Session, adds a fixed credit
 * amount for bets of 1, 2 or 3, records that amount as the winnings, and writes the credits back.
 * The constructor's Session.init must run before any of these are called, since every method reads
 * and writes Session state. Payouts grow in step with the bet, except for the jackpot.
 */
package com.peldafen.v6.downtown.slots.classic.gold;

import android.app.Activity;

import com.peldafen.v6.downtown.slots.classic.utils.Session;

/**
 * Holds no state of its own; all credits and winnings live in Session.
 */
public class Item {

    public Item(Activity activity) {
        Session.init(activity);
    }

    /**
     * The jackpot pays 800, 1600 or 2500 for bets 1 to 3, which is not a straight multiple of the
     * bet. With 100 credits and a bet of 3, credits become 2600 and winnings 2500.
     */
    public void setJackpot() {
        int credits= Session.getCredits();
        switch (Session.getBet()) {
        case 1:
            credits = credits + 800;
            Session.setWinnings(800);
            break;
        case 2:
            credits = credits + 1600;
            Session.setWinnings(1600);
            break;
        case 3:
            credits = credits + 2500;
            Session.setWinnings(2500);
            break;
        // Any other bet adds nothing and leaves the stored winnings as they were. The credits are
        // still written back, unchanged.
        default:
            // do nothing
            break;
        }
        Session.setCredits(credits);
    }

    /**
     * Pays 80 per bet unit: a bet of 2 on 100 credits gives 260 credits and 160 winnings.
     */
    public void setSeven() {
        int credits = Session.getCredits();
        switch (Session.getBet()) {
        case 1:
            credits = credits + 80;
            Session.setWinnings(80);
            break;
        case 2:
            credits = credits + 160;
            Session.setWinnings(160);
            break;
        case 3:
            credits = credits + 240;
            Session.setWinnings(240);
            break;
        default:
            // do nothing
            break;
        }
        Session.setCredits(credits);
    }

    /**
     * Pays 40 per bet unit, so a bet of 1 adds 40 and a bet of 3 adds 120.
     */
    public void setDollar() {
        int credits = Session.getCredits();
        switch (Session.getBet()) {
        case 1:
            credits = credits + 40;
            Session.setWinnings(40);
            break;
        case 2:
            credits = credits + 80;
            Session.setWinnings(80);
            break;
        case 3:
            credits = credits + 120;
            Session.setWinnings(120);
            break;
        default:
            // do nothing
            break;
        }
        Session.setCredits(credits);
    }

    /**
     * Pays 25 per bet unit.
     */
    public void setCherry() {
        int credits = Session.getCredits();
        switch (Session.getBet()) {
        case 1:
            credits = credits + 25;
            Session.setWinnings(25);
            break;
        case 2:
            credits = credits + 50;
            Session.setWinnings(50);
            break;
        case 3:
            credits = credits + 75;
            Session.setWinnings(75);
            break;
        default:
            // do nothing
            break;
        }
        Session.setCredits(credits);
    }

    /**
     * Pays 10 per bet unit.
     */
    public void setBell() {
        int credits = Session.getCredits();
        switch (Session.getBet()) {
        case 1:
            credits = credits + 10;
            Session.setWinnings(10);
            break;
        case 2:
            credits = credits + 20;
            Session.setWinnings(20);
            break;
        case 3:
            credits = credits + 30;
            Session.setWinnings(30);
            break;
        default:
            // do nothing
            break;
        }
        Session.setCredits(credits);
    }

    /**
     * Pays 5 per bet unit, the same table as setAnyTwoCherry.
     */
    public void setBar() {
        int credits = Session.getCredits();
        switch (Session.getBet()) {
        case 1:
            credits = credits + 5;
            Session.setWinnings(5);
            break;
        case 2:
            credits = credits + 10;
            Session.setWinnings(10);
            break;
        case 3:
            credits = credits + 15;
            Session.setWinnings(15);
            break;
        default:
            // do nothing
            break;
        }
        Session.setCredits(credits);
    }

    /**
     * Pays the same as setBar: 5, 10 or 15.
     */
    public void setAnyTwoCherry() {
        int credits = Session.getCredits();
        switch (Session.getBet()) {
        case 1:
            credits = credits + 5;
            Session.setWinnings(5);
            break;
        case 2:
            credits = credits + 10;
            Session.setWinnings(10);
            break;
        case 3:
            credits = credits + 15;
            Session.setWinnings(15);
            break;
        default:
            // do nothing
            break;
        }
        Session.setCredits(credits);
    }

    /**
     * The smallest payout, 2 per bet unit, so a bet of 3 adds 6.
     */
    public void setAnyOneCherry() {
        int credits = Session.getCredits();
        switch (Session.getBet()) {
        case 1:
            credits = credits + 2;
            Session.setWinnings(2);
            break;
        case 2:
            credits = credits + 4;
            Session.setWinnings(4);
            break;
        case 3:
            credits = credits + 6;
            Session.setWinnings(6);
            break;
        default:
            // do nothing
            break;
        }
        Session.setCredits(credits);
    }

}
