/*
 * Packs twelve Compose bodies into one three-argument function object. The kind field picks the
 * body, and the captured field carries the single input that body casts to its own type: a panel
 * size, header info, view model, nav controller, route model, launcher, tweet, list, lambda,
 * setting host or station map. Callers pass a scope, modifier or view first, the Composer second
 * and the change flags third. Most bodies test those flags before deciding whether to skip. Kind 0
 * returns a modifier and every other kind returns Unit, so the captured value and arguments must
 * match the kind chosen.
 */
package app.timetable.ui2

import U.*

import D.A_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import D.z0_2
import O0.M_2
import Q.K0_2
import Q.l3_2
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalMap
import b1.a
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.core.widget.NestedScrollView
import app.compose.theme.y_2
import bus.BusHeaderInfo
import busstop.BusStopHeaderInfo
import timetable.ui.CallbackAction
import callbacks.SettingCallback
import com.altezo.android.R
import com.altezo.android.model.LineTransitInfo
import com.altezo.android.model.TweetDTO
import com.altezo.android.model.route.EKNorikaeRouteCell
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteCellStation
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.TimetableViewModel
import commute.CommuteSettingHost
import app.ui2.ComposeSections
import app.compose.resources.UiComponents
import app.ui.compose.AddToDataDialog
import app.ui.compose.showAddToDataDialog
import dimens.Dimens
import header.HeaderViews
import androidx.activity.result.ActivityResultLauncher
import route.RouteComposableSingletons
import app.compose.color.AppTheme
import app.compose.color.ColorPalette
import train.TrainTimetableCallback
import androidx.navigation.NavController
import transit.LineTransitViews
import widget.StationHeaderViews
import app.compose.theme.ViewModelProviderHelper
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.sp
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.RectangleShape

/**
 * Composable lambda bodies with three parameters; [kind] selects which one runs.
 */
