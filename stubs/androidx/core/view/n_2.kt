// Stand-in for androidx.core's MenuHostHelper (an AAR this build can't use) under its minified name: the menu
// providers of a host, removed again (d) when their lifecycle ends; onInvalidate asks the host to rebuild its menu.
package androidx.core.view

class n_2(private val onInvalidate: Runnable) {
    private val providers = mutableListOf<p_2>()

    /** Removes [provider] from the host's menu. */
    fun d(provider: p_2) {
        if (providers.remove(provider)) onInvalidate.run()
    }
}
