package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Takes app.dimension.BillingResult, not the billing client's own BillingResult type.
 */
public interface PurchaseListener {

    void onIabPurchaseFinished(final IabResult result,
                               final Purchase purchase);

    void onPurchasesUpdated(final app.dimension.BillingResult billingResult,
                            final List purchases);
}