class TimetableComposable(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Dispatch looks only at kind, and every argument is cast inside its branch with as, so a
     * captured value or argument of the wrong class throws ClassCastException at that branch's
     * cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        // Modifier that animates the panel inset and width.
        0 -> run {
            val modifier = p1 as androidx.compose.ui.Modifier
            val composer = p2 as Composer
            (p3 as Number).toInt()
            val impl = composer
            impl.Y(1784819813)
            // Width and inset each get their own tween spec with the same values: 250 ms duration,
            // zero delay and FastOutSlowInEasing.
            val panelSize = captured as AnimatedPanelSize
            val width = panelSize.width
            val easing: Easing = FastOutSlowInEasing
            val animatedWidth: State<*> = x.i_2.a(width, tween(250, 0, easing), null, impl, 0, 12)
            val insetSpec: FiniteAnimationSpec<Dp> = tween(250, 0, easing)
            val animatedInset: State<*> = x.i_2.a(panelSize.inset, insetSpec, null, impl, 0, 12)
            // The chain is built inside-out from the passed modifier: 1f and BottomStart are
            // applied first, then the animated inset, then the animated width, each read as the a
            // field of a b1.h_2.
            val result = c_2.n(
                a_2.i(
                    c_2.q(c_2.c(modifier, 1f), Alignment.BottomStart, 2),
                    (animatedInset.value as b1.h_2).a,
                    0f,
                    2,
                ),
                (animatedWidth.value as b1.h_2).a,
            )
            // The Y(1784819813) call at the top is matched by this r(false) before the built
            // modifier is handed back as the result.
            impl.r(false)
            result
        }
        1 -> run {
            p1 as androidx.compose.foundation.lazy.a_2
            val composer = p2 as Composer
            // Worked example of the flag test below: changed = 16 gives 16 and 0x11 = 16, so the
            // body may skip; changed = 17 gives 17, and changed = 0 gives 0, so both render.
            val changed = (p3 as Number).toInt()
            // Skips when nothing changed and the composer allows skipping.
            if ((changed and 0x11) == 16 && composer.E()) {
                composer.R()
            } else {
                val modifier = a_2.m(androidx.compose.ui.Modifier, 12f, 0f, 2)
                val measurePolicy: MeasurePolicy = A_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                val impl = composer
                val hash: Int = impl.P
                val locals: CompositionLocalMap = impl.n()
                val materialized = composer.materialize(modifier)
                val factory: () -> Any = F0.k_2.b
                // The layout steps run in a fixed order. The hash, locals and materialized
                // modifier are read first, then impl.c0 runs. Then impl.m receives the factory
                // only when impl.O is true, and impl.l0 runs otherwise. Each following J call
                // pairs one value with a member of F0.k_2.
                impl.c0()
                if (impl.O) {
                    impl.m(factory)
                } else {
                    impl.l0()
                }
                U.e_2.J(composer, measurePolicy, F0.k_2.g)
                U.e_2.J(composer, locals, F0.k_2.f)
                val setHash: Any = F0.k_2.j
                // The k_2.j step runs only when impl.O is true or impl.N() differs from the hash
                // read earlier, so a matching stored value skips it.
                if (impl.O || impl.N() != hash) {
                    t3.a_2.q(hash, impl, hash, setHash)
                }
                U.e_2.J(composer, materialized, F0.k_2.d)
                // The header row is emitted after the modifier step and before impl.r(true), which
                // ends this body's layout sequence.
                HeaderViews.BusStopHeaderRow(captured as BusStopHeaderInfo, composer, 0)
                impl.r(true)
            }
            Unit
        }
        2 -> run {
            p1 as androidx.compose.foundation.lazy.a_2
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.E()) {
                composer.R()
            } else if ((captured as TimetableViewModel).isFilter) {
                val composer2 = composer
                // Each branch opens with its own integer key and closes with r(false), so the two
                // messages never share a key.
                composer2.Y(563914690)
                val message: String = UiComponents.stringResource(composer2, R.string.empty_filter_train_timetable)
                val padding = a_2.l(androidx.compose.ui.Modifier, 16f, 12f)
                val fontSize = 13.sp
                val fontWeight = FontWeight(700)
                val color = ColorPalette.filterMessageText
                l3_2.b(
                    message, padding, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    M_2(color, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208), composer2, 0, 0, 65532,
                )
                composer2.r(false)
            } else {
                val composer3 = composer
                composer3.Y(564766012)
                ComposeSections.showTextRow(
                    0,
                    1,
                    composer3,
                    null,
                    UiComponents.stringResource(composer3, R.string.msg_empty_result_search_train),
                )
                composer3.r(false)
            }
            Unit
        }
        3 -> run {
            p1 as androidx.compose.foundation.lazy.a_2
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.E()) {
                composer.R()
            } else {
                // Follows the same sequence as kind 1, except that the modifier first gets
                // busHeaderBackground with RectangleShape before the 12f value, and the row drawn
                // is BusHeaderRow.
                val modifier = a_2.m(
                    androidx.compose.foundation.a_2.b(androidx.compose.ui.Modifier, ColorPalette.busHeaderBackground, RectangleShape),
                    12f,
                    0f,
                    2,
                )
                val measurePolicy: MeasurePolicy = A_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                val impl = composer
                val hash: Int = impl.P
                val locals: CompositionLocalMap = impl.n()
                val materialized = composer.materialize(modifier)
                val factory: () -> Any = F0.k_2.b
                impl.c0()
                if (impl.O) {
                    impl.m(factory)
                } else {
                    impl.l0()
                }
                U.e_2.J(composer, measurePolicy, F0.k_2.g)
                U.e_2.J(composer, locals, F0.k_2.f)
                val setHash: Any = F0.k_2.j
                if (impl.O || impl.N() != hash) {
                    t3.a_2.q(hash, impl, hash, setHash)
                }
                U.e_2.J(composer, materialized, F0.k_2.d)
                HeaderViews.BusHeaderRow(captured as BusHeaderInfo, composer, 0)
                impl.r(true)
            }
            Unit
        }
        4 -> run {
            p1 as androidx.compose.foundation.lazy.a_2
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.E()) {
                composer.R()
            } else {
                // Both strings are read before the keyed block, so they are looked up on every
                // pass that reaches this branch.
                val title: String = UiComponents.stringResource(composer, R.string.title_required_premium_timetable)
                val message: String = UiComponents.stringResource(composer, R.string.msg_required_premium_timetable)
                val impl = composer
                impl.Y(-112783967)
                val host = captured as NavController
                val hostChanged: Boolean = impl.i(host)
                // Remembered click callback, recreated when the host changes.
                var callback: Any? = impl.N()
                // impl.i(host) is called before the slot is checked, so a different NavController
                // forces a new TrainTimetableCallback. The same host with a filled slot reuses the
                // stored object as onClick.
                if (hostChanged || callback === Composer.Empty) {
                    callback = TrainTimetableCallback(host, 3)
                    impl.i0(callback)
                }
                val onClick = callback as Function0<Unit>
                impl.r(false)
                // Title and message are passed with two null slots, and the remembered callback
                // becomes the dialog's click action.
                AddToDataDialog.showAddToDataDialog(title, message, null, null, onClick, impl, 0, 12)
            }
            Unit
        }
        // Route overview: one row per station cell, with a line bar before a following line cell.
        5 -> run {
            p1 as ColumnScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.E()) {
                composer.R()
            } else {
                val routeModel = captured as EKNorikaeRouteModel
                // Every cell, station or line, passes through one Y(1968928020)/r(false) pair.
                // Only station cells emit a row, so a line cell shows up only as the bar drawn by
                // the station before it.
                for (indexedValue in routeModel.cellList.withIndex()) {
                    val index: Int = indexedValue.index
                    val cell: EKNorikaeRouteCell = indexedValue.value
                    val composer2 = composer
                    composer2.Y(1968928020)
                    if (cell is EKNorikaeRouteCellStation) {
                        val centerVertically = Alignment.CenterVertically
                        val modifier = androidx.compose.ui.Modifier
                        val measurePolicy: MeasurePolicy = z0_2.b(Arrangement.Start, centerVertically, composer2, 48)
                        val hash: Int = composer2.P
                        val locals: CompositionLocalMap = composer2.n()
                        val materialized = composer2.materialize(modifier)
                        val factory: () -> Any = F0.k_2.b
                        composer2.c0()
                        if (composer2.O) {
                            composer2.m(factory)
                        } else {
                            composer2.l0()
                        }
                        U.e_2.J(composer2, measurePolicy, F0.k_2.g)
                        U.e_2.J(composer2, locals, F0.k_2.f)
                        val setHash: Any = F0.k_2.j
                        if (composer2.O || composer2.N() != hash) {
                            t3.a_2.q(hash, composer2, hash, setHash)
                        }
                        U.e_2.J(composer2, materialized, F0.k_2.d)
                        composer2.Y(1407831166)
                        // The last cell takes the home label whatever its lineName holds. Earlier
                        // cells use lineName, or an empty string when it is null. Example: in a
                        // three-cell list, index 2 gets btn_home.
                        var label: String = if (index == routeModel.cellList.size - 1) {
                            UiComponents.stringResource(composer2, R.string.btn_home)
                        } else {
                            cell.lineName ?: ""
                        }
                        composer2.r(false)
                        composer2.Y(1407840178)
                        // This check runs after the home label is chosen and overwrites it. A last
                        // cell whose station equals the current_location string, or whose lineName
                        // equals the fixed literal, still shows label_walking with the walk icon
                        // before the text.
                        if (cell.stationName == UiComponents.stringResource(composer2, R.string.current_location)
                            || cell.lineName == "徒歩"
                        ) {
                            label = UiComponents.stringResource(composer2, R.string.label_walking)
                            y_2.q(
                                x0.c_2.M(R.drawable.ic_walk_small, composer2, 0),
                                null,
                                null,
                                null,
                                null,
                                0f,
                                null,
                                composer2,
                                48,
                                124,
                            )
                        }
                        composer2.r(false)
                        val padding = a_2.m(modifier, 0f, 2f, 1)
                        val fontSize = 13.sp
                        val fontWeight = FontWeight.Normal
                        val color = ColorPalette.routeStationText
                        l3_2.b(
                            label, padding, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            M_2(color, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208), composer2, 48, 0, 65532,
                        )
                        composer2.Y(1407871319)
                        // The bar is drawn only when a next cell exists and is a line cell.
                        // Example: for cells [station, line, station], index 0 draws a bar. Index
                        // 2 is last, so the bounds check stops before reading cellList[3].
                        if (index < routeModel.cellList.size - 1
                            && routeModel.cellList[index + 1] is EKNorikaeRouteCellLine
                        ) {
                            // The same 8f gap and 1f height are used on both sides, so the bar
                            // sits between two identical D.d_2.b calls.
                            val gap = 8f
                            val gapModifier = c_2.n(modifier, gap)
                            val lineHeight = 1f
                            D.d_2.b(composer2, c_2.e(gapModifier, lineHeight))
                            val barModifier = c_2.e(modifier, 3f)
                            val barColor = ColorPalette.routeLineBar
                            K0_2.k(
                                barModifier,
                                RoundedCornerShape(6f.dp),
                                barColor,
                                0L,
                                null,
                                0f,
                                RouteComposableSingletons.lineBarContent,
                                composer2,
                                1573254,
                                56,
                            )
                            D.d_2.b(composer2, c_2.e(c_2.n(modifier, gap), lineHeight))
                        }
                        composer2.r(false)
                        // Three closing calls follow each station row: r(false) for the bar key,
                        // r(true) for the row begun with c0, and the loop's r(false) below for the
                        // per-cell key.
                        composer2.r(true)
                    }
                    composer2.r(false)
                }
            }
            Unit
        }
        6 -> run {
            p1 as androidx.compose.foundation.lazy.a_2
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.E()) {
                composer.R()
            } else {
                val message: String = UiComponents.stringResource(composer, R.string.traffic_no_location_permission)
                val impl = composer
                impl.Y(1207912333)
                // The generic String argument is erased at runtime, so this cast only checks that
                // captured is an ActivityResultLauncher.
                val permissionLauncher = captured as ActivityResultLauncher<String>
                val launcherChanged: Boolean = impl.i(permissionLauncher)
                var callback: Any? = impl.N()
                // Uses the same reuse test as kind 4: a new CallbackAction is built only if impl.i
                // reports the launcher changed or the slot holds Composer.Empty.
                if (launcherChanged || callback === Composer.Empty) {
                    callback = CallbackAction(permissionLauncher, 2)
                    impl.i0(callback)
                }
                val onClick = callback as Function0<Unit>
                impl.r(false)
                // The message and the remembered callback are the only values from this branch
                // passed on; the two zeros go as given.
                com.bumptech.glide.d_2.d(0, 0, impl, message, onClick)
            }
            Unit
        }
        // Like button content: thumb icon and like count.
        7 -> run {
            p1 as RowScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.E()) {
                composer.R()
            } else {
                val tweet = captured as TweetDTO
                // The icon follows isLiked, using the on drawable when it is true and the off
                // drawable otherwise, and is drawn before the count text in the row.
                y_2.q(
                    x0.c_2.M(
                        if (tweet.isLiked) R.drawable.ic_thumb_up_on else R.drawable.ic_thumb_up_off,
                        composer,
                        0,
                    ),
                    null,
                    a_2.o(androidx.compose.ui.Modifier, 0f, 0f, 8f, 0f, 11),
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    432,
                    120,
                )
                // likeCount is turned into text with toString, so a count of 0 still shows as 0.
                // It is styled by the theme's likeCount typography.
                l3_2.b(
                    tweet.likeCount.toString(),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppTheme.typography(composer, 0).likeCount,
                    composer,
                    0,
                    0,
                    65534,
                )
            }
            Unit
        }
        // Animated panel listing line transit infos in a column inside a box.
        8 -> run {
            // Like kinds 0 and 9, this body has no skip test, so it runs its full layout on every
            // call.
            p1 as AnimatedVisibilityScope
            val composer = p2 as Composer
            (p3 as Number).toInt()
            val modifier = androidx.compose.ui.Modifier
            val boxModifier = a_2.o(
                a_2.f(c_2.c(modifier, 1f), 1),
                Dimens.transitPanelStartPadding,
                0f,
                0f,
                0f,
                14,
            )
            // A box layout wraps a column layout. The box's factory and F0.k_2 setters are kept in
            // locals so the column can reuse them.
            val boxPolicy: MeasurePolicy = D.t_2.e(Alignment.TopStart, false)
            val impl = composer
            val boxHash: Int = impl.P
            val boxLocals: CompositionLocalMap = impl.n()
            val boxMaterialized = composer.materialize(boxModifier)
            val factory: () -> Any = F0.k_2.b
            impl.c0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.l0()
            }
            val setMeasurePolicy: Any = F0.k_2.g
            U.e_2.J(composer, boxPolicy, setMeasurePolicy)
            val setLocals: Any = F0.k_2.f
            U.e_2.J(composer, boxLocals, setLocals)
            val setHash: Any = F0.k_2.j
            if (impl.O || impl.N() != boxHash) {
                t3.a_2.q(boxHash, impl, boxHash, setHash)
            }
            val setModifier: Any = F0.k_2.d
            U.e_2.J(composer, boxMaterialized, setModifier)
            val columnModifier = androidx.compose.foundation.a_2.b(
                c_2.c(modifier, 1f),
                ColorPalette.transitPanelBackground,
                RectangleShape,
            )
            val columnPolicy: MeasurePolicy = A_2.a(Arrangement.Top, Alignment.Start, composer, 0)
            // The column repeats the box's setup order with its own hash, locals and modifier, and
            // its modifier adds transitPanelBackground over RectangleShape.
            val columnHash: Int = impl.P
            val columnLocals: CompositionLocalMap = impl.n()
            val columnMaterialized = composer.materialize(columnModifier)
            impl.c0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.l0()
            }
            U.e_2.J(composer, columnPolicy, setMeasurePolicy)
            U.e_2.J(composer, columnLocals, setLocals)
            if (impl.O || impl.N() != columnHash) {
                t3.a_2.q(columnHash, impl, columnHash, setHash)
            }
            U.e_2.J(composer, columnMaterialized, setModifier)
            impl.Y(-2052686868)
            val transitInfos = captured as List<*>
            // Only the final row gets true as its second argument. Example: three infos pass
            // false, false, true. An empty list emits no rows but still runs the closing call
            // below.
            for (indexedValue in transitInfos.withIndex()) {
                LineTransitViews.LineTransitRow(
                    indexedValue.value as LineTransitInfo,
                    indexedValue.index == transitInfos.size - 1,
                    composer,
                    0,
                )
            }
            // One call follows the list, after the Y(-2052686868) key and the two nested layouts
            // opened above.
            t3.a_2.t(impl, false, true, true)
            Unit
        }
        // Forwards the scroll view to the wrapped composable lambda.
        9 -> run {
            val view = p1 as NestedScrollView
            val composer = p2 as Composer
            // Only bits 1 to 3 of changed, under mask 0xe, are forwarded. Example: changed = 0x1f
            // passes 0xe, and changed = 0x11 passes 0. The view and composer reach the wrapped
            // lambda unchanged.
            val changed = (p3 as Number).toInt()
            (captured as ComposableLambda).invoke(view, composer, changed and 0xe)
            Unit
        }
        10 -> run {
            p1 as androidx.compose.foundation.lazy.a_2
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.E()) {
                composer.R()
            } else {
                val modifier = androidx.compose.ui.Modifier
                // A 40f D.d_2.b call is emitted before the button on every non-skipped pass.
                D.d_2.b(composer, c_2.e(modifier, 40f))
                val impl = composer
                impl.Y(1746787269)
                val commuteSettingHost = captured as CommuteSettingHost
                val hostChanged: Boolean = impl.i(commuteSettingHost)
                var callback: Any? = impl.N()
                if (hostChanged || callback === Composer.Empty) {
                    // SettingCallback is built from the host and 4, and is kept under the same
                    // changed-or-empty test used by kinds 4 and 6.
                    callback = SettingCallback(commuteSettingHost, 4)
                    impl.i0(callback)
                }
                val onClick = callback as Function0<Unit>
                impl.r(false)
                ViewModelProviderHelper.ActionButton(modifier, onClick, composer, 6)
            }
            Unit
        }
        // Station header from the first, last and child station entries.
        else -> run {
            p1 as androidx.compose.foundation.lazy.a_2
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.E()) {
                composer.R()
            } else {
                // Any kind outside 0 to 10 lands here. A null or empty map draws nothing.
                // Otherwise a missing key, or one mapped to null, falls back to an empty string,
                // so StationHeader always receives three non-null strings.
                val stationData = captured as HashMap<String, String?>?
                if (stationData != null && !stationData.isEmpty()) {
                    val firstStation: String = stationData["first_station"] ?: ""
                    val lastStation: String = stationData["last_station"] ?: ""
                    val childStation: String = stationData["child_station"] ?: ""
                    StationHeaderViews.StationHeader(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.ui.Modifier,
                            ColorPalette.stationHeaderBackground,
                            RectangleShape,
                        ),
                        firstStation,
                        lastStation,
                        childStation,
                        composer,
                        6,
                        0,
                    )
                }
            }
            Unit
        }
    }
}
