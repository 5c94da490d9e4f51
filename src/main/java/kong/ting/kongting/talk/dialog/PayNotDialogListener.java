/*
 * Callback the payment-unavailable dialog uses to open the customer-service screen.
 */
package kong.ting.kongting.talk.dialog;

public interface PayNotDialogListener {
    public void goCsActivity();
}
