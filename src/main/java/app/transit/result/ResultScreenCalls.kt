// The result screens' composables as lowered code calls them (TransitResultScreens.X / RouteScreensKt.X with a
// composer and changed flags): each runs the composable of TransitResultScreens.kt / RouteScreensKt.kt, and the
// three others (LabelButton, RouteButton, GoTabMessage) are defined here.
package app.transit.result

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.compose.modifier.clickableItem
import com.altezo.android.R
import com.altezo.android.model.route.EKNorikaeRouteCellSuggest
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.FacilityNearPageViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitResultViewModel
import lowered.call
import theme.BorderColor
import theme.CardBackground
import theme.TextPrimary

/**
 * Each method hands its composable body to composer.call with the caller's changed value. Lowered
 * call sites use this to reach this package's composables, with the arguments put in the order
 * those composables declare. The default bitmask that some methods take is not passed on.
 */
object TransitResultScreens {
    /** TransitResultContent; a null view model is the screen's own (hiltViewModel, keyed as its default is). */
    @JvmStatic
    fun TransitResultContent(
        modifier: Modifier, tabNavController: NavController, mainNavController: NavController, indexRoute: Int,
        isFromTop: Boolean, isFromSelectRoute: Boolean, isOpenShowCase: Boolean, routeId: Boolean,
        isOnlyLoadDetail: Int, dateInMillis: Long, viewModel: TransitResultViewModel?,
        facilityViewModel: FacilityNearPageViewModel?, sharedViewModel: SharedViewModel, modifierBottomBar: Modifier,
        cacheViewModel: CacheApiViewModel?, composer: Composer, changed: Int, default: Int,
    ) = composer.call(changed) {
        // A null view model is resolved inside the block. The TransitResultViewModel key is
        // "MainResultRoute" when isFromTop is true and "SecondResultRoute" otherwise, so the two
        // entry paths get separate instances from the same owner. The apply binds only to the
        // hiltViewModel call, so indexRoute is written to a resolved instance on each
        // recomposition but never to one that was passed in. The facility and cache view models
        // fall back to hiltViewModel with no key.
        app.transit.result.TransitResultContent(
            modifier, tabNavController, mainNavController, indexRoute, isFromTop, isFromSelectRoute, isOpenShowCase,
            routeId, isOnlyLoadDetail, dateInMillis,
            viewModel ?: hiltViewModel<TransitResultViewModel>(key = if (isFromTop) "MainResultRoute" else "SecondResultRoute")
                .apply { this.indexRoute = indexRoute },
            facilityViewModel ?: hiltViewModel(), sharedViewModel, modifierBottomBar, cacheViewModel ?: hiltViewModel()
        )
    }

    /**
     * The arguments go through unchanged; only the composer wrapping is added.
     */
    @JvmStatic
    fun SuggestCell(cell: EKNorikaeRouteCellSuggest, click: () -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) { app.transit.result.SuggestCell(cell, click) }

    /** RouteSummaryCard; [onAction] gets the dialog's action (ResultDialogAction). */
    @JvmStatic
    fun RouteSummaryCard(data: EKNorikaeRouteModel, onAction: (Any?) -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) { app.transit.result.RouteSummaryCard(data) { onAction(it) } }

    /** The bottom dialog of the result; [onAction] gets its action (ResultDialogAction). */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun BottomSheetContent(sheetState: SheetState, onAction: (Any?) -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) { app.transit.result.BottomSheetContent { onAction(it) } }

    /**
     * The parameters arrive in the lowered order (icon, changed, composer, modifier, label,
     * click). They are rearranged here into ActionMenuItem's own order of modifier, label, icon
     * and click, so the two orders must be kept matched.
     */
    @JvmStatic
    fun actionMenuItem(iconRes: Int, changed: Int, composer: Composer, modifier: Modifier, label: String, onClick: () -> Unit) =
        composer.call(changed) { ActionMenuItem(modifier, label, iconRes, onClick) }
}

/**
 * This object wraps the route cells the same way as TransitResultScreens. GoTabMessage builds on
 * RouteTabItem, and the two buttons build on the LabelButton below.
 */
object RouteScreensKt {
    /** ChargeInfoList; [onAction] gets the number of the dialog's action (ResultDialogAction.code). */
    @JvmStatic
    fun ChargeInfoList(fare: Long?, chargeInfoList: List<*>, onAction: (Int) -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) { app.transit.result.ChargeInfoList(fare, chargeInfoList) { onAction(it.code) } }

    /**
     * The line name becomes the expandable block's title.
     */
    @JvmStatic
    fun ExpandableLineInfo(lineName: String, message: String, composer: Composer, changed: Int) =
        composer.call(changed) { app.transit.result.ExpandableLineInfo(lineName, message) }

    /** The route tab's label [message] for route [index]; a tap gives [clickGoTab] the index (RouteTabItem). */
    @JvmStatic
    fun GoTabMessage(message: String, clickGoTab: (Int) -> Unit, composer: Composer, index: Int, changed: Int) =
        composer.call(changed) { RouteTabItem(message, index, clickGoTab) }

    /**
     * A null modifier becomes the empty Modifier. The three-argument call resolves to the
     * top-level LabelButton below, not back to this five-parameter method.
     */
    @JvmStatic
    fun LabelButton(modifier: Modifier?, label: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) { LabelButton(modifier ?: Modifier, label, onClick) }

    /**
     * This is a LabelButton whose label is the route string resource, looked up during
     * composition.
     */
    @JvmStatic
    fun RouteButton(modifier: Modifier, onClick: () -> Unit, composer: Composer, changed: Int) =
        composer.call(changed) { LabelButton(modifier, stringResource(R.string.route), onClick) }
}

/** ActionButton as lowered code calls it: the text colour packed in a Long. */
fun ActionButton(color: Long, text: String?, onClick: () -> Unit, composer: Composer, changed: Int) =
    composer.call(changed) { ActionButton(androidx.compose.ui.graphics.Color(color.toULong()), text, onClick) }

/** A bordered button with the text [label]. */
@Composable
fun LabelButton(modifier: Modifier, label: String, onClick: () -> Unit) {
    // The click handler is chained after the caller's modifier, so any size or padding the caller
    // sets is part of the tappable area. The shape comes from MaterialTheme, and the fill and the
    // 1dp border come from the colour constants.
    Surface(
        modifier = modifier.clickableItem(onClick),
        shape = MaterialTheme.shapes.small,
        color = CardBackground,
        border = BorderStroke(1.dp, BorderColor)
    ) {
        // The padding sits inside the border, keeping the label 12dp from the sides and 6dp from
        // the top and bottom.
        Box(Modifier.padding(horizontal = 12.dp, vertical = 6.dp), contentAlignment = Alignment.Center) {
            // The text style is fixed here rather than taken from the theme's typography.
            Text(text = label, style = TextStyle(color = TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold))
        }
    }
}
