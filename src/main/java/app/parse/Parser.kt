package app.parse

import ad.fivead.AdInstance
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The event side of a custom-layout ad: the ad instances whose views it shows (adManager) and whose
 * playback state it follows (stateManager); it opens an item's url and disposes of the ads.
 */
class Parser(private val context: Context) {
    val adManager = InstanceRegistry()
    val stateManager = InstanceRegistry()

    fun openUrl(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun dispose() {
        for (instance in adManager.snapshot()) instance.adView.destroy()
        adManager.clear()
        stateManager.clear()
    }
}

/** Ad instances in the order they were added; snapshot copies them under the lock. */
class InstanceRegistry {
    private val instances = ArrayList<AdInstance>()

    @Synchronized
    fun add(instance: AdInstance) {
        instances.add(instance)
    }

    @Synchronized
    fun snapshot(): List<AdInstance> = ArrayList(instances)

    @Synchronized
    fun clear() = instances.clear()
}
