/*
 * Reacts to lifecycle events with behaviour chosen by an integer mode and two untyped slots whose
 * meaning depends on that mode. The primary constructor takes mode, owner and target directly. The
 * context constructor maps to mode 9, which falls to the else branch, and the view model
 * constructor maps to mode 0, which does nothing. Each branch casts owner and target to the types
 * it needs, so a mode paired with the wrong objects throws ClassCastException on the first event
 * that branch handles.
 */
package app.maintab

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.altezo.android.viewmodel.MainTabHostViewModel
import com.altezo.android.viewmodel.MyDataTrafficViewModel
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.BrisavioViewModel
import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.PermissionsUtilKt
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.StreetViewPanoramaView
import com.google.maps.android.compose.GoogleMapKt
import com.google.maps.android.compose.streetview.StreetViewKt
import e.E_2
import e.g_2
import androidx.activity.ComponentActivity
import w1.G_2
import w1.L_2

internal class MainTabLifecycleObserver(private val mode: Int, private val owner: Any?, private val target: Any?): LifecycleEventObserver {

    /**
     * Stores the push state as owner and the context as target, the order in which the else branch
     * reads them back.
     */
    constructor(context: Context, isEnablePushDevice: MutableState<Boolean>):this(9, isEnablePushDevice, context){

    }

    /**
     * Sets mode 0, whose ON_RESUME check has an empty body, so events are ignored.
     */
    constructor(mainTabHostViewModel: MainTabHostViewModel, oneTimeTokenBrisavio: MutableState<Boolean>, brisavioViewModel: BrisavioViewModel, sharedViewModel: SharedViewModel):this(0, oneTimeTokenBrisavio,sharedViewModel){

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(this.mode){
            0 -> {
                if(event == Lifecycle.Event.ON_RESUME) {
                    // Resuming needs no further work here.
                }

            }
            1 -> {
                if(event ==  Lifecycle.Event.ON_DESTROY){
                    var host = this.owner as androidx.core.view.n_2
                    host.d(this.target as androidx.core.view.p_2)
                }

            }
            // Modes 2 to 5 forward every event, unfiltered, to library helpers together with the
            // owner and target they cast.
            2 -> {
                PermissionsUtilKt.a(this.owner as Lifecycle.Event, this.target as MutablePermissionState, source, event)
            }
            3 -> {
                PermissionsUtilKt.b(this.owner as Lifecycle.Event, this.target as List<MutablePermissionState>, source, event)
            }
            4 -> {
                var previousState = this.owner as MutableState<Any?>
                var mapView = this.target as MapView
                GoogleMapKt.a(previousState, mapView, source, event)
            }
            5 -> {
                StreetViewKt.a(this.owner as MutableState<Any?>, this.target as StreetViewPanoramaView, source, event)
            }
            6 -> {
                var dispatcher = this.owner as E_2
                var activity = this.target as ComponentActivity
                // Only ON_CREATE acts: the value g_2.a.a builds from the activity is stored in the
                // dispatcher's e_4 before d is called with its g.
                if(event == Lifecycle.Event.ON_CREATE){
                    var invoker = g_2.a.a(activity)
                    dispatcher.e_4 = invoker
                    dispatcher.d(dispatcher.g)
                }
            }
            7 -> {
                var modeEdit = this.owner as MutableState<Boolean>
                // Modes 7 and 8 reload their view model on each resume, skipping the reload while
                // edit mode is on.
                if(event == Lifecycle.Event.ON_RESUME && !modeEdit.value) {
                    (this.target as MyDataTrafficViewModel).loadData()
                }
            }
            8 -> {
                var modeEdit = this.owner as MutableState<Boolean>
                if(event == Lifecycle.Event.ON_RESUME && !modeEdit.value) {
                    (this.target as MyDataTransitViewModel).loadData()
                }
            }
            else -> {
                var context = this.target as Context
                var isEnablePushDevice = this.owner as MutableState<Boolean>
                // Each resume reads the push setting for this context again into
                // isEnablePushDevice, so the state matches the setting whenever the screen
                // returns.
                if (event == Lifecycle.Event.ON_RESUME) {
                    var pushSettings = L_2(context)
                    isEnablePushDevice.value = G_2.a(pushSettings.b)
                }
            }
        }
    }
}
