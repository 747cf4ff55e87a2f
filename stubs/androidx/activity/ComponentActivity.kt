// Stand-in for AndroidX Activity's ComponentActivity (an AAR that this Maven build can't put on the class path):
// an android.app.Activity that is a LifecycleOwner, a ViewModelStoreOwner and a HasDefaultViewModelProviderFactory
// (a subclass such as the app's Hilt-style activity gives its own factory), its lifecycle moved by the
// activity's own callbacks, and its Compose content hosted by androidx.activity.compose.ComposeHost.
package androidx.activity

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    private val registry = LifecycleRegistry.createUnsafe(this)
    private val store = ViewModelStore()

    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore: ViewModelStore get() = store

    /** The back handlers of androidx.activity.compose.BackHandler, the latest first to answer. */
    internal val backHandlers = ArrayList<() -> Unit>()

    @Deprecated("Deprecated in Android")
    override fun onBackPressed() {
        val handler = backHandlers.lastOrNull()
        if (handler != null) handler() else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        androidx.lifecycle.ProcessLifecycleOwner.attachTo(application)
        super.onCreate(savedInstanceState)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        if (!isChangingConfigurations) store.clear()
        androidx.activity.compose.ComposeHost.release(this)
        super.onDestroy()
    }
}
