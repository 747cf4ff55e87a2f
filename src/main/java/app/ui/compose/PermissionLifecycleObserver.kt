/*
 * Reacts to lifecycle events in two modes chosen by kind, and reuses three untyped fields whose
 * meaning depends on the mode. For kinds 0 and 1 the fields hold a permission state, a
 * continuation and a flag. For other kinds they hold a menu host, a target lifecycle state and a
 * menu provider, and the provider is added and removed as the lifecycle crosses that state.
 * Constructing the object with the wrong field types for its kind fails at the casts.
 */
package app.ui.compose

import U.*

import androidx.core.view.n_2 as MenuHostHelper
import androidx.core.view.p_2 as MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import androidx.compose.runtime.MutableState

/**
 * Lifecycle observer:
 * 0 -> location permission, 1 -> notification permission: on resume after returning from the
 * app settings, resets the flag and calls `onNext`;
 * else -> adds or removes a menu provider of a [MenuHostHelper] as the lifecycle moves.
 */
class PermissionLifecycleObserver(
    val target: Any,
    val kind: Int,
    val source: Any,
    val callback: Any,
) : LifecycleEventObserver {

    /**
     * The parameter source shadows the field, so the field is read through this.source.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0, 1 -> {
                val permissionState = target as PermissionState
                @Suppress("UNCHECKED_CAST")
                val onNext = this.source as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val isOpenAppSetting = callback as MutableState<Boolean>
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (permissionState.status.isGranted) {
                        // Permission granted
                        if (kind == 0) "Location permission granted" else "Notification permission granted"
                    }
                    // This check does not depend on whether permission was granted, so onNext runs
                    // on any resume after the settings screen was opened. The flag is cleared
                    // first, so a later resume does not run it again.
                    if (isOpenAppSetting.value) {
                        // Back from the app settings: clear the flag and continue
                        isOpenAppSetting.value = false
                        onNext()
                    }
                }
            }

            else -> {
                val menuHost = target as MenuHostHelper
                val state = this.source as Lifecycle.State
                val menuProvider = callback as MenuProvider
                // For example, state STARTED gives ON_START here, and downFrom(STARTED) below
                // gives ON_STOP.
                val upTo = Lifecycle.Event.upTo(state)
                val runnable = menuHost.mOnInvalidateMenuCallback
                val providers = menuHost.mMenuProviders
                if (event == upTo) {
                    providers.add(menuProvider)
                    // The host's invalidate callback runs after each change to the provider list.
                    runnable.run()
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // ON_DESTROY is checked before downFrom. With state CREATED, where downFrom
                    // also gives ON_DESTROY, the provider is passed to d instead of being removed
                    // directly.
                    menuHost.d(menuProvider)
                } else if (event == Lifecycle.Event.downFrom(state)) {
                    providers.remove(menuProvider)
                    runnable.run()
                }
            }
        }
    }
}
