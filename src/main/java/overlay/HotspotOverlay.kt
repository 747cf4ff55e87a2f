package overlay

import android.view.View
import app.parse.Parser

/**
 * The hotspot layer over a custom-layout ad: the views of its items, and the tap test that finds the
 * item under a point (view coordinates of the layer). The host acts on the layer (expand, collapse,
 * reset, close); the event listener on the ad.
 */
class HotspotOverlay(val eventListener: Parser, val host: OverlayHost) {
    val viewsByItem = LinkedHashMap<HotspotItem, View>()

    fun findHitItem(x: Float, y: Float): HotspotItem? =
        viewsByItem.entries.lastOrNull { (_, view) ->
            view.visibility == View.VISIBLE && x >= view.left && x < view.right && y >= view.top && y < view.bottom
        }?.key
}

/** An item of the layer: its action type (counted from 1) and the url it opens, if any. */
class HotspotItem(val type: Int, val url: String?)

/** What the hotspot layer's items act on. */
interface OverlayHost {
    fun expand()
    fun collapse()
    fun reset()
    fun close()
}
