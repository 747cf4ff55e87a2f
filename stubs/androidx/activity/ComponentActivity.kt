// Stand-in for AndroidX Activity's ComponentActivity (an AAR that this Maven build can't put on the class path):
// an android.app.Activity that is a LifecycleOwner, a ViewModelStoreOwner, a SavedStateRegistryOwner and a
// HasDefaultViewModelProviderFactory (a subclass such as the app's Hilt-style activity gives its own factory;
// the creation extras carry this activity as the saved-state and store owner, so that a factory can make a
// SavedStateHandle), its lifecycle moved by the activity's own callbacks, and its Compose content hosted by
// androidx.activity.compose.ComposeHost, which hands a back press to the composition's back handlers first: to a showing
// dialog's (which listens on the navigation events' dispatcher, as the window on top), else to the latest enabled
// back handler's. Saved state lives as long as the activity (it is not put in a Bundle).
package androidx.activity

import android.app.Activity
import android.os.Bundle
import androidx.compose.ui.backhandler.BackGestureDispatcher
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.enableSavedStateHandles
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigationevent.DirectNavigationEventInput
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.navigationevent.OnBackCompletedFallback
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner

open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner,
    HasDefaultViewModelProviderFactory, NavigationEventDispatcherOwner {
    private val registry = LifecycleRegistry.createUnsafe(this)
    private val store = ViewModelStore()
    private val savedStateController = SavedStateRegistryController.create(this)

    override val lifecycle: Lifecycle get() = registry
    override val viewModelStore: ViewModelStore get() = store
    override val savedStateRegistry: SavedStateRegistry get() = savedStateController.savedStateRegistry

    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().apply {
            set(SAVED_STATE_REGISTRY_OWNER_KEY, this@ComponentActivity)
            set(VIEW_MODEL_STORE_OWNER_KEY, this@ComponentActivity)
        }

    init {
        savedStateController.performAttach()
        enableSavedStateHandles()
    }

    /**
     * The back dispatcher that ComposeHost hands the composition: the navigation's NavHosts and
     * androidx.activity.compose.BackHandler listen on it, and the latest enabled listener answers a back press.
     */
    internal val backDispatcher = BackDispatcher()

    /**
     * The navigation events' dispatcher that ComposeHost hands the composition too: a showing dialog (or focusable popup)
     * listens on it, and answers a back press before the back dispatcher's listeners; with none, they (or the activity) do.
     */
    override val navigationEventDispatcher = NavigationEventDispatcher(OnBackCompletedFallback { if (!backDispatcher.back()) super.onBackPressed() })
    private val backInput = DirectNavigationEventInput().also { navigationEventDispatcher.addInput(it) }

    @Deprecated("Deprecated in Android")
    override fun onBackPressed() = backInput.backCompleted()

    override fun onCreate(savedInstanceState: Bundle?) {
        androidx.lifecycle.ProcessLifecycleOwner.attachTo(application)
        savedStateController.performRestore(null)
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

/** A back dispatcher whose back press goes to its latest enabled listener, as a completed back gesture; false when none. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
internal class BackDispatcher : BackGestureDispatcher() {
    fun back(): Boolean = activeListener?.run { onStarted(); onCompleted() } != null
}
