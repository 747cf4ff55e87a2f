package com.altezo.android.utils.billing

import C7.IabResult
import C7.Inventory

/**
 * Listener that notifies when an inventory query operation completes.
 */
interface QueryInventoryFinishedListener {
    /**
     * Called to notify that an inventory query operation completed.
     *
     * @param result The result of the operation.
     * @param inv The inventory.
     */
    fun onQueryInventoryFinished(result: IabResult, inv: Inventory?)
}
