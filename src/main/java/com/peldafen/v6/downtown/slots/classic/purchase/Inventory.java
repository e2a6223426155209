/*
 * Maps each sku to its Purchase; a later purchase with the same sku replaces the earlier one, and
 * getPurchase returns null for an sku that isn't held.
 */
package com.peldafen.v6.downtown.slots.classic.purchase;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the player owns, by sku.
 */
public class Inventory {

    private Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
