/*
 * Reports a completed purchase, or an error message, back to the caller.
 */
package kong.ting.kongting.talk.bill;

import com.android.billingclient.api.Purchase;

public interface BillingCallback {
    void onBillingSuccess(Purchase buyInfo);
    void onBillingError(String info);
}
