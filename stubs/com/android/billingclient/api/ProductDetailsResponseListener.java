// Stand-in for com.android.billingclient.api.ProductDetailsResponseListener (Google Play Billing Library 5, ProductDetails
// API), which is served only by Google's Maven repository. Only the members this project calls.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
