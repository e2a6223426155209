/*
 * Drives the buy-coins dialog from a fresh launch, which starts with 20 credits, through its three
 * buttons: the video reward and the 1500 and 5000 credit purchases, checking the credits text
 * after each one.
 */
package com.peldafen.v6.downtown.slots.classic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.android.vending.billing.InAppBillingService;
import com.peldafen.v6.downtown.slots.classic.utils.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyCoinsTest extends GameTest {

    AlertDialog openBuyDialog() {
        click(R.id.btn_buy_coins);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void choose(int button) {
        // Every choice opens a new dialog, since pressing an alert button dismisses the previous
        // one, and then idles so the button's work is done before the assertions run.
        openBuyDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void buyCoinsOffersThreeChoices() {
        launch();
        AlertDialog dialog = openBuyDialog();
        assertEquals("Watch Video Get 30 Coins",
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("1500 credits for $1.99",
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("5000 credits for $2.99",
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void watchingTheVideoPaysItsReward() {
        launch();
        choose(DialogInterface.BUTTON_NEGATIVE);
        // 20 starting credits plus the 30-coin video reward gives 50.
        assertEquals("50", text(R.id.txt_credits));
    }

    @Test
    public void thirdLaunchVideoStillPaysItsReward() {
        prefs().setPreference(Constants.APP_COUNT, 3);
        launch();
        choose(DialogInterface.BUTTON_NEGATIVE);
        // With a stored launch count of 3, the video still pays, and the credits text reads 30.
        assertEquals("30", text(R.id.txt_credits));
    }

    @Test
    public void noVideoCachedOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        choose(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("No video available!! Try later", ShadowToast.getTextOfLatestToast());
        assertEquals("20", text(R.id.txt_credits));
    }

    @Test
    public void unpaidPurchaseAddsNothing() {
        launch();
        choose(DialogInterface.BUTTON_NEUTRAL);
        // Without setPaying(true) the purchase pays nothing, so the credits stay at 20.
        assertEquals("20", text(R.id.txt_credits));
    }

    @Test
    public void paidPurchaseIsConsumedAndAddsTheCredits() {
        launch();
        InAppBillingService.setPaying(true);
        choose(DialogInterface.BUTTON_POSITIVE);
        // 20 + 5000 gives 5020, then 5020 + 1500 gives 6520; getPurchases returning nothing
        // afterwards shows that both purchases were consumed.
        assertEquals("5020", text(R.id.txt_credits));
        choose(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("6520", text(R.id.txt_credits));
        assertEquals(0, InAppBillingService.getPurchases("inapp").size());
    }
}
