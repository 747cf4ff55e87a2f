/*
 * Renders one of several Compose fragments from the single target object, chosen by the branch
 * number fixed at construction: timetable content, a Column holding a Box with premium content, a
 * station map marker, a clickable tab-navigation element, a route diagram of station rows with
 * coloured line bars, a departure and arrival header, a notice button label, or a support-list
 * badge. Each branch casts target to the type it needs, so the caller must pair target and branch;
 * a non-null target of another type makes the cast throw ClassCastException. Every branch first
 * tests the changed bits and the composer and emits content only when that test does not take the
 * R() path. Layout nodes are built inline with a fixed call sequence whose opening and closing
 * calls must stay balanced.
 */
package app.compose

import U.*

import D.D0_2
import D.z0_2
import Q.K0_2
import Q.l3_2
import android.graphics.Color
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import app.compose.color.ColorPalette
import app.data.ColorLookup
import app.home.screen.TabNavigationAction
import app.map.MarkerSingletons
import app.route.compose.RouteComposables
import app.theme.Dimens
import app.ui.ClickHandlers
import app.ui.PremiumComposables
import com.altezo.android.model.NoticeDTO
import com.altezo.android.model.StationDTO
import com.altezo.android.model.SupportListCellDTO
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.HowToCancelModel
import com.altezo.android.viewmodel.TimetableViewModel
import com.google.maps.android.compose.MarkerKt
import com.google.maps.android.compose.MarkerState
import kotlin.ranges.coerceAtMost
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Composable content lambdas, selected by [branch], each working on [target]. */
class ComposeContentLambda2(
    @JvmField val target: Any?,
    @JvmField val branch: Int
) : Function2<Composer, Int, Unit> {

    /**
     * changed is a bit mask from the caller, and every branch tests only its lowest two bits:
     * changed = 6 gives 6 and 3 = 2, so R() runs if E() also returns true, while changed = 1 gives
     * 1 and never takes that path.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Values 0 to 6 each select one fragment; any other value, including a negative one, falls
        // through to the support-list badge in else.
        when (branch) {
        // The content below runs unless the low two bits equal 2 and E() returns true; every
        // branch opens with this same guard.
        0 -> if ((changed and 3) == 2 && (composer as Composer).E()) {
            composer.R()
        } else {
            // target must be a TimetableViewModel here; its station and train data are read on
            // each run and passed on unchanged.
            val viewModel = target as TimetableViewModel
            TimetableComposables.TimetableContent(
                viewModel.timetableStation,
                viewModel.timetableTrainData,
                composer,
                0
            )
        }
        1 -> if ((changed and 3) == 2 && (composer as Composer).E()) {
            composer.R()
        } else {
            val modifier = g0.o_2.a
            val columnPolicy = D.A_2.a(Arrangement.Top, g0.b_2.m, composer, 0)
            val composerImpl = composer as Composer
            val columnKeyHash = composerImpl.P
            val columnLocalMap = composerImpl.n()
            val columnModifier = g0.a_2.d(composer, modifier)
            val constructor = F0.k_2.b
            // Column node
            composerImpl.c0()
            // Node setup runs in this order: c0(), then m(constructor) when O is true or l0()
            // otherwise, then the measure policy, local map, key hash and modifier through their
            // setters. The Box, route row and header rows below repeat the same sequence, and each
            // c0() is matched by a later r(true).
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = F0.k_2.g
            U.e_2.J(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = F0.k_2.f
            U.e_2.J(composer, columnLocalMap, setLocalMap)
            val setKeyHash = F0.k_2.j
            // The key-hash setter runs only when O is true or N() differs from the P value
            // captured before c0(), so an unchanged hash skips it.
            if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                t3.a_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            val setModifier = F0.k_2.d
            U.e_2.J(composer, columnModifier, setModifier)
            // Box node filling the remaining height
            val weightedModifier = D.C_2.b(modifier, 1.0f)
            val boxPolicy = D.t_2.e(g0.b_2.a, false)
            val boxKeyHash = composerImpl.P
            val boxLocalMap = composerImpl.n()
            val boxModifier = g0.a_2.d(composer, weightedModifier)
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.l0()
            }
            U.e_2.J(composer, boxPolicy, setMeasurePolicy)
            U.e_2.J(composer, boxLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                t3.a_2.q(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            U.e_2.J(composer, boxModifier, setModifier)
            // target must be a HowToCancelModel, and the flag passed is the negation of
            // isUserPremium: a premium user yields false, a non-premium user yields true.
            PremiumComposables.premiumContent(!(target as HowToCancelModel).isUserPremium, composer, 48)
            // The first r(true) pairs with the Box's c0() and the second with the Column's;
            // dropping either leaves the two c0() calls unbalanced.
            composerImpl.r(true)
            composerImpl.r(true)
        }
        2 -> if ((changed and 3) == 2 && (composer as Composer).E()) {
            composer.R()
        } else {
            // A station with a null latLng emits no marker. Otherwise a new MarkerState is built
            // from the coordinates on each run, with MarkerSingletons.stationMarker as the content
            // argument.
            val latLng = (target as StationDTO).latLng
            if (latLng != null) {
                MarkerKt.MarkerComposable_Khg_OnI(
                    arrayOf<Any>(), MarkerState(latLng), null, 0.0f, 0L,
                    false, false, 0L, 0.0f, null, null, null, false, 0.0f, null, null, null, null,
                    MarkerSingletons.stationMarker, composer, MarkerState.`$stable` shl 3, 100663296, 262140
                )
            }
        }
        3 -> if ((changed and 3) == 2 && (composer as Composer).E()) {
            composer.R()
        } else {
            val modifier = g0.o_2.a
            val composerImpl = composer as Composer
            // Y(1969659361) is paired with the r(false) below, which runs before the clickable is
            // emitted.
            composerImpl.Y(1969659361)
            val navController = target as p3.I_2
            // A new TabNavigationAction with argument 0 is created and handed to i0 when i reports
            // true for the controller or when N() returns the U.m_2.a object. Otherwise the object
            // from N() is reused as the click action.
            val controllerChanged = composerImpl.i(navController)
            var onClick = composerImpl.N()
            if (controllerChanged || onClick === U.m_2.a) {
                onClick = TabNavigationAction(navController, 0)
                composerImpl.i0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val action = onClick as Function0<Unit>
            composerImpl.r(false)
            // ClickHandlers.debouncedClickable gets 3, the base modifier, the action and false,
            // and b1.i_2.d receives the modifier it returns.
            b1.i_2.d(ClickHandlers.debouncedClickable(3, modifier, action, false), composerImpl, 0)
        }
        4 -> if ((changed and 3) == 2 && (composer as Composer).E()) {
            composer.R()
        } else {
            val routeModel = target as EKNorikaeRouteModel
            // Every cell gets a Y(-437030408) and r(false) pair, but only
            // EKNorikaeRouteCellStation cells emit a row. Other cell types draw nothing themselves
            // and are read only as the next neighbour of a station.
            routeModel.cellList.forEachIndexed { index, cell ->
                val composerImpl = composer as Composer
                composerImpl.Y(-437030408)
                if (cell is EKNorikaeRouteCellStation) {
                    val modifier = g0.o_2.a
                    val rowModifier = androidx.compose.ui.layout.a_2.c(modifier, cell.stationName)
                    val verticalAlignment = g0.b_2.k
                    val rowPolicy = z0_2.b(Arrangement.Start, verticalAlignment, composerImpl, 48)
                    val rowKeyHash = composerImpl.P
                    val rowLocalMap = composerImpl.n()
                    val materializedModifier = g0.a_2.d(composerImpl, rowModifier)
                    val constructor = F0.k_2.b
                    // Row node for the station
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    U.e_2.J(composerImpl, rowPolicy, F0.k_2.g)
                    U.e_2.J(composerImpl, rowLocalMap, F0.k_2.f)
                    val setKeyHash = F0.k_2.j
                    if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                        t3.a_2.q(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    U.e_2.J(composerImpl, materializedModifier, F0.k_2.d)
                    // A cellType of 3 renders the name in Normal weight; any other value, for
                    // example 1, renders it Bold.
                    val fontWeight = if (cell.cellType == 3) FontWeight.Normal else FontWeight.Bold
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 2f, 1)
                    // the weight must be positive
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // The weight is 1.0 capped at Float.MAX_VALUE, so it stays 1.0 and the name
                    // takes the width left over by the unweighted bar and spacers.
                    val weightedModifier = paddedModifier.g(
                        LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false)
                    )
                    val stationName = cell.stationName
                    val textSize = b1.v_2.y(13)
                    val textColor = ColorPalette.routeText
                    l3_2.b(
                        stationName, weightedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, O0.M_2(textColor, textSize, fontWeight, 0L, null, 0, 0L, null, 16777208), composerImpl, 0, 3120,
                        55292
                    )
                    // Y(521734980) is matched by the r(false) just before the row's r(true),
                    // whether or not the bar is drawn.
                    composerImpl.Y(521734980)
                    // Line bar towards the following line cell
                    if (index < routeModel.cellList.size - 1
                        && routeModel.cellList[index + 1] is EKNorikaeRouteCellLine
                    ) {
                        // A railType of 1 or 2 uses ColorPalette.railLine; any other value takes
                        // its colour from the next line cell's sectionPalette, or
                        // ColorPalette.accent when that is null.
                        val railType = cell.railType
                        val lineColor: Long
                        if (railType != 1 && railType != 2) {
                            val sectionPalette = (routeModel.cellList[index + 1] as EKNorikaeRouteCellLine).sectionPalette
                            if (sectionPalette == null) {
                                lineColor = ColorPalette.accent
                            } else {
                                // The colour code falls back in three steps: the sectionPalette
                                // code, then the code for "0", then a fixed hex literal.
                                // Color.parseColor therefore always receives a non-null string,
                                // though a code it cannot parse still makes it throw
                                // IllegalArgumentException.
                                var colorCode = ColorLookup.colorCode(sectionPalette, false)
                                if (colorCode == null) {
                                    colorCode = ColorLookup.colorCode("0", false)
                                }
                                if (colorCode == null) {
                                    colorCode = "#A9A9A9"
                                }
                                // n0.K_2.c turns the parsed int into the Long held in lineColor,
                                // which K0_2.k receives.
                                lineColor = n0.K_2.c(Color.parseColor(colorCode))
                            }
                        } else {
                            lineColor = ColorPalette.railLine
                        }
                        // The bar sits between two spacers built from 8f and 1f. Between them,
                        // K0_2.k is called with a 3f-based modifier, a 6.dp rounded shape,
                        // lineColor and RouteComposables.lineMarker.
                        val spacerWidth = 8f
                        val widthModifier = androidx.compose.foundation.layout.c_2.n(modifier, spacerWidth)
                        val spacerHeight = 1f
                        D.d_2.b(composerImpl, androidx.compose.foundation.layout.c_2.e(widthModifier, spacerHeight))
                        K0_2.k(
                            androidx.compose.foundation.layout.c_2.e(modifier, 3f), RoundedCornerShape(6.dp), lineColor, 0L, null,
                            0.0f, RouteComposables.lineMarker, composerImpl, 1572870, 56
                        )
                        D.d_2.b(
                            composerImpl,
                            androidx.compose.foundation.layout.c_2.e(
                                androidx.compose.foundation.layout.c_2.n(modifier, spacerWidth), spacerHeight
                            )
                        )
                    }
                    composerImpl.r(false)
                    composerImpl.r(true)
                }
                // This r(false) matches the per-cell Y(-437030408) for every cell, whether or not
                // it is a station.
                composerImpl.r(false)
            }
        }
        5 -> if ((changed and 3) == 2 && (composer as Composer).E()) {
            composer.R()
        } else {
            val modifier = g0.o_2.a
            // The departure row passes 4f as its second padding argument; the arrival row below
            // passes Dimens.rowPadding divided by this same 4f instead.
            val verticalPadding = 4f
            val departureRowModifier = androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, verticalPadding, 1)
            val verticalAlignment = g0.b_2.k
            val arrangement = Arrangement.Start
            val departureRowPolicy = z0_2.b(arrangement, verticalAlignment, composer, 48)
            val composerImpl = composer as Composer
            val departureKeyHash = composerImpl.P
            val departureLocalMap = composerImpl.n()
            val departureModifier = g0.a_2.d(composer, departureRowModifier)
            val constructor = F0.k_2.b
            // Row node for the departure station
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = F0.k_2.g
            U.e_2.J(composer, departureRowPolicy, setMeasurePolicy)
            val setLocalMap = F0.k_2.f
            U.e_2.J(composer, departureLocalMap, setLocalMap)
            val setKeyHash = F0.k_2.j
            if (composerImpl.O || composerImpl.N() != departureKeyHash) {
                t3.a_2.q(departureKeyHash, composerImpl, departureKeyHash, setKeyHash)
            }
            val setModifier = F0.k_2.d
            U.e_2.J(composer, departureModifier, setModifier)
            val rowScope = D0_2.a
            val markerTint = ColorPalette.markerTint
            // Each header row starts with a marker tinted ColorPalette.markerTint and then an 8f
            // spacer before the station name.
            K0_2.k(null, null, markerTint, 0L, null, 0.0f, RouteComposables.departureMarker, composer, 1573248, 59)
            val spacing = 8f
            D.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(modifier, spacing))
            val departureNameModifier = rowScope.a(modifier, 1.0f, false)
            var arrivalName: String? = null
            // A null target is accepted here because the cast is to a nullable type; both names
            // then stay null.
            val norikaeModel = target as EKNorikaeModel?
            val departureName: String?
            val stations = norikaeModel?.stations
            // The departure name comes from the stations entry fetched with get(1), and the
            // arrival name from get(2). A null model, stations or entry leaves the name null, and
            // toString() on a null String? yields the text "null", which is what gets shown.
            val departureStation = stations?.get(1)
            if (departureStation != null) {
                departureName = departureStation.nameFinal
            } else {
                departureName = null
            }
            val departureText = departureName.toString()
            val stationTextColor = ColorPalette.stationText
            val textSize = b1.v_2.y(13)
            val bold = FontWeight.Normal
            l3_2.b(
                departureText, departureNameModifier, stationTextColor, textSize, null, bold, null, 0L, null, null, 0L,
                2, false, 1, 0, null, null, composer, 200064, 3120, 120784
            )
            D.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(modifier, spacing))
            // The ic_from_to_2 drawable, loaded through x0.c_2.M, sits between two 8f spacers.
            b1.y_2.q(
                x0.c_2.M(com.altezo.android.R.drawable.ic_from_to_2, composer, 0), null, null, null, null,
                0.0f, null, composer, 48, 124
            )
            D.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(modifier, spacing))
            // This r(true) pairs with the departure row's c0() and must come before the arrival
            // row's c0(); the final r(true) pairs with the arrival row.
            composerImpl.r(true)
            // For example, a rowPadding of 8f gives 8f / 4f = 2f here.
            val arrivalRowModifier = androidx.compose.foundation.layout.a_2.m(
                modifier, 0.0f, Dimens.rowPadding / verticalPadding, 1
            )
            val arrivalRowPolicy = z0_2.b(arrangement, verticalAlignment, composer, 48)
            val arrivalKeyHash = composerImpl.P
            val arrivalLocalMap = composerImpl.n()
            val arrivalModifier = g0.a_2.d(composer, arrivalRowModifier)
            // Row node for the arrival station
            composerImpl.c0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.l0()
            }
            U.e_2.J(composer, arrivalRowPolicy, setMeasurePolicy)
            U.e_2.J(composer, arrivalLocalMap, setLocalMap)
            if (composerImpl.O || composerImpl.N() != arrivalKeyHash) {
                t3.a_2.q(arrivalKeyHash, composerImpl, arrivalKeyHash, setKeyHash)
            }
            U.e_2.J(composer, arrivalModifier, setModifier)
            K0_2.k(null, null, markerTint, 0L, null, 0.0f, RouteComposables.arrivalMarker, composer, 1573248, 59)
            D.d_2.b(composer, androidx.compose.foundation.layout.c_2.n(modifier, spacing))
            val arrivalNameModifier = rowScope.a(modifier, 1.0f, false)
            if (norikaeModel != null) {
                val arrivalStations = norikaeModel.stations
                if (arrivalStations != null) {
                    val arrivalStation = arrivalStations.get(2)
                    if (arrivalStation != null) {
                        arrivalName = arrivalStation.nameFinal
                    }
                }
            }
            l3_2.b(
                arrivalName.toString(), arrivalNameModifier, stationTextColor, b1.v_2.y(13), null, bold, null, 0L, null,
                null, 0L, 2, false, 1, 0, null, null, composer, 200064, 3120, 120784
            )
            composerImpl.r(true)
        }
        6 -> if ((changed and 3) == 2 && (composer as Composer).E()) {
            composer.R()
        } else {
            // A null btnTitle shows an empty label instead of skipping the Text call. The label is
            // centred with TextAlign.Center.
            val btnTitle = (target as NoticeDTO).btnTitle
            val title = btnTitle ?: ""
            val textColor = ColorPalette.buttonText
            val textSize = b1.v_2.y(15)
            val fontWeight = FontWeight.Bold
            l3_2.b(
                title,
                androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.c(g0.o_2.a, 1.0f), 8f
                ),
                textColor, textSize, null, fontWeight, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null,
                composer, 200112, 0, 130512
            )
        }
        else -> if ((changed and 3) == 2 && (composer as Composer).E()) {
            composer.R()
        } else {
            val cellDto = target as SupportListCellDTO
            val newText = cellDto.newText
            // The badge is emitted only when newText is non-null and non-empty; for null or ""
            // nothing is drawn.
            if (newText != null && newText.length != 0) {
                // newText is read a second time here, and the ?: "" fallback matters only if this
                // second read returns null.
                val currentNewText = cellDto.newText
                val label = currentNewText ?: ""
                val textColor = ColorPalette.accent
                val textSize = b1.v_2.y(10)
                val fontWeight = FontWeight.Bold
                val modifier = g0.o_2.a
                val horizontalPadding = 6f
                // The 6f value serves both as the outer padding argument and as the inner padding
                // around the label, which is drawn on a ColorPalette.labelBackground with a 14.dp
                // rounded shape.
                val outerModifier = androidx.compose.foundation.layout.a_2.m(modifier, horizontalPadding, 0.0f, 2)
                val shape = RoundedCornerShape(14.dp)
                l3_2.b(
                    label,
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(outerModifier, ColorPalette.labelBackground, shape),
                        horizontalPadding, 2
                    ),
                    textColor, textSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0,
                    null, null, composer, 200064, 3120, 120784
                )
            }
        }
        }
    }
}
