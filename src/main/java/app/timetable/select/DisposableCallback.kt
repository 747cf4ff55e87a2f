package app.timetable.select

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.getLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * What a DisposableEffect undoes when it leaves the composition; [kind] says what [target] and
 * [listener] are, as the effects that create it register them.
 */
@Suppress("UNCHECKED_CAST")
class DisposableCallback(private val kind: Int, private val target: Any?, private val listener: Any?) :
    DisposableEffectResult {

    override fun dispose() {
        when (kind) {
            // A global layout listener on a view's tree.
            2 -> (target as View).viewTreeObserver
                .removeOnGlobalLayoutListener(listener as ViewTreeObserver.OnGlobalLayoutListener)
            // An observer of a lifecycle owner's lifecycle.
            3, 4, 19 -> (target as LifecycleOwner).lifecycle.removeObserver(listener as LifecycleObserver)
            // A navigation listener of the tab screens.
            11, 12, 13, 14, 15 -> (target as NavController)
                .removeOnDestinationChangedListener(listener as NavController.OnDestinationChangedListener)
            // An observer of a lifecycle itself.
            16, 17, 18 -> (target as Lifecycle).removeObserver(listener as LifecycleObserver)
            // The voice search result's observer on its back stack entry.
            0 -> (listener as NavBackStackEntry?)?.savedStateHandle?.getLiveData<Any?>("voiceSearchData")
                ?.removeObserver(target as Observer<Any?>)
            // The text field effect (22) registers nothing, so nothing is undone.
        }
    }
}
