/*
 * Implements several composable bodies behind one three-argument function: invoke branches on
 * caseIndex and casts primaryArg, secondaryArg and the receiver to the types that branch needs, so
 * the constructor arguments must match the chosen case. Most branches first test the changed flags
 * and may call composer.R() instead of the body, but case 6 has no such test. Branches that build
 * actions use the value N() returns unless a captured input reports a change or that value is
 * Composer.Empty. In either of those cases they make a new action and pass it to i0.
 */
package app.timetable.ui2

import U.*

import D.A_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.UriHandler
import O0.M_2
import Q.K0_2
import Q.l3_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.alarm2.ActionLambda
import app.timetable.ui.NavigateAction as ModelAction
import app.guide.TransitLinkButton
import airplane.timetable.NavigationCallbacks as ModelCallback
import app.highwaybus.HighwayBusItem
import app.wiring.DispatchingLambda as TwoArgAction
import app.list.ListItems
import androidx.navigation.NavController
import app.station.StationAction
import app.timetable.TimetableListener
import app.compose.color.ColorPalette
import app.widget.InputFields
import com.altezo.android.model.Guide
import com.altezo.android.model.HighwaybusDTO
import com.altezo.android.model.StationDTO
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import app.ui.UiHelpers
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.internal.ComposableLambda

