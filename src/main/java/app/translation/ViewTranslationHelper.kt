/*
 * Connects a view's semantics nodes to the platform view translation API. One pass builds requests
 * from node text, and the other passes translated text back through each node's
 * set-translated-text action. Both passes narrow a Long id to an Int key in c.currentNodes(). Ids
 * with no entry or no node are skipped. dispatchResponsesOnMainThread does nothing below Android
 * S. Otherwise it runs the dispatch directly on the main thread or posts it to the view.
 */
package app.translation

import U.*

import app.dispatch.ResultRunnable
import collection.LongKeyIterator
import join.TextJoiner
import lookup.ConfigLookup
import semantics.ActionKeys
import semantics.PropertyKeys
import text.ScrollRunnable
import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import com.google.android.exoplayer2.drm.PlatformApi
import java.util.function.Consumer

object ViewTranslationHelper {
    fun dispatchTranslationResponses(
        c: AdServerRequestTask,
        array: LongSparseArray<ViewTranslationResponse?>
    ) {
        // Walks every key in the sparse array. Null responses, or responses with no text value,
        // never reach the node lookup.
        val it = LongKeyIterator(array)
        while (it.hasNext()) {
            val next = it.nextLong()
            val resp = array[next]
                ?.let { PlatformApi.getResponseValue(it) }
                ?.text
            if (resp != null) {
                val entry = c.currentNodes().get(next.toInt()) ?: continue
                val reqTransAction = entry.node ?: continue
                val onTransForReqFunc = ActionKeys.setTranslatedText
                val getter = ConfigLookup.getOrNull(reqTransAction.config, onTransForReqFunc)
                // Nodes without this action, or whose action has no callback, are skipped. The
                // callback's return value is ignored.
                if (getter != null) {
                    val callback = getter.action
                    if (callback == null) {
                        continue;
                    }
                    val callVariabl = ScrollRunnable(6, resp.toString(), null)
                    callback.invoke(callVariabl)
                }
            }
        }
    }

    fun sendTranslationRequests(
        c: AdServerRequestTask,
        ls: LongArray,
        `is`: IntArray,
        consumer: Consumer<ViewTranslationRequest>
    ) {
        // Each id produces at most one request. Ids whose node is missing or has no text property
        // produce none.
        for (l in ls) {
            val entry = c.currentNodes().get(l.toInt()) ?: continue
            val reqTransAction = entry.node ?: continue
            PlatformApi.prepareRequest()
            val builder =
                PlatformApi.newRequestBuilder(c.view.autofillId, reqTransAction.id)
            val textKey = PropertyKeys.text
            val valueIterator = ConfigLookup.getOrNull(reqTransAction.config, textKey) ?: continue
            // All text values of the node are joined with a newline separator into one request
            // string.
            val text = TextJoiner.join(
                "\n", valueIterator
            )
            // A null joined text sends nothing for this id.
            if (text != null) {
                PlatformApi.setRequestValue(builder, TranslationRequestValue.forText(
                    ScrollRunnable(6, text, null)
                ))
                consumer.accept(builder.build())
            }
        }
    }

    fun dispatchResponsesOnMainThread(
        c: AdServerRequestTask,
        array: LongSparseArray<ViewTranslationResponse?>
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }
        // Off the main thread, the response array is wrapped in a runnable and posted to the
        // view's message queue instead.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            dispatchTranslationResponses(c, array)
        } else {
            c.view.post(
                ResultRunnable(
                    23,
                    c,
                    array
                )
            )
        }
    }
}
