package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

/**
 * Predicate used by [PFXArrayUtil.filter].
 */
abstract class PFXFilter<T> {

    /**
     * Returns true to keep the element.
     */
    abstract fun predicate(element: T): Boolean
}
