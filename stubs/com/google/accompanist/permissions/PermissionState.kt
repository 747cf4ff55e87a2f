// Stand-in for Accompanist permissions (an Android AAR this build can't use): a runtime permission's state, read
// from the context with checkSelfPermission and refreshed when the screen resumes.
package com.google.accompanist.permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

sealed interface PermissionStatus {
    data object Granted : PermissionStatus
    data class Denied(val shouldShowRationale: Boolean) : PermissionStatus
}

val PermissionStatus.isGranted: Boolean get() = this == PermissionStatus.Granted

val PermissionStatus.shouldShowRationale: Boolean
    get() = when (this) {
        PermissionStatus.Granted -> false
        is PermissionStatus.Denied -> shouldShowRationale
    }

interface PermissionState {
    val permission: String
    val status: PermissionStatus
    fun launchPermissionRequest()
}

/** The state of [permission] for [context]; a request goes through [request] (the screen's launcher). */
class MutablePermissionState(
    override val permission: String,
    private val context: Context,
    private val request: ((String) -> Unit)? = null,
) : PermissionState {
    override var status: PermissionStatus by mutableStateOf(currentStatus())
        private set

    private fun currentStatus(): PermissionStatus =
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.Denied(context.findActivity()?.shouldShowRequestPermissionRationale(permission) ?: false)
        }

    fun refreshPermissionStatus() {
        status = currentStatus()
    }

    override fun launchPermissionRequest() {
        if (request != null) request.invoke(permission) else context.findActivity()?.requestPermissions(arrayOf(permission), 0)
    }
}

private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

/** The library's lifecycle observers of permission states, as the app's merged observer calls them. */
object PermissionsUtilKt {
    /** The lifecycle check of one permission: at [lifecycleEvent] a permission not yet granted is read again. */
    @JvmStatic
    fun a(lifecycleEvent: Lifecycle.Event, state: MutablePermissionState, source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == lifecycleEvent && state.status != PermissionStatus.Granted) state.refreshPermissionStatus()
    }

    /** The lifecycle check of several permissions, as [a]. */
    @JvmStatic
    fun b(lifecycleEvent: Lifecycle.Event, states: List<MutablePermissionState>, source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == lifecycleEvent) states.filter { it.status != PermissionStatus.Granted }.forEach { it.refreshPermissionStatus() }
    }
}
