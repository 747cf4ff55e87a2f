package app.mapsearch

import kotlin.jvm.functions.Function0

/**
 * index is kept but never changes behaviour; a null callback makes the click a no-op.
 */
class ClickCallbackLambda(
    private val callback: Function0<Unit>?,
    private val index: Int
) :
    Function0<Unit> {
    override fun invoke() {
        // Every index runs the same callback.
        this.callback?.invoke()
    }
}
