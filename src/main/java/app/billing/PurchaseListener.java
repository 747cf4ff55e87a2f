package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Takes the billing client's BillingResult as the client reports it.
 */
public interface PurchaseListener {

    void onIabPurchaseFinished(final IabResult result,
                               final Purchase purchase);

    void onPurchasesUpdated(final com.android.billingclient.api.BillingResult billingResult,
                            final List<Purchase> purchases);
}
