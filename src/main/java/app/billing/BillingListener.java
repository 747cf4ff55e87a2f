/*
 * Callback that receives an IabResult when billing setup finishes.
 */
package app.billing;

public interface BillingListener {

    void onIabSetupFinished(final IabResult result);
}
