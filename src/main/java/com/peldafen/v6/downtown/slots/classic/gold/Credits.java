package com.peldafen.v6.downtown.slots.classic.gold;

import android.app.Activity;

import com.peldafen.v6.downtown.slots.classic.utils.Session;

public class Credits {

    public Credits(Activity activity) {
        Session.init(activity);
    }

    /**
     * Reduce the credits based on user bet 
     * @return User remaining credits
     */
    public String reduceCredits() {
        final int bet = Session.getBet();
        int credits = Session.getCredits();
        // No lower bound is applied here. The value returned is read back from Session after it is
        // stored.
        credits = credits - bet;
        Session.setCredits(credits);
        return "" + Session.getCredits();
    }
}
