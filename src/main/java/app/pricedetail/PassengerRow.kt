/*
 * Draws one of two selectable passenger rows inside a ConstraintLayout scope: kind 0 shows the
 * child label, any other kind the adult label. Both branches place a check icon and a text label
 * using two references taken from the scope, and each element's constraint block is built from the
 * other element's reference. The selected flag marks the adult choice, so the two rows are mirror
 * images and, given the same selected value, exactly one of them shows the check with value 1.0
 * and the selectedText colour. Each branch writes Unit into stateHolder before laying out, and
 * ends by comparing the scope's b field with its value from before f(), calling L_2.i with onClick
 * only when they differ.
 */
package app.pricedetail


import U.*
import O0.M_2
import Q.l3_2
import U.L_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.pricedetail.PassengerConstraints as TimetableFilterScreen
import g1.*
import androidx.compose.ui.Modifier as o_2
import app.compose.theme.v_2
import app.compose.theme.y_2
import com.altezo.android.R
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Both branches read selected as the adult flag; kind is not checked for other values, so any
 * non-zero kind gives the adult row.
 */
class PassengerRow(
    @JvmField val stateHolder: MutableState<Unit>,
    @JvmField val scope: ConstraintLayoutScope,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val selected: Boolean,
    @JvmField val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The early path runs only when the low two bits of changed equal 2: changed 2 or
                // 6 takes it, 3 does not; it then calls composer.R() and draws nothing.
                if (changed and 3 == 2 && composer.E()) {
                    composer.R()
                } else {
                    stateHolder.value = Unit
                    val layoutScope: ConstraintLayoutScope = scope
                    // b is read before f() and compared again after the content is laid out; the
                    // onClick call at the end depends on this order.
                    val helpersHash: Int = layoutScope.b
                    layoutScope.f()
                    val composerImpl: Composer = composer
                    composerImpl.Y(-1181496630)
                    val refs: ConstraintLayoutScope = layoutScope.e().b
                    // The first d() result becomes the icon reference and the second the label
                    // reference; swapping them would swap which constraint block each element
                    // gets.
                    val iconRef: ConstrainedLayoutReference = refs.d()
                    val labelRef: ConstrainedLayoutReference = refs.d()
                    val modifier: o_2 = Modifier
                    composerImpl.Y(-453751651)
                    val labelRefChanged: Boolean = composerImpl.g(labelRef)
                    var iconConstraints: Any? = composerImpl.N()
                    val empty: Any = androidx.compose.runtime.Composer.Empty
                    // The constraint blocks are remembered and only recreated when the referenced item changes.
                    if (labelRefChanged || iconConstraints === empty) {
                        iconConstraints = TimetableFilterScreen(labelRef, 23)
                        composerImpl.i0(iconConstraints)
                    }
                    val iconBlock: Function1<Any?, Unit> = iconConstraints as Function1<Any?, Unit>
                    composerImpl.r(false)
                    val iconModifier: androidx.compose.ui.Modifier = g1.m_2.c(modifier, iconRef, iconBlock)
                    val isAdult: Boolean = selected
                    // In the child row 1.0f goes to b1.n_2.w when selected is false and 0.0f when
                    // it is true, the reverse of the adult row.
                    val iconAlpha: androidx.compose.ui.Modifier = b1.n_2.w(iconModifier, if (!isAdult) 1.0f else 0.0f)
                    y_2.q(x0.c_2.M(R.drawable.ic_select_check, composerImpl, 0), null, iconAlpha, null, null,
                        0.0f, null, composerImpl, 48, 120)
                    val label: String = UiComponents.stringResource(composerImpl, R.string.price_detail_child)
                    val sp = v_2.y(14)
                    val weight: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight(700)
                    val textColor = if (!isAdult) ColorPalette.selectedText else ColorPalette.unselectedText
                    val textStyle: M_2 = M_2(textColor, sp, weight, 0L, null, 0, 0L, null, 16777208)
                    composerImpl.Y(-453731338)
                    val iconRefChanged: Boolean = composerImpl.g(iconRef)
                    var labelConstraints: Any? = composerImpl.N()
                    // Same remembering as the icon block, but keyed on iconRef, and
                    // TimetableFilterScreen receives 24 here against 23 for the icon; the adult
                    // row uses 21 and 22.
                    if (iconRefChanged || labelConstraints === empty) {
                        labelConstraints = TimetableFilterScreen(iconRef, 24)
                        composerImpl.i0(labelConstraints)
                    }
                    val labelBlock: Function1<Any?, Unit> = labelConstraints as Function1<Any?, Unit>
                    composerImpl.r(false)
                    l3_2.b(label, g1.m_2.c(modifier, labelRef, labelBlock), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, textStyle, composerImpl, 0, 0, 65532)
                    // This r(false) follows the two inner ones that close the remembered blocks
                    // and pairs with the Y(-1181496630) call made after f(); keep these calls
                    // matched when adding elements.
                    composerImpl.r(false)
                    // onClick is passed on only when b changed during the layout above; if it is
                    // unchanged, nothing more happens.
                    if (layoutScope.b != helpersHash) {
                        L_2.i(onClick, composerImpl)
                    }
                }
            }
            else -> {
                if (changed and 3 == 2 && composer.E()) {
                    composer.R()
                } else {
                    stateHolder.value = Unit
                    val layoutScope: ConstraintLayoutScope = scope
                    val helpersHash: Int = layoutScope.b
                    layoutScope.f()
                    val composerImpl: Composer = composer
                    composerImpl.Y(-1183100756)
                    val refs: ConstraintLayoutScope = layoutScope.e().b
                    val iconRef: ConstrainedLayoutReference = refs.d()
                    val labelRef: ConstrainedLayoutReference = refs.d()
                    val modifier: o_2 = Modifier
                    composerImpl.Y(-453803395)
                    val labelRefChanged: Boolean = composerImpl.g(labelRef)
                    var iconConstraints: Any? = composerImpl.N()
                    val empty: Any = androidx.compose.runtime.Composer.Empty
                    if (labelRefChanged || iconConstraints === empty) {
                        iconConstraints = TimetableFilterScreen(labelRef, 21)
                        composerImpl.i0(iconConstraints)
                    }
                    val iconBlock: Function1<Any?, Unit> = iconConstraints as Function1<Any?, Unit>
                    composerImpl.r(false)
                    val iconModifier: androidx.compose.ui.Modifier = g1.m_2.c(modifier, iconRef, iconBlock)
                    val isAdult: Boolean = selected
                    // Here selected true gives 1.0f and the selectedText colour below, so this
                    // adult row matches the child row with the condition inverted.
                    val iconAlpha: androidx.compose.ui.Modifier = b1.n_2.w(iconModifier, if (isAdult) 1.0f else 0.0f)
                    y_2.q(x0.c_2.M(R.drawable.ic_select_check, composerImpl, 0), null, iconAlpha, null, null,
                        0.0f, null, composerImpl, 48, 120)
                    val label: String = UiComponents.stringResource(composerImpl, R.string.price_detail_adult)
                    val sp = v_2.y(14)
                    val weight: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight(700)
                    val textColor = if (isAdult) ColorPalette.selectedText else ColorPalette.unselectedText
                    val textStyle: M_2 = M_2(textColor, sp, weight, 0L, null, 0, 0L, null, 16777208)
                    composerImpl.Y(-453783146)
                    val iconRefChanged: Boolean = composerImpl.g(iconRef)
                    var labelConstraints: Any? = composerImpl.N()
                    if (iconRefChanged || labelConstraints === empty) {
                        labelConstraints = TimetableFilterScreen(iconRef, 22)
                        composerImpl.i0(labelConstraints)
                    }
                    val labelBlock: Function1<Any?, Unit> = labelConstraints as Function1<Any?, Unit>
                    composerImpl.r(false)
                    l3_2.b(label, g1.m_2.c(modifier, labelRef, labelBlock), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, textStyle, composerImpl, 0, 0, 65532)
                    composerImpl.r(false)
                    if (layoutScope.b != helpersHash) {
                        L_2.i(onClick, composerImpl)
                    }
                }
            }
        }
    }
}
