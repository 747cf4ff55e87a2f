package biz.quataren.android.sdk.internal

import android.content.Context
import o4.QuatarenConfigurations

/**
 * INTERNAL USE
 */
interface QuatarenInitializer {

    /**
     * Unlike Quataren.init, this takes an explicit Context, so it can run before any Quataren
     * instance exists.
     */
    fun init(context: Context, configurations: QuatarenConfigurations)
}
