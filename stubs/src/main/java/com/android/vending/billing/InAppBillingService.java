/*
 * Stand-in for the Play Store's in-app billing service: plain and in memory. It answers unpaid: a
 * buy ends as cancelled by the user and nothing is owned, unless a test's own call to
 * setPaying(true) makes it pay. Then a buy gives an owned purchase, which consuming removes.
 */
package com.android.vending.billing;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InAppBillingService {

    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private static boolean paying;
    private static int orders;
    /** Purchase data of the owned items, by purchase token. */
    private static final Map<String, String> owned = new LinkedHashMap<>();

    public static void setPaying(boolean pay) {
        paying = pay;
    }

    /**
     * Always answers OK whatever the item type, unlike the Play Store service, which reports
     * billing unavailable when it can't sell that type.
     */
    public static int isBillingSupported(String itemType) {
        return RESULT_OK;
    }

    /** @return the purchase data of every owned item. */
    public static List<String> getPurchases(String itemType) {
        return new ArrayList<>(owned.values());
    }

    /** @return the new purchase's data, or null when the buyer cancels. */
    public static String buy(String packageName, String sku, String itemType, String developerPayload)
            throws JSONException {
        if (!paying) {
            return null;
        }
        orders++;
        String token = "token-" + orders;
        String data = new JSONObject().put("orderId", "order-" + orders).put("packageName", packageName)
                .put("productId", sku).put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0).put("developerPayload", developerPayload)
                .put("purchaseToken", token).toString();
        owned.put(token, data);
        return data;
    }

    public static int consumePurchase(String purchaseToken) {
        return owned.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }
}
