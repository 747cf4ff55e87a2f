@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.dialog

import androidx.compose.ui.materialize

import Q.K0_2
import Q.l3_2
import androidx.compose.runtime.MutableState as e0_2
import androidx.compose.runtime.State as e1_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.compose.util.ComposeHelpers
import app.ui.transit.SectionSearchAction
import app.ui2.ComposeSections
import com.altezo.android.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

/**
 * Holds three composable bodies chosen by id. 0 is the card content, 1 wraps a new id-0 instance
 * in a card, and any other id draws the title bar. first, second, third and flag mean different
 * things per id, and each branch casts them unchecked, so a wrong type fails with
 * ClassCastException.
 */
class ScreenContentLambda2(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val flag: Boolean
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (id) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                // When the low two bits of the change flags equal 2 and E() returns true, only R()
                // runs and nothing below is emitted. The same test opens every branch.
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.Composer).E()) {
                    (composer as androidx.compose.runtime.Composer).R()
                } else {
                    val baseModifier = androidx.compose.ui.Modifier
                    val fillModifier = baseModifier.fillMaxWidth(1.0f)
                    val arrangement = androidx.compose.foundation.layout.Arrangement.Top
                    val outerPolicy = D.A_2.a(arrangement, androidx.compose.ui.Alignment.Start, composer, 0)
                    val impl = composer as androidx.compose.runtime.Composer
                    val outerKeyHash = impl.compoundKeyHash
                    val outerLocals = impl.currentCompositionLocalMap
                    val outerModifier = composer.materialize(fillModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Outer column node
                    impl.startReusableNode()
                    // impl.inserting picks m(nodeFactory) or l0(). The policy, locals and modifier setters
                    // below run on both paths.
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    val setPolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(outerPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(outerLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when impl.inserting is true or N() differs from the
                    // hash read before c0().
                    if (impl.inserting || impl.rememberedValue() != outerKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(outerKeyHash, impl, outerKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(outerModifier, setModifier)
                    // The weight is the literal 1.0, so this never throws. Any other weight must
                    // stay above zero or the exception fires.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // coerceAtMost caps an infinite weight at Float.MAX_VALUE, and 1.0 passes
                    // through unchanged.
                    val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false)
                    // Also passed to spacedStringResource for the button label, so both use the
                    // same 24 side inset.
                    val horizontalPadding = 24f
                    val contentModifier = b1.a_2.M(
                        androidx.compose.foundation.layout.a_2.m(weightElement, horizontalPadding, 0.0f, 2),
                        b1.a_2.L(composer)
                    )
                    val innerPolicy = D.A_2.a(arrangement, androidx.compose.ui.Alignment.CenterHorizontally, composer, 48)
                    val innerKeyHash = impl.compoundKeyHash
                    val innerLocals = impl.currentCompositionLocalMap
                    val innerModifier = composer.materialize(contentModifier)
                    // Inner weighted column node
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(nodeFactory)
                    } else {
                        impl.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerPolicy, setPolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != innerKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(innerKeyHash, impl, innerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(innerModifier, setModifier)
                    val compact = flag
                    // The top gap before the image is 70 when flag is set and 110 otherwise. The
                    // bottom gap follows the same switch, 37 versus 57.
                    D.d_2.b(composer, baseModifier.height((if (compact) 70f else 110f).dp))
                    b1.y_2.q(
                        x0.c_2.M(R.drawable.ic_welcome, composer, 0), null, null, null, null,
                        0.0f, null, composer, 48, 124
                    )
                    val sectionGap = 18f
                    D.d_2.b(composer, baseModifier.height((sectionGap).dp))
                    // Line height is 1.5 times the text size: 17 gives 25.5, and the description's
                    // 15 gives 22.5.
                    val titleSize = androidx.compose.ui.unit.TextUnit(17f, androidx.compose.ui.unit.TextUnitType.Sp)
                    val titleWeight = T0.l.f
                    val textColor = ColorPalette.textPrimary
                    val titleLineHeight = b1.v_2.x(25.5)
                    val titleStyle = O0.M_2(textColor, titleSize, titleWeight, 0L, null, 3, titleLineHeight, null, 16613368)
                    // For id 0, first is the title and must be a String or null.
                    l3_2.b(
                        first as String?, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 65534
                    )
                    D.d_2.b(composer, baseModifier.height((sectionGap).dp))
                    val descriptionSize = androidx.compose.ui.unit.TextUnit(15f, androidx.compose.ui.unit.TextUnitType.Sp)
                    val descriptionWeight = T0.l.c
                    val descriptionLineHeight = b1.v_2.x(22.5)
                    val descriptionStyle = O0.M_2(
                        textColor, descriptionSize, descriptionWeight, 0L, null, 3,
                        descriptionLineHeight, null, 16613368
                    )
                    l3_2.b(
                        second as String?, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, descriptionStyle, composer, 0, 0, 65534
                    )
                    val buttonLabel = ComposeHelpers.spacedStringResource(
                        baseModifier, horizontalPadding, composer,
                        R.string.label_next_action, composer
                    )
                    val buttonColor = ColorPalette.buttonBackground
                    val labelColor = ColorPalette.buttonContent
                    val labelColorBox = androidx.compose.ui.graphics.Color(labelColor)
                    val labelSize = androidx.compose.ui.unit.TextUnit(15f, androidx.compose.ui.unit.TextUnitType.Sp)
                    // third is the click handler and must be a Function0<Unit> or null.
                    UiComponents.ClickableButton(
                        null, null, buttonLabel, buttonColor, 0L, labelColorBox, b1.u_2(labelSize), false, null,
                        false, third as Function0<Unit>?, null, composer, 1772544, 0, 2963
                    )
                    // Ends the inner weighted column opened by the second c0(). The spacer and
                    // image after it go into the outer column, which the final r(true) closes.
                    impl.endNode()
                    D.d_2.b(composer, baseModifier.height((if (compact) 37f else 57f).dp))
                    val bottomModifier = baseModifier.fillMaxWidth(1.0f)
                    b1.y_2.q(
                        x0.c_2.M(R.drawable.img_bottom, composer, 0), null, bottomModifier, null, D0.j_2.d,
                        0.0f, null, composer, 25008, 104
                    )
                    impl.endNode()
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.Composer).E()) {
                    (composer as androidx.compose.runtime.Composer).R()
                } else {
                    val cardModifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f).padding((24f).dp)
                    val shape = K.g_2.a(20)
                    val description = second as String?
                    val onClick = third as Function0<Unit>?
                    val compact = flag
                    // The nested id-0 instance gets the same four values, so first, second and
                    // third keep their id-0 meanings here. -413868315 is a fixed integer key.
                    K0_2.d(
                        cardModifier, shape, 0L, 0L, null, 0,
                        androidx.compose.runtime.internal.composableLambda(composer, -413868315, true, ScreenContentLambda2(0, first as String?, description, onClick, compact)),
                        composer, 1769478, 28
                    )
                }
                return Unit
            }

            else -> {
                val composer = composerArg as androidx.compose.runtime.Composer
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.Composer).E()) {
                    (composer as androidx.compose.runtime.Composer).R()
                } else {
                    val compact = flag
                    val title: String
                    // Each branch uses its own string resource and its own integer key.
                    if (compact) {
                        val impl = composer as androidx.compose.runtime.Composer
                        title = ComposeHelpers.groupedStringResource(
                            impl, -1252277693,
                            R.string.ua1109_screen_title_transit_section_station, impl, false
                        )
                    } else {
                        val impl = composer as androidx.compose.runtime.Composer
                        title = ComposeHelpers.groupedStringResource(
                            impl, -1252124925,
                            R.string.ua1110_screen_title_transit_section_station, impl, false
                        )
                    }
                    val impl = composer as androidx.compose.runtime.Composer
                    // This Y(1760730597) and the r(false) after the label lookup enclose that
                    // lookup. A second Y/r pair encloses the cached action.
                    impl.startReplaceGroup(1760730597)
                    val searchVisible: e1_2 = third as e0_2
                    val showSearch = searchVisible.value as Boolean
                    var icon: Int? = null
                    val stations: e1_2 = first as e0_2
                    // Label and icon use the same test, so they appear only when searchVisible is
                    // true and the station collection is non-empty. An empty list hides both even
                    // while search is visible.
                    val searchLabel = if (showSearch && !(stations.value as Collection<*>).isEmpty())
                        ComposeSections.stringResource(impl, R.string.timetable_map_search) else null
                    impl.endReplaceGroup()
                    if (searchVisible.value as Boolean && !(stations.value as Collection<*>).isEmpty()) {
                        icon = R.drawable.ic_arrow_blue
                    }
                    impl.startReplaceGroup(1760747764)
                    // The non-short-circuit `or` means impl.changedInstance(navigator) runs even when
                    // impl.changed(compact) already returned true.
                    val flagChanged = impl.changed(compact)
                    val navigator = second as androidx.navigation.NavController?
                    val invalid = flagChanged or impl.changedInstance(navigator)
                    var onSearch = impl.rememberedValue()
                    // A new SectionSearchAction is built and stored with i0 only when compact or
                    // navigator changed, or when N() returns androidx.compose.runtime.Composer.Empty. Otherwise the stored
                    // instance is reused.
                    if (invalid || onSearch === androidx.compose.runtime.Composer.Empty) {
                        onSearch = SectionSearchAction(compact, navigator)
                        impl.updateRememberedValue(onSearch)
                    }
                    val onClick = onSearch as Function0<Unit>
                    impl.endReplaceGroup()
                    ComposeSections.BackButton(title, icon, searchLabel, onClick, impl, 0, 0)
                }
                return Unit
            }
        }
    }
}
