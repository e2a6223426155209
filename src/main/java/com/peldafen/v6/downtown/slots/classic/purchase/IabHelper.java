/*
 * Runs each billing operation as one synchronous call to InAppBillingService, turns the answer
 * into an IabResult and hands it to the caller's listener before the method returns. startSetup
 * must succeed first: it records whether in-app billing is supported, and every later operation
 * throws IllegalStateException if it isn't. The operations share one in-progress flag, set by
 * flagStartAsync and cleared by flagEndAsync, so only one runs at a time and a second one started
 * meanwhile throws.
 */
package com.peldafen.v6.downtown.slots.classic.purchase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

/**
 * In-app billing helper: sets up billing, queries the inventory, buys and consumes items, one
 * operation at a time, and builds its results from the billing service's answers.
 */
public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final String ITEM_TYPE_INAPP = "inapp";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private Context mContext;
    private boolean mDebugLog = false;
    private boolean mSetupDone = false;
    private boolean mAsyncInProgress = false;
    private String mAsyncOperation = "";

    public IabHelper(Context ctx, String base64PublicKey) {
        // Keeps the application context rather than the caller's, so the helper doesn't hold on to
        // an activity; only its package name is read, in launchPurchaseFlow.
        mContext = ctx.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        int response = InAppBillingService.isBillingSupported(ITEM_TYPE_INAPP);
        // Setup counts as done only when the response is BILLING_RESPONSE_RESULT_OK; any other
        // code is passed through in the result together with the unsupported message.
        mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
        listener.onIabSetupFinished(new IabResult(response,
                mSetupDone ? "Setup successful." : "Billing v3 is not supported."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        Inventory inventory = new Inventory();
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
        try {
            // Each purchase string is parsed into a Purchase. If one isn't valid JSON, the loop
            // stops and the result becomes IABHELPER_BAD_RESPONSE, but the listener still gets the
            // inventory holding the purchases parsed before it.
            for (String data : InAppBillingService.getPurchases(ITEM_TYPE_INAPP)) {
                inventory.addPurchase(new Purchase(ITEM_TYPE_INAPP, data));
            }
        } catch (JSONException e) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing purchase data.");
        }
        // The flag is cleared before the listener runs, so the listener can start the next
        // operation, such as consuming a purchase it has just found.
        flagEndAsync();
        listener.onQueryInventoryFinished(result, inventory);
    }

    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        checkSetupDone("launchPurchaseFlow");
        flagStartAsync("launchPurchaseFlow");
        logDebug("Constructing buy intent for " + sku + ", item type: " + itemType);
        IabResult result;
        Purchase purchase = null;
        try {
            String data = InAppBillingService.buy(mContext.getPackageName(), sku, itemType, extraData);
            // A null answer from buy is reported as a cancel with a null Purchase; only an answer
            // that parses yields BILLING_RESPONSE_RESULT_OK.
            if (data == null) {
                result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
            } else {
                purchase = new Purchase(itemType, data);
                result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
            }
        } catch (JSONException e) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
        }
        flagEndAsync();
        listener.onIabPurchaseFinished(result, purchase);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        checkSetupDone("consume");
        flagStartAsync("consume");
        int response = InAppBillingService.consumePurchase(purchase.getToken());
        flagEndAsync();
        // The listener gets back the Purchase it passed in and the service's code unchanged, so
        // any nonzero code makes isFailure true.
        listener.onConsumeFinished(purchase, new IabResult(response,
                (response == BILLING_RESPONSE_RESULT_OK ? "Successful consume of sku "
                        : "Error consuming sku ") + purchase.getSku()));
    }

    public void flagEndAsync() {
        logDebug("Ending async operation: " + mAsyncOperation);
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }

    private void flagStartAsync(String operation) {
        if (mAsyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation(" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    private void checkSetupDone(String operation) {
        if (!mSetupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    private void logDebug(String msg) {
        if (mDebugLog) {
            Log.d("IabHelper", msg);
        }
    }
}
