/*
 * Builds a new map camera state placed at the current values of a shared LatLng state and a shared
 * zoom state. The values are read once per invocation, so later changes to those states do not
 * move a camera that was already built.
 */
package app.beltatix

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

/**
 * 緯度経度とズームの状態から `CameraPositionState` を生成するファクトリ ([CameraStateFactory])。
 */
class CameraStateFactory private constructor(
    val kind: Int,
    val latLngState: MutableState<LatLng>,
    val zoomState: MutableFloatState
) : () -> CameraPositionState {
    /**
     * Chosen when the LatLng state is passed first; records kind 1.
     */
    constructor(
        latLngState: MutableState<LatLng>,
        zoomState: MutableFloatState
    ) : this(1, latLngState, zoomState)

    /**
     * Chosen when the zoom state is passed first; records kind 0.
     */
    constructor(
        zoomState: MutableFloatState,
        latLngState: MutableState<LatLng>
    ) : this(0, latLngState, zoomState)

    override fun invoke(): CameraPositionState {
        return CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(latLngState.value, zoomState.floatValue)
        }
    }
}
