@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.timetable.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import D.A_2
import G0.m0_2
import O0.M_2
import Q.K0_2
import Q.l3_2
import androidx.compose.runtime.MutableState as e0_2
import app.alarm2.ActionLambda
import app.callbacks.ModelAction
import app.guide.TransitLinkButton
import app.handlers.ModelCallback
import app.highwaybus.HighwayBusItem
import app.lambdas.TwoArgAction
import app.list.ListItems
import app.search.SearchModel
import app.station.StationAction
import app.timetable.TimetableListener
import app.compose.color.ColorPalette
import app.widget.InputFields
import com.altezo.android.model.Guide
import com.altezo.android.model.HighwaybusDTO
import com.altezo.android.model.StationDTO

// Several composable lambdas in one class; caseIndex selects the body to run.
@Suppress("UNCHECKED_CAST")
class ComposableSwitchLambda(
    val caseIndex: Int,
    val primaryArg: Any?,
    val secondaryArg: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?) {

        // Every branch casts primaryArg and secondaryArg to the types that branch expects, so
        // caseIndex must match how those arguments were built.
        when (caseIndex) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val flags = (changedArg as Number).toInt()
                // Skips the body only when the flags say nothing changed and the composer reports
                // it may skip.
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    LocalDataController.tabLabelLayout(
                        primaryArg as c0.m_2,
                        secondaryArg as Function2<Any?, Any?, Any?>,
                        composer,
                        0
                    )
                }
            }
            1 -> {
                val innerTextField = receiver as Function2<Any?, Any?, Any?>
                val composer = composerArg as androidx.compose.runtime.Composer
                var flags = (changedArg as Number).toInt()
                // When the flag bits for innerTextField are unset, they are filled from whether
                // the composer saw it change: 4 if changed, 2 if not.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as androidx.compose.runtime.Composer).changedInstance(innerTextField)) 4 else 2
                }
                if ((flags and 0x13) == 18 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val impl = composer as androidx.compose.runtime.Composer
                    impl.startReplaceGroup(-1523064363)
                    // The placeholder is drawn only while the typed text is empty; innerTextField
                    // is always drawn afterwards.
                    if ((primaryArg as String).length == 0) {
                        impl.startReplaceGroup(-1523061831)
                        val hint = secondaryArg as String
                        // An empty hint falls back to the text_spot string resource.
                        val text = if (hint.length == 0) D4.a_2.p0(impl, com.altezo.android.R.string.text_spot) else hint
                        // Closes the group opened for the hint branch before the outer group is
                        // closed.
                        impl.endReplaceGroup()
                        val color = n0.t_2.c
                        val fontSize = 15.sp
                        val fontWeight = T0.l(400)
                        val textColor = ColorPalette.hint
                        l3_2.b(
                            text, null, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                            M_2(textColor, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208),
                            impl, 384, 3120, 55290
                        )
                    }
                    // Closes the group opened before the empty-text check, on both paths.
                    impl.endReplaceGroup()
                    // Only the innerTextField bits of the flags are passed on.
                    innerTextField.invoke(impl, flags and 0xe)
                }
            }
            2 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val flags = (changedArg as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val impl = composer as androidx.compose.runtime.Composer
                    impl.startReplaceGroup(-112847157)
                    val listener = primaryArg as TimetableListener
                    val listenerChanged = impl.changedInstance(listener)
                    val station = secondaryArg as StationDTO
                    val changed = listenerChanged or impl.changedInstance(station)
                    var remembered = impl.rememberedValue()
                    // The click action is rebuilt only when listener or station changed or nothing
                    // is stored yet; otherwise the stored instance is reused.
                    if (changed || remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered = StationAction(listener, station, 0)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.endReplaceGroup()
                    b1.i_2.e(onClick, impl, 48)
                }
            }
            3 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val flags = (changedArg as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val impl = composer as androidx.compose.runtime.Composer
                    impl.startReplaceGroup(-1159188034)
                    val onSelect = primaryArg as Function1<*, *>
                    // onSelect is compared with g while items uses i, and either one changing
                    // rebuilds the action.
                    val selectChanged = impl.changed(onSelect)
                    val items = secondaryArg as List<*>
                    val changed = selectChanged or impl.changedInstance(items)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered = TwoArgAction(24, onSelect, items)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.endReplaceGroup()
                    ListItems.actionItem(onClick, impl, 0)
                }
            }
            4 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val flags = (changedArg as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    val measurePolicy = A_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val impl = composer as androidx.compose.runtime.Composer
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written when the node is new or when the stored value
                    // differs.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        app.ui2.AppUiUtils.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val hint = D4.a_2.p0(composer, com.altezo.android.R.string.enter_the_route_to_search_hint)
                    val padding = androidx.compose.foundation.layout.a_2.b(0.0f, 12.0f, 0.0f, 0.0f, 13)
                    impl.startReplaceGroup(-842656088)
                    val firstModel = primaryArg as SearchModel
                    val firstChanged = impl.changedInstance(firstModel)
                    var rememberedClick = impl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // Each remembered callback sits in its own group, opened with Y and closed
                    // with r(false), so slots line up across recompositions.
                    if (firstChanged || rememberedClick === empty) {
                        rememberedClick = ModelAction(firstModel, 24)
                        impl.updateRememberedValue(rememberedClick)
                    }
                    val onFieldClick = rememberedClick as Function0<*>
                    impl.endReplaceGroup()
                    impl.startReplaceGroup(-842650052)
                    // The clear action depends on both models, so it is rebuilt when either
                    // changes.
                    val firstChangedAgain = impl.changedInstance(firstModel)
                    val secondModel = secondaryArg as SearchModel
                    val bothChanged = firstChangedAgain or impl.changedInstance(secondModel)
                    var rememberedClear = impl.rememberedValue()
                    if (bothChanged || rememberedClear === empty) {
                        rememberedClear = TwoArgAction(25, firstModel, secondModel)
                        impl.updateRememberedValue(rememberedClear)
                    }
                    val onTrailingClick = rememberedClear as Function0<*>
                    impl.endReplaceGroup()
                    InputFields.searchField(
                        "", hint, padding, null, null, null, onFieldClick, null, null, onTrailingClick, null,
                        composer, 390, 0, 1464
                    )
                    impl.startReplaceGroup(-842639946)
                    val modelChanged = impl.changedInstance(firstModel)
                    var rememberedSelect = impl.rememberedValue()
                    if (modelChanged || rememberedSelect === empty) {
                        rememberedSelect = ModelCallback(firstModel, 4)
                        impl.updateRememberedValue(rememberedSelect)
                    }
                    val onSelect = rememberedSelect as Function1<*, *>
                    impl.endReplaceGroup()
                    com.bumptech.glide.d_2.t(onSelect, composer, 0)
                    K0_2.e(
                        modifier.padding(top = 20.0f.dp),
                        0L, 0.0f, 0.0f, composer, 6, 14
                    )
                    // r(true) closes the layout node opened by c0 above.
                    impl.endNode()
                }
            }
            5 -> {
                val innerTextField = receiver as Function2<Any?, Any?, Any?>
                val composer = composerArg as androidx.compose.runtime.Composer
                var flags = (changedArg as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as androidx.compose.runtime.Composer).changedInstance(innerTextField)) 4 else 2
                }
                if ((flags and 0x13) == 18 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val impl = composer as androidx.compose.runtime.Composer
                    impl.startReplaceGroup(681811028)
                    // The placeholder appears only while the text field value's text is empty.
                    if ((primaryArg as U0.A_2).a_4.a.length == 0) {
                        val color = n0.t_2.c
                        val fontSize = 15.sp
                        val lineHeight = b1.v_2.x(22.5)
                        val fontWeight = T0.l.c
                        val textColor = ColorPalette.hint
                        val style = M_2(textColor, fontSize, fontWeight, 0L, null, 0, lineHeight, null, 16646136)
                        l3_2.b(
                            secondaryArg as String, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, style, impl, 384, 0, 65530
                        )
                    }
                    impl.endReplaceGroup()
                    innerTextField.invoke(impl, flags and 0xe)
                }
            }
            6 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val modifier = androidx.compose.ui.Modifier
                val measurePolicy = A_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val impl = composer as androidx.compose.runtime.Composer
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    app.ui2.AppUiUtils.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                impl.startReplaceGroup(1068265796)
                val hashMap = primaryArg as HashMap<*, *>
                val size = hashMap.size
                // Starts at 1, so the first entry in the map's iteration order is never shown;
                // with 0 or 1 entries nothing is drawn.
                for (i in 1 until size) {
                    var commentShort = (hashMap.values.elementAt(i) as Guide).commentShort
                    // A missing short comment becomes an empty label rather than skipping the
                    // entry.
                    if (commentShort == null) {
                        commentShort = ""
                    }
                    // The map key becomes the key argument of each button.
                    val key = (hashMap.keys.elementAt(i) as Number).toInt()
                    TransitLinkButton(commentShort, secondaryArg as Function1<*, *>, composer, key, 0)
                }
                impl.endReplaceGroup()
                impl.endNode()
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                val flags = (changedArg as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
                    (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
                } else {
                    val state = primaryArg as e0_2
                    val value = state.value as HighwaybusDTO?
                    if (value?.departureName != null) {
                        val highwaybus = state.value as HighwaybusDTO?
                        val impl = composer as androidx.compose.runtime.Composer
                        impl.startReplaceGroup(120848365)
                        val stateChanged = impl.changed(state)
                        val controller = secondaryArg as m0_2
                        val changed = stateChanged or impl.changedInstance(controller)
                        var remembered = impl.rememberedValue()
                        if (changed || remembered === androidx.compose.runtime.Composer.Empty) {
                            remembered = ActionLambda(state, controller, 25)
                            impl.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as Function0<*>
                        impl.endReplaceGroup()
                        HighwayBusItem(highwaybus, onClick, impl, 0)
                    }
                }
            }
        }
    }
}
