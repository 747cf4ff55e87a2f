/*
 * Implements two click actions of spot selection as one callback class: kind 0 commits the picked
 * point, and kind 1 recentres the camera and clears the form. The private constructor packs the
 * objects of both shapes into shared slots typed Any. Each branch casts those slots back to the
 * types its own public constructor stored, so a branch must only read the slots of the constructor
 * that sets its kind. The name, error and LatLng states are shared Compose states that both
 * branches read or reset.
 */
package app.beltatix

import U.*

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.compose.resources.updateCameraPosition
import app.history.AltezoUtils
import app.navigation.NavigationUtils as ComposeUtils
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.viewmodel.MapNearlySpotViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

/**
 * 2 種類の処理を持つ `() -> Unit` クラス [SpotSaveAction]。
 *
 * `kind=0` は選択地点からスポットを作成して保存し、前の画面へ戻ります。
 * 地点が未選択の場合はエラー状態を立てます。
 * `kind=1` はカメラ位置を更新し、入力状態をリセットします。
 */
class SpotSaveAction private constructor(
    val kind: Int,
    val latLngState: MutableState<LatLng?>,
    val contextOrState: Any,
    val navOrZoomState: Any,
    val fallbackState: MutableState<LatLng>,
    val nameState: MutableState<String?>,
    val errorState: MutableState<Boolean?>,
    val viewModelOrZoomState: Any
) : () -> Unit {
    /**
     * Save variant: the context, NavController and view model fill the Any slots, with the view
     * model going to the last slot.
     */
    constructor(
        latLngState: MutableState<LatLng?>,
        context: Context,
        navController: NavController,
        viewModel: MapNearlySpotViewModel,
        fallbackState: MutableState<LatLng>,
        nameState: MutableState<String?>,
        errorState: MutableState<Boolean?>
    ) : this(0, latLngState, context, navController, fallbackState, nameState, errorState, viewModel)

    /**
     * Camera variant: the camera state, float zoom state and int state fill the Any slots, in that
     * order.
     */
    constructor(
        latLngState: MutableState<LatLng?>,
        cameraState: CameraPositionState,
        zoomState: MutableFloatState,
        fallbackState: MutableState<LatLng>,
        zoomIntState: MutableIntState,
        nameState: MutableState<String?>,
        errorState: MutableState<Boolean?>
    ) : this(1, latLngState, cameraState, zoomState, fallbackState, nameState, errorState, zoomIntState)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Without a picked point nothing is saved and no navigation happens; only the
                // error flag is raised.
                if (latLngState.value != null) {
                    val station: StationDTO
                    if (latLngState.value != null) {
                        station = AltezoUtils.createStationFromLatLng(latLngState.value!!, contextOrState as Context)
                    } else {
                        station = AltezoUtils.createStationFromLatLng(fallbackState.value, contextOrState as Context)
                    }

                    (navOrZoomState as NavController).previousBackStackEntry?.savedStateHandle?.set("stationSelect", station)
                    station.customSpotId = station.generateCustomId()
                    // orEmpty turns a null name into an empty string before the spot is saved.
                    station.name = nameState.value.orEmpty()
                    (viewModelOrZoomState as MapNearlySpotViewModel).saveSpot(station)
                    // No cast is written here because the earlier as NavController smart-casts
                    // navOrZoomState for the rest of this block.
                    ComposeUtils.popIfNotRoot(navOrZoomState)
                } else {
                    errorState.value = true
                }
            }
            else -> {
                // These casts hold only because kind 1 comes solely from the second constructor,
                // which stores the camera state and the float zoom in these slots.
                updateCameraPosition(
                    contextOrState as CameraPositionState,
                    navOrZoomState as MutableFloatState,
                    fallbackState,
                    latLngState.value
                )
                (viewModelOrZoomState as MutableIntState).intValue = R.drawable.ic_spot_enable
                // The line above stores a drawable resource id in the int state; here the name is
                // reset to an empty string, not to null.
                nameState.value = ""
                // Null is the neutral error value, distinct from the true that kind 0 sets when no
                // point is picked.
                errorState.value = null
            }
        }
    }
}
