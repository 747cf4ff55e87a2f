// Stand-in for androidx.core's MenuHostHelper (an AAR this build can't use) under its minified name: the menu
// providers of a host, removed again (d) when their lifecycle ends; onInvalidate asks the host to rebuild its menu.
package androidx.core.view

class n_2(@JvmField val mOnInvalidateMenuCallback: Runnable) {
    /** The host's providers (a lifecycle observer adds and removes them as its state is reached and left). */
    @JvmField val mMenuProviders = java.util.concurrent.CopyOnWriteArrayList<p_2>()

    /** Removes [provider] from the host's menu. */
    fun d(provider: p_2) {
        if (mMenuProviders.remove(provider)) mOnInvalidateMenuCallback.run()
    }
}
