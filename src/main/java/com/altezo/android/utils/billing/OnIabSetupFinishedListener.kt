package com.altezo.android.utils.billing

import C7.IabResult

/**
 * Callback for billing initialization.
 */
interface OnIabSetupFinishedListener {
    /**
     * Called to notify that setup is complete.
     *
     * @param result The result of the setup process.
     */
    fun onIabSetupFinished(result: IabResult)
}
