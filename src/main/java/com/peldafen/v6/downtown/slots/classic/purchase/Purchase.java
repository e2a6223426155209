/*
 * Keeps one purchase's item type and raw JSON, and reads the sku, developer payload and token from
 * that JSON once, at construction. IabHelper keys Inventory by the sku and consumes the purchase
 * by its token.
 */
package com.peldafen.v6.downtown.slots.classic.purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase, read from the billing service's purchase data.
 */
public class Purchase {

    private String mItemType;
    private String mOriginalJson;
    private String mSku;
    private String mDeveloperPayload;
    private String mToken;

    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        // Throws JSONException when the text is not a JSON object; fields the object lacks are
        // read by optString as empty strings instead of throwing.
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        mToken = o.optString("purchaseToken");
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
