/*
 * Copies the elements of a possibly null list that pass the filter's predicate into a new
 * LinkedList; a null source gives an empty list.
 */
package jp.co.cyberagent.android.sdk.sharaku.profitxsdk.common.utils

import java.util.LinkedList

object PFXArrayUtil {

    fun <T> filter(source: List<T>?, filter: PFXFilter<T>): LinkedList<T> {
        val ret = LinkedList<T>()
        source ?: return ret
        source.filterTo(ret) { filter.predicate(it) }
        return ret
    }
}
