/*
 * Draws one of three screen sections chosen by id, reading the untyped first, second, third and
 * flag fields differently in each. With id 0 it emits an outer node holding a weighted, padded
 * inner node that contains an image, a title from first, a description from second and a
 * ClickableButton wired to third, followed by a bottom image; flag picks the smaller size values.
 * With id 1 it wraps a new id-0 instance in K0_2.d with a 20.dp rounded shape and forwards all
 * four fields. Any other id treats first and third as MutableState values and second as a
 * NavController, and builds a BackButton with a remembered search action.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.dialog

import U.*

import Q.K0_2
import Q.l3_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.compose.util.ComposeHelpers
import app.airport.select.ToggleAction as SectionSearchAction
import app.ui2.ComposeSections
import com.altezo.android.R
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.internal.composableLambda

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
                val composer = composerArg as Composer
                // R() is called and nothing is emitted only when the low two bits of changedArg
                // equal 2 and E() is true. If those bits are 0, 1 or 3, the content is always
                // emitted.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val baseModifier = Modifier
                    val fillModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                    val arrangement = Arrangement.Top
                    val outerPolicy = D.A_2.a(arrangement, Alignment.Start, composer, 0)
                    val impl = composer
                    val outerKeyHash = impl.P
                    val outerLocals = impl.n()
                    val outerModifier = composer.materialize(fillModifier)
                    val nodeFactory = F0.k_2.b
                    // Outer column node
                    impl.c0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    val setPolicy = F0.k_2.g
                    // Values are written in a fixed order: policy, then locals, then key hash,
                    // then modifier. The inner node repeats this order with its own values.
                    U.e_2.J(composer, outerPolicy, setPolicy)
                    val setLocals = F0.k_2.f
                    U.e_2.J(composer, outerLocals, setLocals)
                    val setKeyHash = F0.k_2.j
                    // updateCompositeKeyHash runs only when O is true or when N() differs from the
                    // hash read from P before c0().
                    if (impl.O || impl.N() != outerKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(outerKeyHash, impl, outerKeyHash, setKeyHash)
                    }
                    val setModifier = F0.k_2.d
                    U.e_2.J(composer, outerModifier, setModifier)
                    // With the constant 1.0f this guard passes, and coerceAtMost leaves the weight
                    // at 1.0. The inner content therefore gets weight 1.0 with fill set to false.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false)
                    // The same 24f is used as the horizontal value for the inner modifier and as
                    // the second argument to spacedStringResource for the button label.
                    val horizontalPadding = 24f
                    val contentModifier = b1.a_2.M(
                        androidx.compose.foundation.layout.a_2.m(weightElement, horizontalPadding, 0.0f, 2),
                        b1.a_2.L(composer)
                    )
                    val innerPolicy = D.A_2.a(arrangement, Alignment.CenterHorizontally, composer, 48)
                    val innerKeyHash = impl.P
                    val innerLocals = impl.n()
                    val innerModifier = composer.materialize(contentModifier)
                    // Inner weighted column node
                    impl.c0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.l0()
                    }
                    U.e_2.J(composer, innerPolicy, setPolicy)
                    U.e_2.J(composer, innerLocals, setLocals)
                    if (impl.O || impl.N() != innerKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(innerKeyHash, impl, innerKeyHash, setKeyHash)
                    }
                    U.e_2.J(composer, innerModifier, setModifier)
                    val compact = flag
                    // When flag is true, this call gets 70f instead of 110f and the call after the
                    // button gets 37f instead of 57f. The compact layout therefore passes 60 less
                    // across the two calls.
                    D.d_2.b(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, if (compact) 70f else 110f))
                    b1.y_2.q(
                        x0.c_2.M(R.drawable.ic_welcome, composer, 0), null, null, null, null,
                        0.0f, null, composer, 48, 124
                    )
                    // The 18f gap is passed twice: between the image and the title, and between
                    // the title and the description.
                    val sectionGap = 18f
                    D.d_2.b(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, sectionGap))
                    val titleSize = 17.sp
                    val titleWeight = FontWeight.Bold
                    val textColor = ColorPalette.textPrimary
                    val titleLineHeight = 25.5.sp
                    // Line heights are 1.5 times the font size: 17.sp gives 25.5.sp here, and
                    // 15.sp gives 22.5.sp for the description. Both styles use textColor.
                    val titleStyle = O0.M_2(textColor, titleSize, titleWeight, 0L, null, 3, titleLineHeight, null, 16613368)
                    // first must be a String or null; any other type throws ClassCastException at
                    // this cast.
                    l3_2.b(
                        first as String?, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 0, 0, 65534
                    )
                    D.d_2.b(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, sectionGap))
                    val descriptionSize = 15.sp
                    val descriptionWeight = FontWeight.Normal
                    val descriptionLineHeight = 22.5.sp
                    val descriptionStyle = O0.M_2(
                        textColor, descriptionSize, descriptionWeight, 0L, null, 3,
                        descriptionLineHeight, null, 16613368
                    )
                    // second is cast the same way, so it must also be a String or null.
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
                    val labelColorBox = n0.t_2(labelColor)
                    val labelSize = 15.sp
                    // third is cast to Function0<Unit>?. Because generics are erased, only the
                    // Function0 part is checked at runtime, so a function returning some other
                    // type does not fail at this cast.
                    UiComponents.ClickableButton(
                        null, null, buttonLabel, buttonColor, 0L, labelColorBox, labelSize, false, null,
                        false, third as Function0<Unit>?, null, composer, 1772544, 0, 2963
                    )
                    // Everything between the second c0() and this call forms the weighted inner
                    // content. The spacer and bottom image that follow come before the final
                    // r(true).
                    impl.r(true)
                    D.d_2.b(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, if (compact) 37f else 57f))
                    val bottomModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                    // Unlike the welcome image, which passes no modifier, the bottom image gets
                    // the modifier built from Modifier and 1.0f plus ContentScale.FillWidth.
                    b1.y_2.q(
                        x0.c_2.M(R.drawable.img_bottom, composer, 0), null, bottomModifier, null, ContentScale.FillWidth,
                        0.0f, null, composer, 25008, 104
                    )
                    impl.r(true)
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    // first and third are cast here, so a wrong type fails in this branch before
                    // id 0 runs. A new id-0 instance is built on each run and handed to
                    // composableLambda under the fixed key -413868315 with tracking on.
                    val cardModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f), 24f
                    )
                    val shape = RoundedCornerShape(20.dp)
                    val description = second as String?
                    val onClick = third as Function0<Unit>?
                    val compact = flag
                    K0_2.d(
                        cardModifier, shape, 0L, 0L, null, 0,
                        composableLambda(composer, -413868315, true, ScreenContentLambda2(0, first as String?, description, onClick, compact)),
                        composer, 1769478, 28
                    )
                }
                return Unit
            }

            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.E()) {
                    composer.R()
                } else {
                    val compact = flag
                    val title: String
                    // When flag is true, ua1109 is read with group key -1252277693; otherwise
                    // ua1110 is read with -1252124925. Exactly one of the two resources is read
                    // per run.
                    if (compact) {
                        val impl = composer
                        title = ComposeHelpers.groupedStringResource(
                            impl, -1252277693,
                            R.string.ua1109_screen_title_transit_section_station, impl, false
                        )
                    } else {
                        val impl = composer
                        title = ComposeHelpers.groupedStringResource(
                            impl, -1252124925,
                            R.string.ua1110_screen_title_transit_section_station, impl, false
                        )
                    }
                    val impl = composer
                    impl.Y(1760730597)
                    // third must be a MutableState holding a Boolean, and first a MutableState
                    // holding a Collection. Other contents throw ClassCastException when read.
                    val searchVisible: State<*> = third as MutableState<*>
                    val showSearch = searchVisible.value as Boolean
                    var icon: Int? = null
                    val stations: State<*> = first as MutableState<*>
                    // The label and the icon use the same test. With showSearch true and three
                    // stations, both are set; with showSearch false or an empty collection, both
                    // stay null.
                    val searchLabel = if (showSearch && !(stations.value as Collection<*>).isEmpty())
                        ComposeSections.stringResource(impl, R.string.timetable_map_search) else null
                    impl.r(false)
                    if (searchVisible.value as Boolean && !(stations.value as Collection<*>).isEmpty()) {
                        icon = R.drawable.ic_arrow_blue
                    }
                    impl.Y(1760747764)
                    val flagChanged = impl.h(compact)
                    val navigator = second as NavController
                    // Kotlin's or on Booleans does not short-circuit, so i(navigator) is called
                    // even when h(compact) has already returned true.
                    val invalid = flagChanged or impl.i(navigator)
                    var onSearch = impl.N()
                    // A new SectionSearchAction is built and stored with i0 only when compact or
                    // navigator changed, or when N() returns Composer.Empty. Otherwise the stored
                    // instance is reused.
                    if (invalid || onSearch === Composer.Empty) {
                        onSearch = SectionSearchAction(compact, navigator)
                        impl.i0(onSearch)
                    }
                    // Whatever N() returned is cast to Function0<Unit>, so a reused stored value
                    // must be a function.
                    val onClick = onSearch as Function0<Unit>
                    impl.r(false)
                    ComposeSections.BackButton(title, icon, searchLabel, onClick, impl, 0, 0)
                }
                return Unit
            }
        }
    }
}
