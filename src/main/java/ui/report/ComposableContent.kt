/*
 * Packs the arguments of one call into a single Function2<Composer, Int, Unit> object so that the
 * call can be run again later with the same inputs. The call is one of three: the status report
 * dialog, the amenity map content or the screen-capture scroll content. Each constructor copies
 * its parameters into a shared set of loosely typed fields and records in kind which call they
 * belong to. invoke switches on kind, casts every field back to the type that call takes, and
 * passes on the given Composer with the captured changed flags. The file-level suppression lets
 * the file reach runtime members that are not normally visible from here, such as
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.report

import U.*

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

import app.compose.theme.ScreenCaptureScrollContent
import app.map.AmenityMapContent
import app.ui2.showStatusReportDialog

import composable.ComposableLambda

import capture.ScreenCaptureController

import com.altezo.android.model.AmenitySpotDTO
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

import androidx.compose.runtime.snapshots.SnapshotStateList

import ui.Modifier

import kotlinx.coroutines.CoroutineScope

class ComposableContent : Function2<Composer, Int, Unit> {
    /**
     * 0 selects showStatusReportDialog, 1 selects AmenityMapContent, and any other value selects
     * ScreenCaptureScrollContent. Each constructor sets it, so the fields always hold the types
     * that its branch casts to.
     */
    val kind: Int
    constructor(
        stationName: String,
        line: String,
        direction: String,
        congestionOptions: Array<String>,
        trafficOptions: Array<String>,
        selectedCongestionOption: String,
        selectedTrafficOption: String,
        showDialog: Function0<Unit>,
        showPopup: Function1<String, Unit>,
        modifier: Modifier,
        changedFlags: Int
    ) {
        // Kind 0 reuses slots named for the map call. line goes to stationLocation and direction
        // to amenityCategories. The two option arrays go to coroutineScope and amenitySpot, the
        // two selected options to spotList and cameraPositionState, and showDialog to
        // onCategoryClick. The kind 0 branch of invoke reads the same slots, so a change here must
        // be mirrored there.
        this.kind = 0
        this.stationName = stationName
        this.stationLocation = line
        this.amenityCategories = direction
        this.coroutineScope = congestionOptions
        this.amenitySpot = trafficOptions
        this.spotList = selectedCongestionOption
        this.cameraPositionState = selectedTrafficOption
        this.onCategoryClick = showDialog
        this.showPopup = showPopup
        this.modifier = modifier
        this.changedFlags = changedFlags
    }

    constructor(
        stationName: String,
        stationLocation: LatLng,
        amenityCategories: List<Any?>,
        spotList: SnapshotStateList,
        cameraPositionState: CameraPositionState,
        coroutineScope: CoroutineScope,
        amenitySpot: AmenitySpotDTO?,
        modifier: Modifier,
        onMarkerClick: Function1<AmenitySpotDTO, Unit>,
        onCategoryClick: Function1<String, Unit>,
        changedFlags: Int
    ) {
        // In kind 1 every slot matches its name except showPopup, which holds onMarkerClick.
        this.kind = 1
        this.stationName = stationName
        this.stationLocation = stationLocation
        this.amenityCategories = amenityCategories
        this.spotList = spotList
        this.cameraPositionState = cameraPositionState
        this.coroutineScope = coroutineScope
        this.amenitySpot = amenitySpot
        this.modifier = modifier
        this.showPopup = onMarkerClick
        this.onCategoryClick = onCategoryClick
        this.changedFlags = changedFlags
    }

    constructor(
        modifier: Modifier,
        fileName: String,
        screenCaptureController: ScreenCaptureController,
        onCaptured: Function2<Any?, Any?, Unit>,
        scrollViewState: MutableState<*>,
        headerContent: Function2<Composer, Int, Unit>?,
        contentHeader: ComposableLambda,
        contentList: ComposableLambda,
        contentTime: ComposableLambda,
        footerContent: Function2<Composer, Int, Unit>?,
        changedFlags: Int
    ) {
        // Kind 2 puts fileName in stationName and the three ComposableLambda values in
        // coroutineScope, amenitySpot and onCategoryClick. The nullable header and footer go in
        // cameraPositionState and showPopup, which are declared nullable.
        this.kind = 2
        this.modifier = modifier
        this.stationName = fileName
        this.stationLocation = screenCaptureController
        this.amenityCategories = onCaptured
        this.spotList = scrollViewState
        this.cameraPositionState = headerContent
        this.coroutineScope = contentHeader
        this.amenitySpot = contentList
        this.onCategoryClick = contentTime
        this.showPopup = footerContent
        this.changedFlags = changedFlags
    }

    /**
     * These are declared as Any or Function<*> because each slot carries a different type per
     * kind.
     */
    val stationName: String
    val stationLocation: Any
    val amenityCategories: Any
    val spotList: Any
    val cameraPositionState: Any?
    val coroutineScope: Any
    val amenitySpot: Any?
    val modifier: Modifier
    val onCategoryClick: Function<*>
    val showPopup: Function<*>?
    val changedFlags: Int
    /**
     * p2 is not used. Instead the captured changedFlags are passed on with bit 0 set, which in
     * Compose's changed-flag encoding makes the callee run instead of skipping, and
     * updateChangedFlags normalizes them first.
     */
    override fun invoke(p1: Composer, p2: Int) {
        return when (kind) {
            0 -> {
                showStatusReportDialog(
                    stationName,
                    stationLocation as String,
                    amenityCategories as String,
                    coroutineScope as Array<String>,
                    amenitySpot as Array<String>,
                    spotList as String,
                    cameraPositionState as String,
                    onCategoryClick as Function0<Unit>,
                    showPopup as Function1<String, Unit>,
                    modifier,
                    p1,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            1 -> {
                AmenityMapContent(
                    stationName,
                    stationLocation as LatLng,
                    amenityCategories as List<Any?>,
                    spotList as SnapshotStateList,
                    cameraPositionState as CameraPositionState,
                    coroutineScope as CoroutineScope,
                    amenitySpot as AmenitySpotDTO?,
                    modifier,
                    showPopup as Function1<AmenitySpotDTO, Unit>,
                    onCategoryClick as Function1<String, Unit>,
                    p1,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            else -> {
                ScreenCaptureScrollContent(
                    modifier,
                    stationName,
                    stationLocation as ScreenCaptureController,
                    amenityCategories as Function2<Any?, Any?, Unit>,
                    spotList as MutableState<*>,
                    cameraPositionState as Function2<Composer, Int, Unit>?,
                    coroutineScope as ComposableLambda,
                    amenitySpot as ComposableLambda,
                    onCategoryClick as ComposableLambda,
                    showPopup as Function2<Composer, Int, Unit>?,
                    p1,
                    updateChangedFlags(changedFlags or 1)
                )
            }
        }
    }
}
