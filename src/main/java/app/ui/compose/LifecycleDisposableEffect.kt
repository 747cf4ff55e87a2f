/*
 * Runs as a DisposableEffect body. It builds a permission observer, registers it on the captured
 * owner's lifecycle and returns a callback built from that same owner and observer as the effect's
 * result. Kind decides which observer variant and which dispose code go together.
 */
package app.ui.compose

import U.*

import androidx.lifecycle.LifecycleOwner
import app.timetable.select.DisposableCallback
import com.google.accompanist.permissions.PermissionState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * DisposableEffect body that adds a [PermissionLifecycleObserver] to the captured lifecycle owner
 * and returns a [DisposableCallback] for it.
 * kind 0 -> notification permission observer; kind 1 -> location permission observer.
 */
class LifecycleDisposableEffect(
    val lifecycleOwner: LifecycleOwner,
    val permissionState: PermissionState,
    val onNext: () -> Unit,
    val openAppSettingState: MutableState<Boolean>,
    val kind: Int,
) : Function1<DisposableEffectScope, Any> {

    override fun invoke(scope: DisposableEffectScope): Any {
        val observer: PermissionLifecycleObserver
        val disposeKind: Int
        // The pairs are crossed: kind 0 gives observer kind 1 with dispose code 4, and any other
        // kind gives observer kind 0 with dispose code 3.
        if (kind == 0) {
            observer = PermissionLifecycleObserver(
                permissionState, 1, onNext, openAppSettingState
            )
            disposeKind = 4
        } else {
            observer = PermissionLifecycleObserver(
                permissionState, 0, onNext, openAppSettingState
            )
            disposeKind = 3
        }
        // The observer is registered before the callback is built, so the returned object refers
        // to an observer that is already attached.
        lifecycleOwner.lifecycle.addObserver(observer)
        return DisposableCallback(disposeKind, lifecycleOwner, observer)
    }
}
