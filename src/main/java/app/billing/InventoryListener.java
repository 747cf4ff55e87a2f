/*
 * Callback receiving an IabResult and the Inventory when an inventory query finishes.
 */
package app.billing;

public interface InventoryListener {

    void onQueryInventoryFinished(final IabResult result,
                                  final Inventory inventory);
}