// Several composable lambdas in one class; caseIndex selects the body to run.
@Suppress("UNCHECKED_CAST")
class ComposableSwitchLambda(
    val caseIndex: Int,
    val primaryArg: Any?,
    val secondaryArg: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Only cases 1 and 5 read the receiver, treating it as a two-argument function. changedArg
     * must be a Number in every case except 6, which never reads it.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?) {

        when (caseIndex) {
            0 -> {
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                // 0x11 keeps bits 0 and 4, and the R() path needs exactly bit 4. For example,
                // flags 16 gives 16 and may skip, while 17 or 0 always run the body.
                if ((flags and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else {
                    // Passes the two stored arguments, cast to a ComposableLambda and a
                    // two-argument function, to tabLabelLayout with 0 as the last argument.
                    LocalDataController.tabLabelLayout(
                        primaryArg as ComposableLambda,
                        secondaryArg as Function2<Any?, Any?, Any?>,
                        composer,
                        0
                    )
                }
            }
            1 -> {
                val innerTextField = receiver as Function2<Any?, Any?, Any?>
                val composer = composerArg as Composer
                var flags = (changedArg as Number).toInt()
                // When bits 1 and 2 are both clear, the code adds 4 or 2 depending on
                // composer.i(innerTextField). For example, flags 16 with i false becomes 18.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.i(innerTextField)) 4 else 2
                }
                // 0x13 keeps bits 0, 1 and 4, and only 18 reaches the R() path. Flags 20 from the
                // i-true case masks to 16 and always runs the body.
                if ((flags and 0x13) == 18 && composer.E()) {
                    composer.R()
                } else {
                    val impl = composer
                    // Each Y here is closed by an r(false) on every path: the inner pair runs only
                    // for an empty primaryArg, and the outer pair closes after the hint check.
                    impl.Y(-1523064363)
                    if ((primaryArg as String).length == 0) {
                        impl.Y(-1523061831)
                        val hint = secondaryArg as String
                        // An empty secondaryArg falls back to the text_spot resource; otherwise it
                        // is shown as given. For example, primaryArg "" with secondaryArg "abc"
                        // shows "abc", and a non-empty primaryArg shows no hint at all.
                        val text = if (hint.length == 0) UiHelpers.string(impl, com.altezo.android.R.string.text_spot) else hint
                        impl.r(false)
                        val color = n0.t_2.c
                        val fontSize = 15.sp
                        val fontWeight = FontWeight(400)
                        val textColor = ColorPalette.hint
                        l3_2.b(
                            text, null, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                            M_2(textColor, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208),
                            impl, 384, 3120, 55290
                        )
                    }
                    impl.r(false)
                    // The inner field is drawn after any hint on both paths and receives only bits
                    // 1 to 3 of flags, so 18 becomes 2.
                    innerTextField.invoke(impl, flags and 0xe)
                }
            }
            2 -> {
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else {
                    val impl = composer
                    impl.Y(-112847157)
                    val listener = primaryArg as TimetableListener
                    // A new StationAction is passed to i0 only when listener or station reports a
                    // change through i, or when N() returned Composer.Empty. Otherwise N()'s value
                    // becomes onClick.
                    val listenerChanged = impl.i(listener)
                    val station = secondaryArg as StationDTO
                    val changed = listenerChanged or impl.i(station)
                    var remembered = impl.N()
                    if (changed || remembered === Composer.Empty) {
                        remembered = StationAction(listener, station, 0)
                        impl.i0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.r(false)
                    b1.i_2.e(onClick, impl, 48)
                }
            }
            3 -> {
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else {
                    val impl = composer
                    impl.Y(-1159188034)
                    val onSelect = primaryArg as Function1<*, *>
                    // onSelect is checked with g while items is checked with i. A new TwoArgAction
                    // over both replaces N()'s value only when either reports a change or that
                    // value is Composer.Empty.
                    val selectChanged = impl.g(onSelect)
                    val items = secondaryArg as List<*>
                    val changed = selectChanged or impl.i(items)
                    var remembered = impl.N()
                    if (changed || remembered === Composer.Empty) {
                        remembered = TwoArgAction(24, onSelect, items)
                        impl.i0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.r(false)
                    ListItems.actionItem(onClick, impl, 0)
                }
            }
            4 -> {
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else {
                    // Builds a layout from A_2.a with Arrangement.Top and Alignment.Start. c0 runs
                    // first, then m(factory) when O is true or l0 otherwise, and the policy, the
                    // n() value and the materialized Modifier are passed to J before the children.
                    val modifier = Modifier
                    val measurePolicy = A_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                    val impl = composer
                    val keyHash = impl.P
                    val localMap = impl.n()
                    val materialized = composer.materialize(modifier)
                    val factory = F0.k_2.b
                    impl.c0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.l0()
                    }
                    U.e_2.J(composer, measurePolicy, F0.k_2.g)
                    U.e_2.J(composer, localMap, F0.k_2.f)
                    val setKeyHash = F0.k_2.j
                    // t3.a_2.q receives keyHash only when O is true or N() no longer equals
                    // keyHash.
                    if (impl.O || impl.N() != keyHash) {
                        t3.a_2.q(keyHash, impl, keyHash, setKeyHash)
                    }
                    U.e_2.J(composer, materialized, F0.k_2.d)
                    val hint = UiHelpers.string(composer, com.altezo.android.R.string.enter_the_route_to_search_hint)
                    val padding = androidx.compose.foundation.layout.a_2.b(0.0f, 12.0f, 0.0f, 0.0f, 13)
                    impl.Y(-842656088)
                    val firstModel = primaryArg as NavController
                    // Three actions follow, each inside its own Y/r(false) pair: ModelAction over
                    // the first controller, TwoArgAction over both, and ModelCallback over the
                    // first. Each action is replaced only when a controller it captures reports a
                    // change through i or N() returns Composer.Empty.
                    val firstChanged = impl.i(firstModel)
                    var rememberedClick = impl.N()
                    val empty = Composer.Empty
                    if (firstChanged || rememberedClick === empty) {
                        rememberedClick = ModelAction(firstModel, 24)
                        impl.i0(rememberedClick)
                    }
                    val onFieldClick = rememberedClick as Function0<*>
                    impl.r(false)
                    impl.Y(-842650052)
                    val firstChangedAgain = impl.i(firstModel)
                    val secondModel = secondaryArg as NavController
                    val bothChanged = firstChangedAgain or impl.i(secondModel)
                    var rememberedClear = impl.N()
                    if (bothChanged || rememberedClear === empty) {
                        rememberedClear = TwoArgAction(25, firstModel, secondModel)
                        impl.i0(rememberedClear)
                    }
                    val onTrailingClick = rememberedClear as Function0<*>
                    impl.r(false)
                    // The search field receives the hint resource, the padding, onFieldClick in
                    // the seventh slot and onTrailingClick in the tenth; the remaining slots are
                    // null.
                    InputFields.searchField(
                        "", hint, padding, null, null, null, onFieldClick, null, null, onTrailingClick, null,
                        composer, 390, 0, 1464
                    )
                    impl.Y(-842639946)
                    val modelChanged = impl.i(firstModel)
                    var rememberedSelect = impl.N()
                    if (modelChanged || rememberedSelect === empty) {
                        rememberedSelect = ModelCallback(firstModel, 4)
                        impl.i0(rememberedSelect)
                    }
                    val onSelect = rememberedSelect as Function1<*, *>
                    impl.r(false)
                    com.bumptech.glide.d_2.t(onSelect, composer, 0)
                    K0_2.e(
                        androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 20.0f, 0.0f, 0.0f, 13),
                        0L, 0.0f, 0.0f, composer, 6, 14
                    )
                    // r(true) pairs with the c0 call at the start of this branch and comes after
                    // all three Y/r(false) pairs.
                    impl.r(true)
                }
            }
            5 -> {
                val innerTextField = receiver as Function2<Any?, Any?, Any?>
                val composer = composerArg as Composer
                var flags = (changedArg as Number).toInt()
                // Uses the same flag widening and 0x13 test as case 1.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.i(innerTextField)) 4 else 2
                }
                if ((flags and 0x13) == 18 && composer.E()) {
                    composer.R()
                } else {
                    val impl = composer
                    impl.Y(681811028)
                    // Unlike case 1, the hint is secondaryArg with no resource fallback. It is
                    // shown only when primaryArg's a_4.a is empty, at 15.sp with a 22.5.sp line
                    // height, and a single Y/r(false) pair encloses the check on both paths.
                    if ((primaryArg as TextFieldValue).a_4.a.length == 0) {
                        val color = n0.t_2.c
                        val fontSize = 15.sp
                        val lineHeight = 22.5.sp
                        val fontWeight = FontWeight.Normal
                        val textColor = ColorPalette.hint
                        val style = M_2(textColor, fontSize, fontWeight, 0L, null, 0, lineHeight, null, 16646136)
                        l3_2.b(
                            secondaryArg as String, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, style, impl, 384, 0, 65530
                        )
                    }
                    impl.r(false)
                    innerTextField.invoke(impl, flags and 0xe)
                }
            }
            6 -> {
                // This case has no skip test and never reads changedArg, so the layout and buttons
                // are produced on every call.
                val composer = composerArg as Composer
                val modifier = Modifier
                val measurePolicy = A_2.a(Arrangement.Top, Alignment.Start, composer, 0)
                val impl = composer
                val keyHash = impl.P
                val localMap = impl.n()
                val materialized = composer.materialize(modifier)
                val factory = F0.k_2.b
                impl.c0()
                if (impl.O) {
                    impl.m(factory)
                } else {
                    impl.l0()
                }
                U.e_2.J(composer, measurePolicy, F0.k_2.g)
                U.e_2.J(composer, localMap, F0.k_2.f)
                val setKeyHash = F0.k_2.j
                if (impl.O || impl.N() != keyHash) {
                    t3.a_2.q(keyHash, impl, keyHash, setKeyHash)
                }
                U.e_2.J(composer, materialized, F0.k_2.d)
                impl.Y(1068265796)
                val hashMap = primaryArg as HashMap<*, *>
                val size = hashMap.size
                // The loop starts at index 1, so the first entry in the map's iteration order gets
                // no button, and a map with zero or one entries produces none. Keys and values
                // read at the same index belong together, because both views of an unchanged
                // HashMap iterate in the same order.
                for (i in 1 until size) {
                    var commentShort = (hashMap.values.elementAt(i) as Guide).commentShort
                    // A null commentShort becomes an empty label.
                    if (commentShort == null) {
                        commentShort = ""
                    }
                    // Each key must be a Number, and its Int value goes to TransitLinkButton
                    // alongside the shared secondaryArg callback.
                    val key = (hashMap.keys.elementAt(i) as Number).toInt()
                    TransitLinkButton(commentShort, secondaryArg as Function1<*, *>, composer, key, 0)
                }
                impl.r(false)
                impl.r(true)
            }
            else -> {
                // Any caseIndex other than 0 to 6 lands here, and primaryArg must be a
                // MutableState holding a HighwaybusDTO or null.
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.E()) {
                    composer.R()
                } else {
                    val state = primaryArg as MutableState<*>
                    // A null value, or a null departureName, means the branch draws nothing and
                    // opens no Y/r pair.
                    val value = state.value as HighwaybusDTO?
                    if (value?.departureName != null) {
                        val highwaybus = state.value as HighwaybusDTO?
                        val impl = composer
                        impl.Y(120848365)
                        // state is checked with g and the UriHandler with i. A new ActionLambda
                        // over both replaces N()'s value only when either reports a change or that
                        // value is Composer.Empty.
                        val stateChanged = impl.g(state)
                        val controller = secondaryArg as UriHandler
                        val changed = stateChanged or impl.i(controller)
                        var remembered = impl.N()
                        if (changed || remembered === Composer.Empty) {
                            remembered = ActionLambda(state, controller, 25)
                            impl.i0(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        impl.r(false)
                        HighwayBusItem(highwaybus, onClick, impl, 0)
                    }
                }
            }
        }
    }
}
