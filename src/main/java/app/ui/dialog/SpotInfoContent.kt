/*
 * Packs five different composable bodies into one two-argument function object, and kind selects
 * which one runs. Each constructor fixes kind and spreads its arguments over the shared fields,
 * and invoke later casts them back for that kind. Kinds 0 and 1 draw rows in composeContent,
 * placed through refs taken from layoutState: a date text with a calendar icon, a divider and a
 * current-date button, or a map link with an icon. Kinds 2 to 4 forward the stored values to other
 * composable functions. Each invoke receives only a Composer and an int, so every other value a
 * body needs must already sit in the fields.
 */
package app.ui.dialog

import U.*

import Q.l3_2
import amenity.LinkTextConstraints
import amenity.SpotClickAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.altezo.android.R
import com.altezo.android.model.AmenitySpotDTO
import constraints.AnchorConstraints
import kotlin.jvm.internal.Lambda
import theme.AppColors
import theme.AppTypography
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.ui.UiHelpers

/**
 * The fields are untyped slots, and their names fit kinds 0 and 1 only; each constructor shows
 * what a slot holds for its kind. Lambda arity 2 matches invoke, and the unchecked casts are
 * needed because invoke and composeContent cast slots back to function and generic types.
 */
@Suppress("UNCHECKED_CAST")
class SpotInfoContent private constructor(
    val kind: Int,
    val state: Any?,
    val layoutState: Any?,
    val onClick: Any?,
    val flags: Int,
    val callback: Any?,
    val extra: Any?,
    val payload: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Kind 2 stores third in extra, fourth in payload and fifth in callback, so invoke can hand
     * them to content.e in the order first, second, third, fourth, fifth.
     */
    constructor(changed: Int, content: c0.m_2, first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?) : this(
        kind = 2, state = content, layoutState = first, onClick = second, flags = changed, callback = fifth, extra = third, payload = fourth
    )

    /**
     * Kind 1 keeps parentComposer in extra, spot in payload and onOpenMap in callback;
     * composeContent tests spot through parentComposer and builds the click action from spot and
     * callback.
     */
    constructor(
        recomposeTrigger: MutableState<Unit>,
        layoutScope: g1.m_2,
        onHelpersChanged: Function0<Unit>,
        changed: Int,
        parentComposer: Composer,
        spot: AmenitySpotDTO,
        onOpenMap: Function1<*, *>
    ) : this(
        kind = 1, state = recomposeTrigger, layoutState = layoutScope, onClick = onHelpersChanged, flags = changed, callback = onOpenMap, extra = parentComposer, payload = spot
    )

    /**
     * Kind 0 keeps dateText in payload, onDateClick in extra and onCurrentDateClick in callback;
     * changed goes to flags, whose bit groups also decide when the click actions are rebuilt.
     */
    constructor(
        recomposeTrigger: MutableState<Unit>,
        layoutScope: g1.m_2,
        onHelpersChanged: Function0<Unit>,
        changed: Int,
        dateText: String,
        onDateClick: Function0<Unit>,
        onCurrentDateClick: Function1<*, *>
    ) : this(
        kind = 0, state = recomposeTrigger, layoutState = layoutScope, onClick = onHelpersChanged, flags = changed, callback = onCurrentDateClick, extra = onDateClick, payload = dateText
    )

    /**
     * Kind 3 passes state, layoutState, callback, onClick, extra, payload to b1.p_2.c, which
     * restores the constructor's own order: transition, modifier, transitionSpec,
     * contentAlignment, contentKey, content.
     */
    constructor(
        transition: x.z0_2<*>,
        modifier: g0.r,
        transitionSpec: Function1<*, *>,
        contentAlignment: g0.e_2,
        contentKey: Function1<*, *>,
        content: c0.m_2,
        changed: Int
    ) : this(
        kind = 3, state = transition, layoutState = modifier, onClick = contentAlignment, flags = changed, callback = transitionSpec, extra = contentKey, payload = content
    )

    /**
     * Kind 4 passes state, layoutState, onClick, extra, payload, callback to a_2.d, which again
     * restores the constructor order: transition, visible, modifier, enter, exit, content.
     */
    constructor(
        transition: x.z0_2<*>,
        visible: Function1<*, *>,
        modifier: g0.r,
        enter: w.F_2,
        exit: w.G_2,
        content: c0.m_2,
        changed: Int
    ) : this(
        kind = 4, state = transition, layoutState = visible, onClick = modifier, flags = changed, callback = content, extra = enter, payload = exit
    )

    /**
     * p1 must be the Composer for every kind. For kinds 0 and 1, p2 must be a Number, and its int
     * value becomes composeContent's changed. Kinds 2 to 4 ignore p2 and derive changed from
     * flags. Every kind other than 0 to 3 takes the else branch, and the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> this.composeContent(p1 as Composer, (p2 as Number).toInt())
            1 -> this.composeContent(p1 as Composer, (p2 as Number).toInt())
            2 -> {
                // Kind 2 sets bit 0 after P, while kinds 3 and 4 set it before P. For example,
                // flags 0 gives P(0) or 1 here but P(1) below.
                val changed = U.e_2.P(this.flags) or 1
                (state as c0.m_2).e(layoutState, onClick, extra, payload, callback, p1 as Composer, changed)
            }
            3 -> {
                val changed = U.e_2.P(this.flags or 1)
                b1.p_2.c(
                    state as x.z0_2<Any?>,
                    layoutState as g0.r,
                    callback as (Any?) -> Any?,
                    onClick as g0.e_2,
                    extra as (Any?) -> Any?,
                    payload as c0.m_2,
                    p1 as Composer,
                    changed
                )
            }
            else -> {
                val changed = U.e_2.P(this.flags or 1)
                androidx.compose.animation.a_2.d(
                    state as x.z0_2<Any?>,
                    layoutState as (Any?) -> Boolean,
                    onClick as g0.r,
                    extra as w.F_2,
                    payload as w.G_2,
                    callback as c0.m_2,
                    p1 as Composer,
                    changed
                )
            }
        }
        return Unit
    }

    /**
     * Only kinds 0 and 1 do work here; any other kind returns without drawing. Both branches
     * follow the same frame: skip check, state write, capture of b, f(), building the children,
     * then a comparison of b.
     */
    private fun composeContent(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // For changed 2, changed and 3 equals 2, so when E() is true only R() runs and
                // nothing is drawn. For changed 1 or 3 the row is always drawn.
                if ((changed and 3) == 2 && (composer as Composer).E()) {
                    composer.R()
                } else {
                    (state as MutableState<Unit>).value = Unit
                    val layoutScope = layoutState as g1.m_2
                    // b is read before f() runs so that the check at the end can tell whether it
                    // changed during this pass.
                    val helpersHashCode = layoutScope.b
                    layoutScope.f()
                    val r2 = composer as Composer
                    r2.Y(-968344719)
                    // The four refs are assigned in call order, so reordering these calls would
                    // swap which ref each child is constrained by.
                    val refs = layoutScope.e().b as g1.m_2
                    val dateTextRef = refs.d()
                    val calendarIconRef = refs.d()
                    val dividerRef = refs.d()
                    val currentDateButtonRef = refs.d()
                    val modifier = g0.o_2.a
                    r2.Y(522954370)
                    val dateTextRefChanged = r2.g(dateTextRef)
                    var iconConstraints = r2.N()
                    // Each cache check below compares N's value to empty by identity. A match
                    // means an object has to be built and passed to i0; otherwise N's value is
                    // used as is.
                    val empty = U.m_2.a
                    // The icon constraints depend only on dateTextRef, so they are rebuilt when g
                    // reports that ref as changed.
                    if (dateTextRefChanged || iconConstraints === empty) {
                        iconConstraints = AnchorConstraints(dateTextRef, 6)
                        r2.i0(iconConstraints)
                    }
                    r2.r(false)
                    val iconModifier = g1.m_2.c(modifier, calendarIconRef, iconConstraints as (Any?) -> Unit)
                    r2.Y(522963333)
                    val flags = this.flags
                    // dateClickBits keeps bits 10 to 12 of flags (0x1c00). A value of 2048 (0x800)
                    // forces both date click actions to be rebuilt. For example, flags 0x800 gives
                    // 2048 and a rebuild, while flags 0x400 gives 1024, so N's value is kept
                    // unless it is empty.
                    val dateClickBits = flags and 0x1c00
                    var iconClick = r2.N()
                    val onDateClick = extra as () -> Unit
                    if (dateClickBits == 2048 || iconClick === empty) {
                        // The icon and the date text share onDateClick but wrap it with different
                        // second arguments, 1 here and 2 below, so each gets its own action
                        // object.
                        iconClick = CallbackAction(onDateClick, 1)
                        r2.i0(iconClick)
                    }
                    r2.r(false)
                    val iconClickable = C9.d_2.O(3, iconModifier, iconClick as () -> Unit, false)
                    b1.y_2.q(
                        x0.c_2.M(R.drawable.ic_calendar, r2, 0), null, iconClickable, null, null, 0.0f,
                        null, r2, 48, 120
                    )
                    r2.Y(522972376)
                    val dateRefsChanged = r2.g(calendarIconRef) or r2.g(dividerRef)
                    var dateConstraints = r2.N()
                    if (dateRefsChanged || dateConstraints === empty) {
                        // The date text is constrained by both calendarIconRef and dividerRef, so
                        // a change to either ref rebuilds these constraints.
                        dateConstraints = PairConstraints(calendarIconRef, dividerRef, 0)
                        r2.i0(dateConstraints)
                    }
                    r2.r(false)
                    val dateModifier = g1.m_2.c(modifier, dateTextRef, dateConstraints as (Any?) -> Unit)
                    // The value 8 is reused for the date padding, both 8 dp corner shapes of the
                    // button and the second argument to a_2.l.
                    val spacing = 8f
                    val datePadded = androidx.compose.foundation.layout.a_2.m(dateModifier, 0.0f, spacing, 1)
                    r2.Y(522983813)
                    var dateClick = r2.N()
                    if (dateClickBits == 2048 || dateClick === empty) {
                        dateClick = CallbackAction(onDateClick, 2)
                        r2.i0(dateClick)
                    }
                    r2.r(false)
                    val dateClickable = C9.d_2.O(3, datePadded, dateClick as () -> Unit, false)
                    val dateFontSize = b1.v_2.y(15)
                    val dateWeight = FontWeight(400)
                    val textColor = AppColors.text
                    // The date uses AppColors.text at size 15 with weight 400; the label below
                    // reuses the same color at size 13 with weight 700.
                    val dateStyle = O0.M_2(textColor, dateFontSize, dateWeight, 0L, null, 0, 0L, null, 16777208)
                    // The date string comes from payload, and flags and 0xe, bits 1 to 3, is
                    // passed on as this call's changed value.
                    l3_2.b(
                        payload as String, dateClickable, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, dateStyle,
                        r2, flags and 0xe, 0, 65532
                    )
                    r2.Y(522996743)
                    val dividerRefsChanged = r2.g(currentDateButtonRef) or r2.g(dateTextRef)
                    var dividerConstraints = r2.N()
                    if (dividerRefsChanged || dividerConstraints === empty) {
                        // The divider takes currentDateButtonRef and dateTextRef with mode 1, so
                        // it depends on both refs.
                        dividerConstraints = PairConstraints(currentDateButtonRef, dateTextRef, 1)
                        r2.i0(dividerConstraints)
                    }
                    r2.r(false)
                    D.t_2.a(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.n(
                                g1.m_2.c(modifier, dividerRef, dividerConstraints as (Any?) -> Unit), 0.5f
                            ),
                            AppColors.divider, n0.K_2.a
                        ),
                        r2, 0
                    )
                    r2.Y(523013944)
                    val dividerRefChanged = r2.g(dividerRef)
                    var buttonConstraints = r2.N()
                    if (dividerRefChanged || buttonConstraints === empty) {
                        // The button constraints capture only dividerRef, so only that ref forces
                        // a rebuild.
                        buttonConstraints = AnchorConstraints(dividerRef, 7)
                        r2.i0(buttonConstraints)
                    }
                    r2.r(false)
                    // The modifier is built from the inside out: constraints, then b1.n_2.x with
                    // width 1f, AppColors.border and an 8 dp shape, then a_2.b with
                    // AppColors.buttonBackground and the same shape, then a_2.l with 20f and 8f.
                    val buttonModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(
                            b1.n_2.x(
                                g1.m_2.c(modifier, currentDateButtonRef, buttonConstraints as (Any?) -> Unit),
                                1f, AppColors.border, RoundedCornerShape(spacing.dp)
                            ),
                            AppColors.buttonBackground, RoundedCornerShape(spacing.dp)
                        ),
                        20f, spacing
                    )
                    r2.Y(523034712)
                    // This masks bits 13 to 15 (0xe000) and compares them with 16384 (0x4000). For
                    // example, flags 0x4000 rebuilds the ValueCallbackAction, while flags 0x8000
                    // gives 32768, which does not force a rebuild.
                    val currentDateClickChanged = (flags and 0xe000) == 16384
                    var buttonClick = r2.N()
                    if (currentDateClickChanged || buttonClick === empty) {
                        buttonClick = ValueCallbackAction(0, callback as (Any?) -> Unit)
                        r2.i0(buttonClick)
                    }
                    r2.r(false)
                    val buttonClickable = C9.d_2.O(3, buttonModifier, buttonClick as () -> Unit, false)
                    // From here to r(true), a node is emitted with boxPolicy, localMap and the
                    // clickable modifier. O selects m(nodeFactory) or l0(), and the key hash is
                    // pushed when O is true or N's value differs from compositeKeyHash.
                    val boxPolicy = D.t_2.e(g0.b_2.a, false)
                    val compositeKeyHash = r2.P
                    val localMap = r2.n()
                    val materialized = g0.a_2.d(r2, buttonClickable)
                    val nodeFactory = F0.k_2.b
                    r2.c0()
                    if (r2.O) {
                        r2.m(nodeFactory)
                    } else {
                        r2.l0()
                    }
                    U.e_2.J(r2, boxPolicy, F0.k_2.g)
                    U.e_2.J(r2, localMap, F0.k_2.f)
                    val setKeyHash = F0.k_2.j
                    if (r2.O || r2.N() != compositeKeyHash) {
                        t3.a_2.q(compositeKeyHash, r2, compositeKeyHash, setKeyHash)
                    }
                    U.e_2.J(r2, materialized, F0.k_2.d)
                    // The label text comes from R.string.text_current_date through
                    // UiHelpers.string, so it follows the app's resources.
                    val currentDateLabel = UiHelpers.string(r2, R.string.text_current_date)
                    val labelFontSize = b1.v_2.y(13)
                    val labelWeight = FontWeight(700)
                    l3_2.b(
                        currentDateLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        O0.M_2(textColor, labelFontSize, labelWeight, 0L, null, 0, 0L, null, 16777208), r2, 0, 0, 65534
                    )
                    r2.r(true)
                    r2.r(false)
                    // onClick goes to U.L_2.i only when b differs from the value read before f();
                    // if b is unchanged, nothing more runs.
                    if (layoutScope.b != helpersHashCode) {
                        U.L_2.i(onClick as () -> Unit, r2)
                    }
                }
            }
            1 -> {
                // This uses the same skip rule as kind 0: changed 2 with E() true only calls R().
                if ((changed and 3) == 2 && (composer as Composer).E()) {
                    composer.R()
                } else {
                    (state as MutableState<Unit>).value = Unit
                    val layoutScope = layoutState as g1.m_2
                    val helpersHashCode = layoutScope.b
                    layoutScope.f()
                    val r2 = composer as Composer
                    r2.Y(1316352038)
                    val refs = layoutScope.e().b as g1.m_2
                    val linkTextRef = refs.d()
                    val openIconRef = refs.d()
                    val linkText = UiHelpers.string(r2, R.string.open_interest_point_with_map_app)
                    val linkStyle = AppTypography.INSTANCE.link
                    val modifier = g0.o_2.a
                    // LinkTextConstraints.INSTANCE takes no ref, so it is passed directly without
                    // caching. The icon constraints below capture linkTextRef and must be cached
                    // and rebuilt.
                    val textModifier = g1.m_2.c(modifier, linkTextRef, LinkTextConstraints.INSTANCE)
                    r2.Y(181023908)
                    // Bits 10 to 12 equal to 2048 mark onOpenMap as changed. This is combined with
                    // parentComposer.i(spot), and either being true rebuilds the click action.
                    val callbackChanged = (flags and 0x1c00) == 2048
                    // The spot is compared through the composer captured when this content was created.
                    val parentComposer = extra as Composer
                    val spot = payload as AmenitySpotDTO
                    val clickChanged = callbackChanged or parentComposer.i(spot)
                    var openMap = r2.N()
                    val empty = U.m_2.a
                    if (clickChanged || openMap === empty) {
                        // SpotClickAction binds callback to this spot, so a different spot needs a
                        // new action.
                        openMap = SpotClickAction(callback as (Any?) -> Unit, spot)
                        r2.i0(openMap)
                    }
                    r2.r(false)
                    // The link text is made clickable through c_2.c with openMap, drawn with the
                    // link style from AppTypography.
                    l3_2.b(
                        linkText, androidx.compose.foundation.c_2.c(7, textModifier, null, openMap as () -> Unit, false), 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, linkStyle, r2, 0, 0, 65532
                    )
                    r2.Y(181030964)
                    val linkTextRefChanged = r2.g(linkTextRef)
                    var iconConstraints = r2.N()
                    if (linkTextRefChanged || iconConstraints === empty) {
                        // The open icon is anchored to linkTextRef with mode 15, so it follows the
                        // link text's placement.
                        iconConstraints = AnchorConstraints(linkTextRef, 15)
                        r2.i0(iconConstraints)
                    }
                    r2.r(false)
                    D4.a_2.w(
                        R.drawable.ic_open_in_black, g1.m_2.c(modifier, openIconRef, iconConstraints as (Any?) -> Unit), 0L, r2, 0,
                        4
                    )
                    r2.r(false)
                    // This is the same end-of-pass check as kind 0: onClick runs through U.L_2.i
                    // only if b changed.
                    if (layoutScope.b != helpersHashCode) {
                        U.L_2.i(onClick as () -> Unit, r2)
                    }
                }
            }
        }
    }
}
