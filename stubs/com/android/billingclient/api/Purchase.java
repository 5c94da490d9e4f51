// Stand-in for com.android.billingclient.api.Purchase (Google Play Billing Library 5, ProductDetails
// API), which is served only by Google's Maven repository. Only the members this project calls.
// Built from the purchase JSON as the real class is (keys read here: purchaseToken or token,
// purchaseState (4 = pending, otherwise purchased), acknowledged (false when absent)).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String originalJson;
    private final JSONObject parsedJson;
    private volatile boolean acknowledged;

    /** signature may be empty: the stand-in store does not sign purchases. */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
        this.acknowledged = parsedJson.optBoolean("acknowledged", false);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
    }

    public int getPurchaseState() {
        return parsedJson.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    // set by BillingClient.acknowledgePurchase
    void setAcknowledged() {
        // The library's Purchase keeps the state it was built with, so acknowledgePurchase there
        // never changes an existing object.
        acknowledged = true;
    }
}
