/*
 * Packs the arguments for two different composable calls into one two-argument function object,
 * and mode selects which call invoke makes. Mode 0 or 1 treats the first argument as a Composer
 * and renders CommuterRouteContent with the stored map, time string and AlarmState. Any other
 * mode, which the header-based constructor fixes at 2, treats the arguments as a
 * SubcomposeMeasureScope and Constraints and lays out a route cell beside a badge. Shared fields
 * hold different types per mode, so each constructor must be paired with the matching mode or
 * invoke fails on a cast. The file-level suppression silences visibility errors for non-public
 * declarations referenced here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.commute.ui

import alarm.AlarmState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.compose.theme.CommuterRouteContent
import app.route.compose.OmakaseBadgeContent
import app.route.compose.PlaceBoxes
import app.route.compose.RouteCellContent
import com.altezo.android.model.route.EKNorikaeRouteCellHeader
import com.altezo.android.model.route.EKNorikaeRouteModel
import java.io.Serializable
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * mapOrIsTraffic, timeAlarmOrHeader and stateOrModel are typed broadly and cast back to concrete
 * types inside invoke according to mode.
 */
class RouteBoxLambda private constructor(
    val mode: Int,
    val mapOrIsTraffic: Serializable,
    val timeAlarmOrHeader: Serializable,
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val thirdFlag: Boolean,
    val longValue: Long,
    val stateOrModel: Any,
    val fourthFlag: Boolean,
    val flags: Int
) : (Any?, Any?) -> Any? {

    /**
     * Builds the measuring variant, with mode fixed at 2 so invoke takes the subcompose path.
     */
    constructor(
        isTraffic: Ref.BooleanRef,
        header: EKNorikaeRouteCellHeader,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        longValue: Long,
        norikaeRouteModel: EKNorikaeRouteModel,
        fourthFlag: Boolean,
        flags: Int
    ) : this(2, isTraffic, header, firstFlag, secondFlag, thirdFlag, longValue, norikaeRouteModel, fourthFlag, flags)

    /**
     * The caller must pass mode 0 or 1. Any other value sends the HashMap, String and AlarmState
     * into casts that expect the route types, which throws ClassCastException.
     */
    constructor(
        firstFlag: Boolean,
        secondFlag: Boolean,
        map: HashMap<*, *>,
        thirdFlag: Boolean,
        fourthFlag: Boolean,
        timeAlarm: String,
        longValue: Long,
        state: AlarmState,
        flags: Int,
        mode: Int
    ) : this(mode, map, timeAlarm, firstFlag, secondFlag, thirdFlag, longValue, state, fourthFlag, flags)

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (mode) {
            0, 1 -> {
                // The second argument is ignored in this branch.
                val composer = first as Composer
                val timeAlarm = timeAlarmOrHeader as String
                // flags or 1 sets the lowest bit of the stored flags before updateChangedFlags
                // adjusts them for this call.
                CommuterRouteContent(
                    firstFlag,
                    secondFlag,
                    mapOrIsTraffic as HashMap<*, *>,
                    thirdFlag,
                    fourthFlag,
                    timeAlarm,
                    longValue,
                    stateOrModel as AlarmState,
                    composer,
                    updateChangedFlags(flags or 1)
                )
                // The function type returns Any?, so this branch reports Unit as its result.
                Unit
            }
            else -> {
                val subcomposeLayout = first as SubcomposeMeasureScope
                val constraints = second as Constraints
                val isTraffic = mapOrIsTraffic as Ref.BooleanRef
                val header = timeAlarmOrHeader as EKNorikaeRouteCellHeader
                val norikaeRouteModel = stateOrModel as EKNorikaeRouteModel

                // The route content is measured first, with the incoming constraints, because the
                // badge needs its height.
                val rightPlaceables = subcomposeLayout.subcompose("rightBox") {
                    RouteCellContent(isTraffic, header, firstFlag, secondFlag, thirdFlag, longValue, norikaeRouteModel)
                }.map {
                    it.measure(constraints)
                }

                // maxOf throws if the subcompose produced no placeables, so RouteCellContent must
                // emit at least one layout node. For example, heights 40 and 56 give 56.
                val maxHeight = rightPlaceables.maxOf { it.height }

                // The left box is measured at a fixed width of 18dp.
                val leftPlaceables = subcomposeLayout.subcompose("leftBox") {
                    // The badge receives that tallest height so it can match the route content
                    // vertically.
                    OmakaseBadgeContent(subcomposeLayout, maxHeight, fourthFlag, flags)
                }.map {
                    it.measure(
                        constraints.copy(
                            minWidth = with(subcomposeLayout) { 18.dp.roundToPx() },
                            maxWidth = with(subcomposeLayout) { 18.dp.roundToPx() }
                        )
                    )
                }

                // The cell takes the full incoming max width and the right content's tallest
                // height, and the badge's height does not enlarge it.
                subcomposeLayout.layout(constraints.maxWidth, maxHeight) {
                    PlaceBoxes(
                        this,
                        leftPlaceables,
                        rightPlaceables
                    )
                }
            }
        }
    }
}
