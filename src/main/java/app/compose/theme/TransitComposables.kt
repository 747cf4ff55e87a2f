@file:Suppress("UNCHECKED_CAST")

package app.compose.theme

import U.*

import D.A_2
import D.D0_2
import D.z0_2
import L.v0_2
import Q.D2_2
import androidx.compose.material3.Shapes
import Q.k2_2
import Q.l3_2
import Q.n1_2
import U.L_2
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Z0_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.g0_2
import androidx.lifecycle.m0_2
import app.compose.theme.a_2
import app.compose.theme.d_2
import app.compose.theme.i_2
import app.compose.theme.n_2
import app.compose.theme.p_2
import app.compose.theme.r
import app.compose.theme.v_2
import android.app.Application as MyApplication
import com.altezo.android.R
import com.altezo.android.model.GateInfoData
import com.altezo.android.model.StationDTO
import com.altezo.android.model.StationDataBoard
import com.altezo.android.model.TrainFormationInfoItem
import com.altezo.android.model.route.EKNorikaeModel
import com.altezo.android.model.route.EKNorikaeRouteCellLine
import com.altezo.android.model.route.EKNorikaeRouteModel
import com.altezo.android.viewmodel.CommuteTicketViewModel
import com.altezo.android.viewmodel.SearchSpotViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.altezo.android.viewmodel.TransitBoardViewModel
import com.altezo.android.viewmodel.TransitResultPageViewModel
import app.transit.result.H_2
import app.transit.result.J_2
import app.transit.result.u0_2
import java.io.File
import java.io.IOException
import java.security.cert.Certificate
import java.util.Collections
import java.util.LinkedHashMap
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.runtime.currentComposer
import lowered.call
import lowered.callValue
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import app.commute.ui.PassCheckEffect
import app.commute.ui.PassTypeSelectContent
import y.d0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.shape.RoundedCornerShape
import app.compose.color.ColorPalette
import app.ui.UiHelpers
import app.navigation.NavigationUtils
import app.compose.resources.UiComponents
import androidx.navigation.NavController
import androidx.compose.ui.Alignment
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.Modifier
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.CipherSuite
import app.compose.dimen.Dimens
import androidx.compose.ui.materialize
import androidx.compose.animation.fadeOut
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.internal.composableLambda

/**
 * Holds every function below and the application property as members. Its string helper goes
 * straight to getStringResource, so it throws the same IllegalStateException when application is
 * null.
 */
object TransitComposables {
    /** The app's string [id] (getStringResource). */
    fun string(id: Int): String = getStringResource(id)


/**
 * Nothing is stored on this object: the getter and setter read and write the application class's
 * static instance field. A value set anywhere is therefore what getStringResource sees on its next
 * lookup.
 */
var application: MyApplication?
    get() = app.AltezoApplication.instance
    set(value) { app.AltezoApplication.instance = value }

/**
 * Shows the not-found-train string when isTrain is true and the not-found-bus string otherwise,
 * handing it with the composer to com.bumptech.glide.d_2.p. With a single argument, isTrain's slot
 * is bits 1 to 2. It gets 4 when comp.h(isTrain) reports a change and 2 when it does not, unless
 * the caller already put bits there in changed.
 */
@JvmStatic
fun showNoNearbyStationMessage(isTrain: Boolean, composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(-2104455033)
    // Worked: with changed 0 and an unchanged isTrain the value is 2, 2 and 3 is 2, and only then
    // is comp.E() asked. A changed isTrain gives 4, 4 and 3 is 0, and the message is emitted. Bit
    // 0, which the restart lambda sets through changed or 1, also makes the test fail, because 3
    // is not 2.
    if (((if ((changed and 6) == 0) (if (comp.h(isTrain)) 4 else 2) or changed else changed) and 3) == 2 && comp.E()) {
        comp.R()
    } else if (isTrain) {
        comp.Y(1067977216)
        com.bumptech.glide.d_2.p(UiHelpers.string(comp, R.string.not_found_train_around_8km), comp, 0)
        comp.r(false)
    } else {
        comp.Y(1068076354)
        com.bumptech.glide.d_2.p(UiHelpers.string(comp, R.string.not_found_bus_around_8km), comp, 0)
        comp.r(false)
    }
    // comp.v() can return null, in which case nothing is stored. Otherwise d re-calls this
    // function with the same isTrain and changed or 1. That set bit 0 keeps the next call off the
    // comp.R() path, whatever the argument comparison says.
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showNoNearbyStationMessage(isTrain, c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Draws a single grey message in a full-width white box, shaped by the Shapes read from k2_2.a and
 * padded by 8f and 16f. The choice of text differs from showNoNearbyStationMessage. isBus true
 * gives the bus string, while false gives the general not-found string rather than the train one.
 */
fun showNoNearbyStationBox(modifier: Modifier, isBus: Boolean, composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(149957256)
    val dirty = if ((changed and 6) == 0) (if (comp.g(modifier)) 4 else 2) or changed else changed
    // Worked: with changed 0 and both arguments unchanged, the value is 2 for modifier plus 16 for
    // isBus, which is 18; 18 and 0x13 is 18, so comp.E() decides. If isBus changed, its slot holds
    // 32 instead, the value is 34, 34 and 0x13 is 2, and the box is drawn.
    if (((if ((changed and 0x30) == 0) dirty or (if (comp.h(isBus)) 32 else 16) else dirty) and 0x13) == 18 && comp.E()) {
        comp.R()
    } else {
        val boxModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                ColorPalette.White,
                comp.l(k2_2.a).b
            ), 8f, 16f
        )
        // The box node is built in a fixed order. First comp.P and comp.n() are read and the
        // modifier is materialized, all before comp.c0(). Then comp.O chooses comp.m(factory) or
        // comp.l0(). Finally U.e_2.J sets the measure policy, the locals, the hash and then the
        // materialized modifier. Most other nodes in this file follow the same order; showImage
        // sets the modifier before the hash.
        val boxPolicy: MeasurePolicy = D.t_2.e(Alignment.Center, false)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(boxModifier)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, boxPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        // t3.a_2.q runs on the first build (comp.O true) or when comp.N() no longer equals the
        // hash read from comp.P above; otherwise the stored hash is left as it is.
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        val message = UiHelpers.string(comp, if (isBus) R.string.not_found_bus_around_8km else R.string.not_found_around_8km)
        val fontSize = v_2.y(13)
        val fontWeight = FontWeight.Normal
        val color = ColorPalette.TextSecondary
        l3_2.b(
            message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(color, fontSize, fontWeight, 0L, null, 3, 0L, null, 16744440), comp, 0, 0, 65534
        )
        // Matches the comp.c0() that began the box. The restart registration below runs on both
        // paths, whether the box was drawn or comp.R() was called.
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showNoNearbyStationBox(modifier, isBus, c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Opens a dialog through i_2.i with the platform default width. Its body is PassTypeSelectContent,
 * fed onDismiss, the candidates as strings, selectedIndex, onItemSelected and a maximum height
 * from g1.a_2.I(comp). It holds no state of its own. Selection and dismissal both go back through
 * the two lambdas, so the caller decides when the dialog goes away.
 */
fun showCandidateList(
    selectedIndex: Int,
    candidates: List<*>,
    onItemSelected: Function1<Int, Unit>,
    onDismiss: Function0<Unit>,
    composer: Composer,
    changed: Int
) {
    val comp = composer
    comp.a0(1047094467)
    // The four arguments take three-bit slots starting at bits 1, 4, 7 and 10 (masks 0xe, 0x70,
    // 0x380, 0x1c00). A slot gets its low value (2, 16, 128, 1024) when unchanged and its high
    // value (4, 32, 256, 2048) when changed. It is left as the caller wrote it when changed
    // already has bits in that slot.
    var dirty = if ((changed and 6) == 0) (if (comp.e(selectedIndex)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.i(candidates)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.i(onItemSelected)) 256 else 128)
    }
    // 0x493 keeps bit 0 and the low bit of each slot, and 1170 is 0x492: every slot unchanged and
    // bit 0 clear. Worked: showCommuteTicketScreen passes 3456 (0xd80), which already holds bits 7
    // and 10. So neither lambda is compared, and with selectedIndex and candidates unchanged the
    // value is 2 or 16 or 0x480, which is 1170, so comp.E() decides.
    if (((if ((changed and 0xc00) == 0) dirty or (if (comp.i(onDismiss)) 2048 else 1024) else dirty) and 0x493) == 1170 && comp.E()) {
        comp.R()
    } else {
        val maxHeight = g1.a_2.I(comp)
        i_2.i(
            {}, DialogProperties(usePlatformDefaultWidth = true),
            c0.n_2.c(-76413300, { c: Composer, _: Int ->
                // The pass type sheet: the candidates, the selected one checked, its bottom kept above maxHeight.
                @Suppress("UNCHECKED_CAST")
                val options = candidates as List<String>
                c.call(0) { PassTypeSelectContent(onDismiss, options, selectedIndex, onItemSelected, maxHeight) }
            }, comp), comp, 438
        )
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showCandidateList(selectedIndex, candidates, onItemSelected, onDismiss, c, U.e_2.P(changed or 1))
        }
    }
}

/**
 * Draws a full-width clickable box with a 1f outline in the Shapes b shape, padded through a_2.o
 * with Dimens.spacing and then by 10f. The box holds an optional icon and a bold 13 label centred
 * in a row. Bit 2 of defaults marks iconRes as not supplied: its slot is filled with 0x30 so
 * comp.g is skipped, and icon becomes null before drawing.
 */
fun showLabelButton(
    label: String,
    iconRes: Int?,
    modifier: Modifier,
    click: Function0<Unit>,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val comp = composer
    comp.a0(-284463812)
    var dirty = if ((changed and 6) == 0) (if (comp.g(label)) 4 else 2) or changed else changed
    val iconDefault = defaults and 2
    var icon = iconRes
    if (iconDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(iconRes)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 256 else 128)
    }
    // Worked: with changed 0 and all four arguments unchanged, dirtyAll is 2, 16, 128 and 1024
    // together, which is 1170 under the 0x493 mask, so comp.E() decides. A changed click puts 2048
    // in place of 1024, the test fails and the button is drawn.
    val dirtyAll = if ((changed and 0xc00) == 0) dirty or (if (comp.i(click)) 2048 else 1024) else dirty
    if ((dirtyAll and 0x493) == 1170 && comp.E()) {
        comp.R()
    } else {
        if (iconDefault != 0) {
            icon = null
        }
        val paddedModifier = androidx.compose.foundation.layout.a_2.o(
            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, Dimens.spacing, 0.0f, 0.0f, 13
        )
        val background = ColorPalette.White
        val localShapes: CompositionLocal<*> = k2_2.a
        val boxModifier = androidx.compose.foundation.layout.a_2.k(
            n_2.x(
                androidx.compose.foundation.a_2.b(paddedModifier, background, (comp.l(localShapes) as Shapes).b),
                1f, ColorPalette.Outline, (comp.l(localShapes) as Shapes).b
            ), 10f
        )
        comp.Y(1947095308)
        // 0x1c00 is click's slot, and 2048 there means comp.i(click) saw a change, so a new
        // wrapper replaces the stored one. Otherwise the object from comp.N() is reused, unless it
        // is Composer.Empty, as it is before any wrapper has been stored.
        val clickChanged = (dirtyAll and 0x1c00) == 2048
        var onClick = comp.N()
        if (clickChanged || onClick === Composer.Empty) {
            onClick = { click() }
            comp.i0(onClick)
        }
        comp.r(false)
        val clickable = C9.d_2.O(3, boxModifier, onClick as Function0<Unit>, false)
        val rowPolicy: MeasurePolicy = z0_2.b(Arrangement.Center, Alignment.CenterVertically, comp, 54)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(clickable)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, rowPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        comp.Y(-949724089)
        if (icon != null) {
            // (dirtyAll shr 3) and 0xe moves iconRes's slot (0x70) down into the first-slot
            // position, since icon is x0.c_2.M's first argument. Worked: a changed iconRes puts 32
            // there, which becomes 4.
            n1_2.a(x0.c_2.M(icon, comp, (dirtyAll shr 3) and 0xe), null, ColorPalette.TextPrimary, comp, 3120, 4)
            // The 8f spacer is added only together with the icon, so a button without an icon
            // centres its label alone.
            D.d_2.b(comp, androidx.compose.foundation.layout.c_2.n(Modifier, 8f))
        }
        comp.r(false)
        val fontSize = v_2.y(13)
        val fontWeight = FontWeight.Bold
        val color = ColorPalette.TextPrimary
        val style = O0.M_2(color, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208)
        l3_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, comp, dirtyAll and 0xe, 0,
            65534)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        // Passes icon, which is null after a defaulted pass, along with the original defaults, so
        // a restarted call resolves it to null the same way.
        recomposeScope.d = { c, _ -> showLabelButton(label, icon, modifier, click, c, U.e_2.P(changed or 1), defaults) }
    }
}

/**
 * Draws one tappable station entry in a full-width white column. Its only row holds the station's
 * icon, a 10f gap, the bold 15 name taking the leftover width (weight 1f, filled) and the black
 * arrow image. A 0.5f outline divider follows under the row. The click wrapper just calls click(),
 * which showStationList fills with the row's own station.
 */
fun showStationItem(stationDTO: StationDTO, click: Function0<Unit>, composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(-185835562)
    var dirty = if ((changed and 6) == 0) (if (comp.i(stationDTO)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.i(click)) 32 else 16)
    }
    // With two arguments, the skip test needs both slots at their unchanged values (2 and 16,
    // together 18) and bit 0 clear; the mask 0x13 reads exactly those three bits.
    if ((dirty and 0x13) == 18 && comp.E()) {
        comp.R()
    } else {
        val iconStation = stationDTO.iconStation
        val companion = Modifier
        val background = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.c_2.c(companion, 1.0f), ColorPalette.White, RectangleShape
        )
        comp.Y(-86396846)
        // (dirty and 0x70) == 32 is click's slot reporting a change. Only then, or when nothing
        // has been stored yet, does a new wrapper replace the stored one.
        val clickChanged = (dirty and 0x70) == 32
        var onClick = comp.N()
        if (clickChanged || onClick === Composer.Empty) {
            onClick = { click() }
            comp.i0(onClick)
        }
        comp.r(false)
        val clickable = C9.d_2.O(3, background, onClick as Function0<Unit>, false)
        val columnPolicy: MeasurePolicy = A_2.a(Arrangement.Top, Alignment.Start, comp, 0)
        val columnHash = comp.P
        val columnLocals: CompositionLocalMap = comp.n()
        val columnModifier = comp.materialize(clickable)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        val setPolicy = F0.k_2.g
        U.e_2.J(comp, columnPolicy, setPolicy)
        val setLocals = F0.k_2.f
        U.e_2.J(comp, columnLocals, setLocals)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != columnHash) {
            t3.a_2.q(columnHash, comp, columnHash, setHash)
        }
        val setModifier = F0.k_2.d
        U.e_2.J(comp, columnModifier, setModifier)
        // The padded row is a second node nested in the column. It is closed by the first
        // comp.r(true) below, before the divider, so the divider is laid out under the row inside
        // the column, and the second comp.r(true) closes the column.
        val rowPadding = androidx.compose.foundation.layout.a_2.l(companion, Dimens.spacing, 14f)
        val centerVertically = Alignment.CenterVertically
        val rowPolicy: MeasurePolicy = z0_2.b(Arrangement.Start, centerVertically, comp, 48)
        val rowHash = comp.P
        val rowLocals: CompositionLocalMap = comp.n()
        val rowModifier = comp.materialize(rowPadding)
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, rowPolicy, setPolicy)
        U.e_2.J(comp, rowLocals, setLocals)
        if (comp.O || comp.N() != rowHash) {
            t3.a_2.q(rowHash, comp, rowHash, setHash)
        }
        U.e_2.J(comp, rowModifier, setModifier)
        val rowScope = D0_2.a
        showImage(x0.c_2.M(iconStation, comp, 0), null, null, null, null, 0.0f, null, comp, 48, 124)
        D.d_2.b(comp, androidx.compose.foundation.layout.c_2.n(companion, 10f))
        val weighted = rowScope.a(companion, 1.0f, true)
        val name = stationDTO.name
        val fontSize = v_2.y(15)
        val fontWeight = FontWeight.Bold
        val color = ColorPalette.TextPrimary
        l3_2.b(name, weighted, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(color, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208), comp, 0, 0, 65532)
        showImage(x0.c_2.M(R.drawable.ic_arrow_black, comp, 0), null, null, null, null, 0.0f, null, comp, 48, 124)
        comp.r(true)
        D2_2.a.a(null, 0.5f, ColorPalette.Outline, comp, 432, 1)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showStationItem(stationDTO, click, c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Shows the empty-search box for an empty list. Otherwise it shows a lazy list headed by a bold
 * count label, with one showStationItem per station. The bus or train wording is chosen by the
 * first station's isBus() alone, so a mixed list is labelled after its head.
 */
fun showStationList(list: List<StationDTO>, click: Function1<StationDTO, Unit>, composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(77455439)
    var dirty = if ((changed and 6) == 0) (if (comp.i(list)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.i(click)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && comp.E()) {
        comp.R()
    } else if (list.isEmpty()) {
        comp.Y(1955843515)
        showTimetableSearchEmpty(androidx.compose.foundation.layout.a_2.k(Modifier, Dimens.spacing), comp, 0)
        comp.r(false)
    } else {
        comp.Y(1955973126)
        val bus = list.first().isBus()
        val blank = ""
        val countLabel: String
        // Both branches differ only in the string resource id and their group keys. The count tops
        // out at 10, and the more text joins it from 10 stations on. Worked: 14 stations give 10
        // with the more text, exactly 10 give 10 with the more text, and 7 give 7 with the blank
        // string.
        if (bus) {
            comp.Y(1955985030)
            val count = list.size.coerceAtMost(10)
            comp.Y(894383435)
            val more = if (list.size >= 10) UiHelpers.string(comp, R.string.more) else blank
            comp.r(false)
            countLabel = UiHelpers.formatString(R.string.timetable_count_search_station_bus, arrayOf<Any>(count, more), comp)
            comp.r(false)
        } else {
            comp.Y(1956160676)
            val count = list.size.coerceAtMost(10)
            comp.Y(894389163)
            val more = if (list.size >= 10) UiHelpers.string(comp, R.string.more) else blank
            comp.r(false)
            countLabel = UiHelpers.formatString(R.string.timetable_count_search_station_train, arrayOf<Any>(count, more), comp)
            comp.r(false)
        }
        val fillMaxSize = Modifier.fillMaxSize()
        comp.Y(894394619)
        // Kotlin's Boolean or evaluates both sides, so comp.i(list) and comp.g(countLabel) run on
        // every pass. The content lambda captures list, click and countLabel. It is rebuilt when
        // click's slot reads 32 or either call reports a change; otherwise rows would keep the old
        // stations or label.
        val contentChanged = ((dirty and 0x70) == 32) or (comp.i(list) or comp.g(countLabel))
        var content = comp.N()
        if (contentChanged || content === Composer.Empty) {
            content = { scope: androidx.compose.foundation.lazy.LazyListScope ->
                // The count label heads the list; each row hands its own station to `click`.
                scope.item {
                    l3_2.b(countLabel, androidx.compose.foundation.layout.a_2.l(Modifier, Dimens.spacing, 8f), ColorPalette.LabelText, v_2.y(13),
                        null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, currentComposer, 0, 0, 131024)
                }
                scope.items(list.size) { index -> showStationItem(list[index], { click(list[index]) }, currentComposer, 0) }
            }
            comp.i0(content)
        }
        comp.r(false)
        // a.b_2.f receives the full-size modifier and the stored content lambda. That lambda fills
        // the lazy scope: one header item with the count label, then list.size rows, each calling
        // click with its own station.
        a.b_2.f(fillMaxSize, null, null, false, null, null, null, false, content as Function1<Any?, Unit>, comp, 6, 254)
        comp.r(false)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showStationList(list, click, c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Draws the see-more or hide toggle: a full-width white box with a 1f outline, holding a centred
 * row of the plus or minus icon, a 2f gap and the matching bold label. isExpanded only selects
 * icon and text. No state is kept here, so the caller flips the value and this function reflects
 * it.
 */
fun showExpandToggle(modifier: Modifier, isExpanded: Boolean, composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(-983841726)
    val dirty = if ((changed and 6) == 0) (if (comp.g(modifier)) 4 else 2) or changed else changed
    if (((if ((changed and 0x30) == 0) dirty or (if (comp.h(isExpanded)) 32 else 16) else dirty) and 0x13) == 18 && comp.E()) {
        comp.R()
    } else {
        val fill = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
        val background = ColorPalette.White
        val localShapes: CompositionLocal<*> = k2_2.a
        val boxModifier = androidx.compose.foundation.layout.a_2.m(
            n_2.x(
                androidx.compose.foundation.a_2.b(fill, background, (comp.l(localShapes) as Shapes).b),
                1f, ColorPalette.Outline, (comp.l(localShapes) as Shapes).b
            ), 0.0f, 10f, 1
        )
        val centerVertically = Alignment.CenterVertically
        val rowPolicy: MeasurePolicy = z0_2.b(Arrangement.Center, centerVertically, comp, 54)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(boxModifier)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, rowPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        showImage(x0.c_2.M(if (isExpanded) R.drawable.ic_minus_2 else R.drawable.ic_plus_2, comp, 0), null, null, null, null,
            0.0f, null, comp, 48, 124)
        D.d_2.b(comp, androidx.compose.foundation.layout.c_2.n(Modifier, 2f))
        val label = UiHelpers.string(comp, if (isExpanded) R.string.label_hide_content else R.string.label_see_more_content)
        val fontSize = v_2.y(13)
        val fontWeight = FontWeight(700)
        val color = ColorPalette.TextPrimary
        val style = O0.M_2(color, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208)
        l3_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, comp, 0, 0, 65534)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showExpandToggle(modifier, isExpanded, c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Packs x into the high 32 bits and y into the low 32 bits of a Long, using their raw IEEE bits.
 * The mask on y is needed because toLong() sign-extends. For y = -1.0f, the bits 0xBF800000 become
 * 0xFFFFFFFFBF800000, and without and 0xffffffffL those ones would overwrite x. With x = 1.0f
 * (0x3F800000), the result is 0x3F800000BF800000.
 */
fun packSizeFloats(x: Float, y: Float): Long {
    val sizeInt = java.lang.Float.floatToRawIntBits(x).toLong()
    val positionInt = java.lang.Float.floatToRawIntBits(y).toLong()
    return (sizeInt shl 32) or (positionInt and 0xffffffffL)
}

/**
 * Emits two sibling rows into the caller's node. The first fills the width, is arranged to the end
 * and holds a white bold 15 delete label of width deleteWidth that calls onDelete. The second is
 * the station's content row on a white background. Its modifier gets, through a_2.g, a lambda
 * returning IntOffset(offsetX, 0). showSwipeableStationItem feeds offsetX from its drag state,
 * which runs from 0 down to minus the delete width in pixels.
 */
fun showStationRow(
    data: StationDTO,
    modifier: Modifier,
    iconRes: Int?,
    offsetX: Int,
    deleteWidth: Float,
    showIcon: Boolean,
    onDelete: Function0<Unit>,
    trailingContent: Function2<Composer, Int, Unit>?,
    leadingContent: Function2<Composer, Int, Unit>?,
    composer: Composer,
    changed: Int
) {
    val comp = composer
    comp.a0(618946689)
    var dirty = if ((changed and 6) == 0) (if (comp.i(data)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.g(iconRes)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.e(offsetX)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.d(deleteWidth)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (comp.h(showIcon)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (comp.i(onDelete)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (comp.i(trailingContent)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (comp.i(leadingContent)) 67108864 else 33554432)
    }
    // With nine slots, 0x2492493 keeps bit 0 and each slot's low bit, and 38347922 is 0x2492492:
    // all nine unchanged, bit 0 clear. Worked: showSwipeableStationItem passes 0x6030. That fills
    // modifier's and deleteWidth's slots, so both are never compared, and their bits 4 and 13
    // already match.
    if ((0x2492493 and dirty) == 38347922 && comp.E()) {
        comp.R()
    } else {
        val companion = Modifier
        val rowFill = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
        val arrangement = Arrangement.End
        val centerVertically = Alignment.CenterVertically
        val deleteRowPolicy: MeasurePolicy = z0_2.b(arrangement, centerVertically, comp, 54)
        val deleteRowHash = comp.P
        val deleteRowLocals: CompositionLocalMap = comp.n()
        val deleteRowModifier = comp.materialize(rowFill)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        val setPolicy = F0.k_2.g
        U.e_2.J(comp, deleteRowPolicy, setPolicy)
        val setLocals = F0.k_2.f
        U.e_2.J(comp, deleteRowLocals, setLocals)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != deleteRowHash) {
            t3.a_2.q(deleteRowHash, comp, deleteRowHash, setHash)
        }
        val setModifier = F0.k_2.d
        U.e_2.J(comp, deleteRowModifier, setModifier)
        val deleteLabel = UiHelpers.string(comp, R.string.delete)
        val deleteSize = androidx.compose.foundation.layout.c_2.n(companion, deleteWidth)
        comp.Y(-754388108)
        // onDelete's slot is 0x380000, and 1048576 there means changed. The wrapper does nothing
        // but call onDelete(), so it has to be replaced whenever onDelete is.
        val deleteChanged = (0x380000 and dirty) == 1048576
        var deleteClick = comp.N()
        val empty: Any = Composer.Empty
        if (deleteChanged || deleteClick === empty) {
            deleteClick = { onDelete() }
            comp.i0(deleteClick)
        }
        comp.r(false)
        val deleteClickable = C9.d_2.O(3, deleteSize, deleteClick as Function0<Unit>, false)
        val fontSize = v_2.y(15)
        val fontWeight = FontWeight.Bold
        val background = ColorPalette.White
        l3_2.b(deleteLabel, deleteClickable, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(background, fontSize, fontWeight, 0L, null, 3, 0L, null, 16744440), comp, 0, 0, 65532)
        comp.r(true)
        comp.Y(-433700719)
        // offsetX's slot is 0x1c00. The offset lambda captures offsetX as an Int, so it is rebuilt
        // whenever that slot reports a change, e.g. each time a drag in the caller moves the
        // rounded pixel value.
        val offsetChanged = (dirty and 0x1c00) == 2048
        var offset = comp.N()
        if (offsetChanged || offset === empty) {
            offset = { _: Any? -> androidx.compose.ui.unit.IntOffset(offsetX, 0) }
            comp.i0(offset)
        }
        comp.r(false)
        val contentPadding = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.a_2.g(modifier, offset as Function1<Any?, Any?>),
                background, RectangleShape
            ), 10f, 4f
        )
        val contentPolicy: MeasurePolicy = z0_2.b(Arrangement.Start, centerVertically, comp, 48)
        val contentHash = comp.P
        val contentLocals: CompositionLocalMap = comp.n()
        val contentModifier = comp.materialize(contentPadding)
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, contentPolicy, setPolicy)
        U.e_2.J(comp, contentLocals, setLocals)
        if (comp.O || comp.N() != contentHash) {
            t3.a_2.q(contentHash, comp, contentHash, setHash)
        }
        U.e_2.J(comp, contentModifier, setModifier)
        val rowScope = D0_2.a
        comp.Y(-754370459)
        // The leading content and the icon appear only when showIcon is true. Within that,
        // leadingContent is followed by its 6f gap only when present. The icon is drawn only for a
        // non-null iconRes, which showSwipeableStationItem passes as null for hideStationIcon.
        if (showIcon) {
            comp.Y(-754369674)
            if (leadingContent != null) {
                // (dirty shr 24) and 0xe moves leadingContent's slot (0xe000000) into the
                // first-slot position, which it gets as its own changed. trailingContent below
                // uses shr 21 for its slot at 0x1c00000.
                leadingContent.invoke(comp, (dirty shr 24) and 0xe)
                D.d_2.b(comp, androidx.compose.foundation.layout.c_2.n(companion, 6f))
            }
            comp.r(false)
            if (iconRes != null) {
                showImage(x0.c_2.M(iconRes, comp, (dirty shr 6) and 0xe), null, null, null, null, 0.0f, null, comp, 48, 124)
            }
        }
        comp.r(false)
        // This 12f gap sits outside the showIcon test, so a row without leading content or icon
        // still starts its name 12f in, after the row's own padding of 10f and 4f.
        D.d_2.b(comp, androidx.compose.foundation.layout.c_2.n(companion, 12f))
        // The name gets the row's remaining width (weight 1f, filled), passes through c_2.a with
        // NaN and 42f, and is aligned to the start and vertically centred in its box.
        // trailingContent is then placed after it, at the row's end.
        val namePadding = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.layout.c_2.a(rowScope.a(companion, 1.0f, true), Float.NaN, 42f), 0.0f, 8f, 1
        )
        val nameBoxPolicy: MeasurePolicy = D.t_2.e(Alignment.CenterStart, false)
        val nameHash = comp.P
        val nameLocals: CompositionLocalMap = comp.n()
        val nameModifier = comp.materialize(namePadding)
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, nameBoxPolicy, setPolicy)
        U.e_2.J(comp, nameLocals, setLocals)
        if (comp.O || comp.N() != nameHash) {
            t3.a_2.q(nameHash, comp, nameHash, setHash)
        }
        U.e_2.J(comp, nameModifier, setModifier)
        l3_2.b(data.nameFinal, null, 0L, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 2, false, 2, 0, null, null,
            comp, 196608, 3120, 120798)
        comp.r(true)
        comp.Y(-754342721)
        if (trailingContent != null) {
            trailingContent.invoke(comp, (dirty shr 21) and 0xe)
        }
        comp.r(false)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showStationRow(data, modifier, iconRes, offsetX, deleteWidth, showIcon, onDelete, trailingContent,
                leadingContent, c, U.e_2.P(changed or 1))
        }
    }
}

/**
 * Draws the attention_board text as one block of size 11 and line height 18 in a full-width,
 * top-start box padded through a_2.o with 24f. Having no arguments, it treats changed == 0 as the
 * only skip candidate. The restart's changed or 1 is never 0, so a restarted call always draws.
 */
fun showAttentionBoard(composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(1723096904)
    if (changed == 0 && comp.E()) {
        comp.R()
    } else {
        val boxPadding = androidx.compose.foundation.layout.a_2.o(
            androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f), 0.0f, 0.0f, 0.0f, 24f, 7
        )
        val boxPolicy: MeasurePolicy = D.t_2.e(Alignment.TopStart, false)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(boxPadding)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, boxPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        val text = UiHelpers.string(comp, R.string.attention_board)
        val color = ColorPalette.TextPrimary
        val fontSize = v_2.y(11)
        val lineHeight = v_2.y(18)
        l3_2.b(text, null, color, fontSize, null, FontWeight.Normal, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, comp,
            200064, 6, 130002)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showAttentionBoard(c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Draws a search bar: a bordered white row in the Shapes a shape holding a weighted text field and
 * one trailing icon. The caller owns all state. textValue comes in, edits go out through
 * onTextChange, focus changes go out as a Boolean through onFocusChange, and focusRequester is
 * passed in with the focus modifier. The trailing icon is ic_btn_speak_now while the text is empty
 * and ic_close_2 otherwise.
 */
fun showSearchTextField(
    textValue: TextFieldValue,
    focusRequester: FocusRequester,
    placeholder: String,
    onTextChange: Function1<Any?, Unit>,
    onFocusChange: Function1<Any?, Unit>,
    clickMic: Function0<Unit>,
    clickClearText: Function0<Unit>,
    composer: Composer,
    changed: Int
) {
    val comp = composer
    comp.a0(-1392907543)
    var dirty = if ((changed and 6) == 0) (if (comp.g(textValue)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(focusRequester)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.g(placeholder)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.i(onTextChange)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.i(onFocusChange)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (comp.i(clickMic)) 131072 else 65536)
    }
    val dirtyAll = if ((0x180000 and changed) == 0) dirty or (if (comp.i(clickClearText)) 1048576 else 524288) else dirty
    // With seven slots, 599186 is 0x92492: all seven unchanged and bit 0 clear under the 0x92493
    // mask.
    if ((dirtyAll and 0x92493) == 599186 && comp.E()) {
        comp.R()
    } else {
        val companion = Modifier
        val fill = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
        val borderColor = ColorPalette.border
        val localShapes: CompositionLocal<*> = k2_2.a
        val rowPadding = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.a_2.b(
                n_2.x(fill, 1f, borderColor, (comp.l(localShapes) as Shapes).a),
                ColorPalette.White, (comp.l(localShapes) as Shapes).a
            ), 4f, 5f
        )
        val centerVertically = Alignment.CenterVertically
        val rowPolicy: MeasurePolicy = z0_2.b(Arrangement.Start, centerVertically, comp, 48)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(rowPadding)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, rowPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        val fieldModifier = androidx.compose.foundation.layout.a_2.k(D0_2.a.a(companion, 1.0f, true), 8f)
        comp.Y(1774460610)
        // onFocusChange's slot is 0xe000. The stored callback turns each FocusState into its
        // isFocused Boolean before passing it on, so the caller only learns focused or not
        // focused.
        val focusChanged = (dirtyAll and 0xe000) == 16384
        var focusCallback = comp.N()
        val empty: Any = Composer.Empty
        if (focusChanged || focusCallback === empty) {
            focusCallback = { state: androidx.compose.ui.focus.FocusState -> onFocusChange(state.isFocused) }
            comp.i0(focusCallback)
        }
        comp.r(false)
        val focusModifier = androidx.compose.ui.focus.a_2.a(
            androidx.compose.ui.focus.a_2.b(fieldModifier, focusCallback as Function1<Any?, Unit>), focusRequester
        )
        val textStyle = O0.M_2(n0.t_2.b, v_2.y(16), null, 0L, null, 0, 0L, null, 16777212)
        val decoration = c0.n_2.c(-1127851446, { innerTextField: Function2<Composer, Int, Unit>, c: Composer, _: Int ->
            // The placeholder shows in grey, under the field, while the text is empty.
            if (textValue.text.isEmpty()) {
                l3_2.b(placeholder, null, ColorPalette.TextSecondary, v_2.y(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    c, 0, 0, 131058)
            }
            innerTextField.invoke(c, 0)
        }, comp)
        val textDirty = dirtyAll and 0xe
        // The flags pass on textValue's slot as it is and move onTextChange's slot (0x1c00) down
        // by 6 to 0x70, the second-slot position, since onTextChange is the second argument here.
        // Worked: a changed onTextChange's 2048 becomes 32.
        L.k_2.a(textValue, onTextChange, focusModifier, false, false, textStyle, null, null, true, 0, 0, null, null, null, null,
            decoration, comp, textDirty or 0x6030000 or ((dirtyAll shr 6) and 0x70), 196608, 32472)
        val trailingIcon = x0.c_2.M(
            if (textValue.text.length == 0) R.drawable.ic_btn_speak_now else R.drawable.ic_close_2, comp, 0
        )
        comp.Y(1774497814)
        // The icon click tests the textValue it captured when it was built. So it is rebuilt when
        // textValue changes (textDirty 4), as well as when clickMic (131072 in 0x70000) or
        // clickClearText (1048576 in 0x380000) change. Otherwise a field that was just emptied
        // could still clear instead of calling clickMic.
        val iconChanged = (textDirty == 4) or ((dirtyAll and 0x70000) == 131072) or ((dirtyAll and 0x380000) == 1048576)
        var iconClick = comp.N()
        if (iconChanged || iconClick === empty) {
            iconClick = { if (textValue.text.isEmpty()) clickMic() else clickClearText() }
            comp.i0(iconClick)
        }
        comp.r(false)
        showImage(trailingIcon, null,
            androidx.compose.foundation.layout.a_2.m(C9.d_2.O(3, companion, iconClick as Function0<Unit>, false), 6f, 0.0f, 2),
            null, null, 0.0f, null, comp, 48, 120)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showSearchTextField(textValue, focusRequester, placeholder, onTextChange, onFocusChange, clickMic,
                clickClearText, c, U.e_2.P(changed or 1))
        }
    }
}

/**
 * Shows the riding-position or drop-position screen for one route line; isDropPosition picks the
 * title and the tracking name. It gets a TransitBoardViewModel from the current
 * ViewModelStoreOwner and starts viewModel.setBoard(line) in an effect keyed by the model and the
 * line. It turns four view-model flows (header, gate map, selected gate, load-done) into states
 * through U.e_2.o. The scrolling content reads those states, so the chip highlight and the
 * formations follow selectGate's value.
 */
fun showRouteLineScreen(
    mNavController: NavController,
    line: EKNorikaeRouteCellLine,
    isDropPosition: Boolean,
    typeSearch: String?,
    model: TransitBoardViewModel?,
    composer: Composer,
    changed: Int
) {
    val comp = composer
    comp.a0(-1464035348)
    var dirty = if ((changed and 6) == 0) (if (comp.i(mNavController)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.i(line)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.h(isDropPosition)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.g(typeSearch)) 2048 else 1024)
    }
    var resolvedModel: TransitBoardViewModel?
    if (((if ((changed and 0x6000) == 0) dirty or 0x2000 else dirty) and 0x2493) == 9362 && comp.E()) {
        comp.R()
        resolvedModel = model
    } else {
        comp.T()
        val viewModel: TransitBoardViewModel
        // The model argument is read only here, when bit 0 of changed is set and comp.C() is
        // false; the restart lambda, which passes resolvedModel back in, can take this path.
        // Otherwise the model comes from h2.b_2.a's owner, a_2.q's factory and p_2.J. A missing
        // owner throws IllegalStateException.
        if ((changed and 1) != 0 && !comp.C()) {
            comp.R()
            viewModel = model!!
        } else {
            comp.Z(1890788296)
            val owner: m0_2 = h2.b_2.a(comp)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = a_2.q(owner, comp)
            comp.Z(1729797275)
            // An owner of type androidx.lifecycle.j_2 supplies its own default creation extras;
            // any other owner gets CreationExtras.Empty.
            val extras: CreationExtras = if (owner is androidx.lifecycle.j_2) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            val created: g0_2 = p_2.J(TransitBoardViewModel::class.java, owner, null, factory, extras, comp)
            comp.r(false)
            comp.r(false)
            viewModel = created as TransitBoardViewModel
        }
        comp.s()
        val headerData: MutableState<Any?> = U.e_2.o(viewModel.onGetDataHeaderSuccess, comp)
        val gateInfo: MutableState<Any?> = U.e_2.o(viewModel.gateInfo, comp)
        val selectGate: MutableState<Any?> = U.e_2.o(viewModel.selectGate, comp)
        val loadDone: MutableState<Any?> = U.e_2.o(viewModel.isLoadDone, comp)
        comp.Y(-71904104)
        // The effect block captures viewModel and line, so it is rebuilt when either comparison
        // reports a change. L_2.e also gets Pair(viewModel, line) as its key, so a new line gives
        // a new key.
        val lineChanged = comp.i(viewModel) or comp.i(line)
        var lineEffect = comp.N()
        if (lineChanged || lineEffect === Composer.Empty) {
            // The board (header, gates, formations) is built from the route line.
            val loadBoard: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { viewModel.setBoard(line) }
            lineEffect = loadBoard
            comp.i0(lineEffect)
        }
        comp.r(false)
        L_2.e(comp, Pair(viewModel, line), lineEffect as Function2<Any?, Any?, Any?>)
        // The tracking name is transit_function-dropposition or transit_function-ridingposition.
        // The route string passed with it comes from v0_2.n, given five placeholder names and a
        // format pattern with one %s for each.
        UiComponents.TrackScreen(
            if (isDropPosition) "transit_function-dropposition" else "transit_function-ridingposition",
            v0_2.n(
                arrayOf<Any>("{indexRoute}", "{isAdvice}", "{typeSearch}", "{isFromTop}", "{dateSearch}"), 5,
                "TransitResultRoute?indexRoute=%s&isAdvice=%s&typeSearch=%s&isFromTop=%s&dateSearch=%s",
                "format(...)"
            ), null, null, comp, 0, 12
        )
        // One of g1.a_2.b's arguments is a composable lambda drawing showCloseOrBackButton with
        // isBackAction true, which shows the left-arrow icon. Its click pops mNavController
        // through NavigationUtils.popIfNotRoot.
        g1.a_2.b(
            UiHelpers.string(
                comp,
                if (isDropPosition) R.string.ua1513_screen_title_transit_function_dropposition
                else R.string.ua1512_screen_title_transit_function_ridingposition
            ), null, viewModel, null, null, 0.0f, 0L,
            ColorPalette.TITLE_COLOR, 0L, true, null, null, null, composableLambda(comp, -322871576, true, { c: Composer, _: Int -> showCloseOrBackButton(0, c, { NavigationUtils.popIfNotRoot(mNavController) }, true) }), null,
            c0.n_2.c(2041593894, { c: Composer, _: Int ->
                // Once the board is loaded: the station header, one chip a ticket gate (the chosen one marks its
                // cars), the two guide lines (the last-train wording for a last-train search, typeSearch "3"), and
                // each train formation; the note closes the screen. A board without gates could not be obtained.
                c.call(0) {
                    androidx.compose.foundation.layout.Column(
                        Modifier.fillMaxSize().verticalScroll(androidx.compose.foundation.rememberScrollState())
                    ) {
                        // Nothing from the board is drawn until loadDone holds true.
                        // showAttentionBoard at the end sits outside this test, so it shows while
                        // loading as well.
                        if (loadDone.value as Boolean) {
                            showBoardName(headerData.value as StationDataBoard?, currentComposer, 0)
                            @Suppress("UNCHECKED_CAST")
                            val gates = gateInfo.value as Map<String, ArrayList<GateInfoData>>
                            if (gates.isEmpty()) {
                                showCouldNotBeObtainedBox(androidx.compose.foundation.layout.a_2.k(Modifier, Dimens.spacing),
                                    currentComposer, 0)
                            } else {
                                androidx.compose.foundation.layout.Row(
                                    androidx.compose.foundation.layout.a_2.l(Modifier, Dimens.spacing, 8f),
                                    horizontalArrangement = Arrangement.spacedBy(8f.dp),
                                ) {
                                    // Chips follow the map's key order. A click only calls
                                    // viewModel.setGateSelected(gate); the highlight then follows
                                    // from selectGate's new value compared with each key.
                                    for (gate in gates.keys) {
                                        showSelectableTextChip(0, currentComposer, Modifier, gate,
                                            { viewModel.setGateSelected(gate) }, gate == selectGate.value)
                                    }
                                }
                                // The last-train wording keys on the exact string 3, so any other
                                // typeSearch, null included, counts as not last. The first message
                                // names the arrival station on the drop-position screen and the
                                // departure station on the riding-position screen. A missing
                                // station becomes an empty string.
                                val isLast = typeSearch == "3"
                                val fromStation = line.stationFrom?.stationName?.toString() ?: ""
                                val toStation = line.stationTo?.stationName?.toString() ?: ""
                                androidx.compose.foundation.layout.Box(
                                    androidx.compose.foundation.layout.a_2.l(Modifier, Dimens.spacing, 8f)
                                ) {
                                    showTwoLineMessage(
                                        viewModel.getMessage1(isLast, if (isDropPosition) toStation else fromStation, toStation),
                                        viewModel.getMessage2(isLast), currentComposer, 0,
                                    )
                                }
                                for (item in line.trainFormationInfoList.orEmpty()) {
                                    // gates[selectGate.value] is null when no gate is selected or
                                    // the selected name is not a key. showTrainFormation then
                                    // marks cars from the item's own position data instead of from
                                    // a gate list.
                                    showTrainFormation(item, gates[selectGate.value], currentComposer, 0)
                                }
                            }
                        }
                        showAttentionBoard(currentComposer, 0)
                    }
                }
            }, comp),
            comp, 817889280, 199680, 23930
        )
        resolvedModel = viewModel
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showRouteLineScreen(mNavController, line, isDropPosition, typeSearch, resolvedModel, c,
                U.e_2.P(changed or 1))
        }
    }
}

/**
 * Same arithmetic as packSizeFloats: x high, y low, y masked against sign extension. sizeCenter
 * uses it to build its result.
 */
fun packOffsetFloats(x: Float, y: Float): Long {
    val xInt = java.lang.Float.floatToRawIntBits(x).toLong()
    val yInt = java.lang.Float.floatToRawIntBits(y).toLong()
    return (xInt shl 32) or (yInt and 0xffffffffL)
}

fun areIntsEqual(a: Int, b: Int): Boolean {
    return a == b
}

/**
 * Builds an OkHttp Handshake from an SSLSession. A missing cipher suite or protocol throws
 * IllegalStateException. The null cipher suites TLS_NULL_WITH_NULL_NULL and
 * SSL_NULL_WITH_NULL_NULL, or the protocol NONE, throw IOException. The cipher suite is checked
 * first, so a session lacking both reports the cipher suite.
 */
@Throws(IOException::class)
fun SSLSession.toTlsSessionInfo(): Handshake {
    val cipherSuite = this.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
    if (cipherSuite == "TLS_NULL_WITH_NULL_NULL" || cipherSuite == "SSL_NULL_WITH_NULL_NULL") {
        throw IOException("cipherSuite == $cipherSuite")
    }
    val suite = CipherSuite.forJavaName(cipherSuite)
    val protocol = this.protocol ?: throw IllegalStateException("tlsVersion == null")
    if ("NONE" == protocol) {
        throw IOException("tlsVersion == NONE")
    }
    val tlsVersion: TlsVersion = i_2.U(protocol)
    // getPeerCertificates throws SSLPeerUnverifiedException when the peer was not verified. That
    // case, and a null array, both give an empty peer list instead of failing the whole
    // conversion.
    val peerCertificatesCopy: List<Certificate> = try {
        val peerCertificates = this.peerCertificates
        if (peerCertificates != null) v9.c_2.l(*peerCertificates) else emptyList()
    } catch (e: SSLPeerUnverifiedException) {
        emptyList()
    }
    // Local certificates are optional, and null gives an empty list. The peer list reaches u9.q_2
    // through H.c_2(..., 1), while the local list goes in directly.
    val localCertificates = this.localCertificates
    return u9.q_2(
        tlsVersion, suite,
        if (localCertificates != null) v9.c_2.l(*localCertificates) else emptyList<Certificate>(),
        H.c_2(peerCertificatesCopy, 1)
    )
}

/**
 * Returns the centre of a packed size as a packed offset: each half is unpacked from its raw bits,
 * halved and packed again through packOffsetFloats. Worked: width 100f and height 40f give the
 * offset (50f, 20f). The single value compared first is rejected with IllegalStateException, which
 * its message calls an unspecified size.
 */
fun sizeCenter(packedSize: Long): Long {
    if (packedSize == 9205357640488583168L) {
        throw IllegalStateException("Size is unspecified")
    }
    return packOffsetFloats(
        java.lang.Float.intBitsToFloat((packedSize shr 32).toInt()) / 2.0f,
        java.lang.Float.intBitsToFloat((packedSize and 0xffffffffL).toInt()) / 2.0f
    )
}

fun loadDrawable(context: Context, resId: Int): Drawable? {
    return Z0_2.b().c(context, resId)
}

/**
 * Maps a code to text from two lists in q7.d_2. Codes of -1000 and below index list o by -1000 -
 * code, so -1000 gives 0 and -1003 gives 3; an index past the list's end gives "code:Unknown IAB
 * Helper Error". Codes from 0 up index list n directly. Anything else, e.g. -5 or a code past n's
 * end, gives "code:Unknown".
 */
fun getIabErrorMessage(code: Int): String {
    val message: String
    if (code <= -1000) {
        val index = -1000 - code
        val helperMessages: List<*> = q7.d_2.o
        message = if (index < helperMessages.size) helperMessages[index] as String else "$code:Unknown IAB Helper Error"
    } else {
        if (code >= 0) {
            val messages: List<*> = q7.d_2.n
            if (code < messages.size) {
                return messages[code] as String
            }
        }
        message = "$code:Unknown"
    }
    return message
}

/**
 * Looks the id up on application. When application is null it throws IllegalStateException with
 * "Context not initialized", so it can only be called after the application property has been set.
 */
fun getStringResource(@StringRes id: Int): String {
    val app = application
    if (app != null) {
        val string: String? = app.getString(id)
        if (string != null) {
            return string
        }
    }
    throw IllegalStateException("Context not initialized")
}

/**
 * Opens a group with key -796080049 around androidx's rememberSaveableStateHolder, run through
 * callValue, and returns the holder it produced directly to the caller.
 */
fun rememberSaveableStateHolder(composer: Composer): SaveableStateHolder {
    val comp = composer
    comp.Y(-796080049)
    val holder = comp.callValue(0) { androidx.compose.runtime.saveable.rememberSaveableStateHolder() }
    comp.r(false)
    return holder
}

/**
 * Folds the map values named by keys into one ItemSelection through its a() method. With no
 * target: null keys give null, one key gives that map value itself (possibly null, not a copy),
 * and two or more give a new ItemSelection fed each value in key order. An empty array falls
 * through and returns null. With a target, each named value goes into it and the same target is
 * returned, unchanged when keys is null or empty.
 */
fun mergeSelectedItems(target: j3.ItemSelection?, keys: Array<String>?, itemMap: Map<String, j3.ItemSelection?>): j3.ItemSelection? {
    if (target == null) {
        if (keys == null) {
            return null
        }
        if (keys.size == 1) {
            return itemMap[keys[0]]
        }
        if (keys.size > 1) {
            val merged = j3.ItemSelection()
            for (key in keys) {
                merged.a(itemMap[key])
            }
            return merged
        }
    } else {
        if (keys != null && keys.size == 1) {
            target.a(itemMap[keys[0]])
            return target
        }
        if (keys != null && keys.size > 1) {
            for (key in keys) {
                target.a(itemMap[key])
            }
        }
    }
    return target
}

/**
 * Returns a list that later changes to the source cannot reach. Empty gives emptyList(), one
 * element gives a singletonList of that element, and more give an unmodifiable view over a fresh
 * ArrayList copy. The elements themselves are shared, not copied.
 */
fun <T> immutableListCopy(list: List<T>): List<T> {
    val size: Int = list.size
    return if (size != 0) {
        if (size != 1) {
            Collections.unmodifiableList(ArrayList(list))
        } else {
            Collections.singletonList(list.first())
        }
    } else {
        emptyList()
    }
}

/**
 * Same scheme for maps. LinkedHashMap keeps the source's iteration order in the copy, and a
 * one-entry map becomes a singletonMap of that key and value.
 */
fun <K, V> immutableMapCopy(map: Map<K, V>): Map<K, V> {
    val size: Int = map.size
    val immutableMap: Map<K, V>
    if (size != 0) {
        if (size != 1) {
            immutableMap = Collections.unmodifiableMap(LinkedHashMap(map))
        } else {
            val onlyEntry = map.entries.first()
            immutableMap = Collections.singletonMap(onlyEntry.key, onlyEntry.value)
        }
    } else {
        immutableMap = emptyMap()
    }
    return immutableMap
}

/**
 * Shows the no-registered-data title with the two mydata-empty lines through
 * com.bumptech.glide.d_2.a. showNoRegisteredDataDetailMessage below passes the same title with the
 * edit-mode and register-icon lines instead.
 */
fun showNoRegisteredDataMessage(composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(1553699873)
    if (changed == 0 && comp.E()) {
        comp.R()
    } else {
        com.bumptech.glide.d_2.a(
            null, UiHelpers.string(comp, R.string.label_no_registered_data),
            UiHelpers.string(comp, R.string.text_mydata_empty_1), UiHelpers.string(comp, R.string.text_mydata_empty_2), 0, comp, 0, 17
        )
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showNoRegisteredDataMessage(c, U.e_2.P(changed or 1)) }
    }
}

fun showNoRegisteredDataDetailMessage(composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(2098635407)
    if (changed == 0 && comp.E()) {
        comp.R()
    } else {
        com.bumptech.glide.d_2.a(
            null, UiHelpers.string(comp, R.string.label_no_registered_data),
            UiHelpers.string(comp, R.string.label_edit_mode_click_history),
            UiHelpers.string(comp, R.string.label_click_icon_to_register), 0, comp, 0, 17
        )
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showNoRegisteredDataDetailMessage(c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Draws a single clickable icon: ic_left_arrow when isBackAction is true, ic_close_2 otherwise; a
 * tap calls callback. changed comes first in the parameter list, but its slots still follow
 * callback and then isBackAction. So callers fill bits 1 to 3 for callback and 4 to 6 for
 * isBackAction.
 */
fun showCloseOrBackButton(changed: Int, composer: Composer, callback: Function0<Unit>, isBackAction: Boolean) {
    val comp = composer
    comp.a0(-1087024770)
    var dirty = if ((changed and 6) == 0) (if (comp.i(callback)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.h(isBackAction)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && comp.E()) {
        comp.R()
    } else {
        val companion = Modifier
        comp.Y(-1228055412)
        // (dirty and 0xe) == 4 is callback's slot reporting a change. The wrapper only calls
        // callback(), so it is replaced exactly when callback is.
        val callbackChanged = (dirty and 0xe) == 4
        var onClick = comp.N()
        if (callbackChanged || onClick === Composer.Empty) {
            onClick = { callback() }
            comp.i0(onClick)
        }
        comp.r(false)
        val clickable = C9.d_2.O(3, companion, onClick as Function0<Unit>, false)
        showImage(x0.c_2.M(if (isBackAction) R.drawable.ic_left_arrow else R.drawable.ic_close_2, comp, 0), null, clickable,
            null, null, 0.0f, null, comp, 48, 120)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showCloseOrBackButton(U.e_2.P(changed or 1), c, callback, isBackAction) }
    }
}

/**
 * A clickable right_item image that calls callback. The single-slot skip test (dirty and 3) == 2
 * works as in showNoNearbyStationMessage.
 */
fun showRightArrowButton(callback: Function0<Unit>, composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(-155273983)
    val dirty = if ((changed and 6) == 0) (if (comp.i(callback)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && comp.E()) {
        comp.R()
    } else {
        val companion = Modifier
        comp.Y(1722731081)
        val callbackChanged = (dirty and 0xe) == 4
        var onClick = comp.N()
        if (callbackChanged || onClick === Composer.Empty) {
            onClick = { callback() }
            comp.i0(onClick)
        }
        comp.r(false)
        val clickable = C9.d_2.O(3, companion, onClick as Function0<Unit>, false)
        showImage(x0.c_2.M(R.drawable.right_item, comp, 0), null, clickable, null, null, 0.0f, null, comp, 48, 120)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showRightArrowButton(callback, c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Draws the ic_edit icon above a small edit label, centred in a column. The column and the icon
 * each get their own clickable wrapper calling function. The two are stored separately, and both
 * are rebuilt when function's slot (0xe) reads 4.
 */
fun showEditButton(function: Function0<Unit>, composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(467920619)
    val dirty = if ((changed and 6) == 0) (if (comp.i(function)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && comp.E()) {
        comp.R()
    } else {
        val companion = Modifier
        comp.Y(1857313799)
        val functionDirty = dirty and 0xe
        val columnClickChanged = functionDirty == 4
        var columnClick = comp.N()
        val empty: Any = Composer.Empty
        if (columnClickChanged || columnClick === empty) {
            columnClick = { function() }
            comp.i0(columnClick)
        }
        comp.r(false)
        val columnClickable = C9.d_2.O(3, companion, columnClick as Function0<Unit>, false)
        val centerHorizontally = Alignment.CenterHorizontally
        val columnPolicy: MeasurePolicy = A_2.a(Arrangement.Top, centerHorizontally, comp, 48)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(columnClickable)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, columnPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        comp.Y(-1043134974)
        val iconClickChanged = functionDirty == 4
        var iconClick = comp.N()
        if (iconClickChanged || iconClick === empty) {
            iconClick = { function() }
            comp.i0(iconClick)
        }
        comp.r(false)
        val iconClickable = C9.d_2.O(3, companion, iconClick as Function0<Unit>, false)
        showImage(x0.c_2.M(R.drawable.ic_edit, comp, 0), null, iconClickable, null, null, 0.0f, null, comp, 48, 120)
        val label = UiHelpers.string(comp, R.string.edit)
        val color = ColorPalette.TextPrimary
        val fontSize = v_2.y(11)
        val fontWeight = FontWeight.Normal
        l3_2.b(label, null, color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, comp, 200064, 0,
            131026)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showEditButton(function, c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Draws a bordered button with an icon and a bold label, padded 28f and 10f. A null onClick draws
 * it greyed, with an Outline background and TextSecondary icon and text. It still gets a clickable
 * modifier, whose wrapper calls onClick?.invoke() and so does nothing. The slots follow modifier,
 * text, iconRes, onClick, not the parameter order.
 */
fun showIconLabelButton(
    iconRes: Int,
    changed: Int,
    composer: Composer,
    modifier: Modifier,
    text: String,
    onClick: Function0<Unit>?
) {
    val comp = composer
    comp.a0(1162068057)
    var dirty = if ((changed and 6) == 0) (if (comp.g(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(text)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.e(iconRes)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.i(onClick)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && comp.E()) {
        comp.R()
    } else {
        // Only whether onClick is null decides between the enabled and greyed look. The same test
        // picks the icon tint (n0.t_2.i or TextSecondary) and the text colour below.
        val background = if (onClick == null) ColorPalette.Outline else ColorPalette.White
        val localShapes: CompositionLocal<*> = k2_2.a
        val bordered = n_2.x(
            androidx.compose.foundation.a_2.b(modifier, background, (comp.l(localShapes) as Shapes).b), 1f, ColorPalette.Outline,
            (comp.l(localShapes) as Shapes).b
        )
        comp.Y(317775870)
        val clickChanged = (dirty and 0x1c00) == 2048
        var wrappedClick = comp.N()
        if (clickChanged || wrappedClick === Composer.Empty) {
            wrappedClick = { onClick?.invoke() }
            comp.i0(wrappedClick)
        }
        comp.r(false)
        val rowPadding = androidx.compose.foundation.layout.a_2.l(
            C9.d_2.O(3, bordered, wrappedClick as Function0<Unit>, false), 28f, 10f
        )
        val centerVertically = Alignment.CenterVertically
        val rowPolicy: MeasurePolicy = z0_2.b(Arrangement.Center, centerVertically, comp, 54)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(rowPadding)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, rowPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        // (dirty shr 6) and 0xe moves iconRes's slot (0x380) into the first-slot position for
        // x0.c_2.M. The label below moves text's slot (0x70) the same way with shr 3.
        n1_2.a(x0.c_2.M(iconRes, comp, (dirty shr 6) and 0xe), null, if (onClick == null) ColorPalette.TextSecondary else n0.t_2.i, comp, 48, 4)
        val fontSize = t3.a_2.a(Modifier, 4f, comp, 13)
        val fontWeight = FontWeight(700)
        val color = if (onClick == null) ColorPalette.TextSecondary else ColorPalette.TextPrimary
        l3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(color, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208), comp, (dirty shr 3) and 0xe, 0, 65534)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showIconLabelButton(iconRes, U.e_2.P(changed or 1), c, modifier, text, onClick) }
    }
}

/**
 * Draws one car-order line: an optional arrow, a bold prefix from R.string.from_pre, the order
 * text, a 4f gap and, when non-empty, a note. showTrainFormation calls it for the first marked car
 * with isPlaceholder false and its real hasMore and isExpanded. It calls it for each further car
 * with isPlaceholder true and both flags false.
 */
fun showCarOrderRow(
    modifier: Modifier,
    text: String,
    note: String,
    isPlaceholder: Boolean,
    hasMore: Boolean,
    isExpanded: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val comp = composer
    comp.a0(566178683)
    var dirty = if ((changed and 6) == 0) (if (comp.g(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(text)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.g(note)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.h(isPlaceholder)) 2048 else 1024)
    }
    // defaults bit 0x10 marks hasMore as not supplied, and bit 0x20 marks isExpanded. Their slots
    // are filled (0x6000, 0x30000) so no comparison runs, and both resolve to false before
    // drawing.
    val hasMoreDefault = defaults and 0x10
    if (hasMoreDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.h(hasMore)) 16384 else 8192)
    }
    val expandedDefault = defaults and 0x20
    if (expandedDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (comp.h(isExpanded)) 131072 else 65536)
    }
    var resolvedHasMore = hasMore
    var resolvedExpanded = isExpanded
    // 74898 is 0x12492: the six slots unchanged and bit 0 clear under the 0x12493 mask.
    if ((0x12493 and dirty) == 74898 && comp.E()) {
        comp.R()
    } else {
        if (hasMoreDefault != 0) {
            resolvedHasMore = false
        }
        if (expandedDefault != 0) {
            resolvedExpanded = false
        }
        val centerVertically = Alignment.CenterVertically
        val rowPolicy: MeasurePolicy = z0_2.b(Arrangement.Start, centerVertically, comp, 48)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(modifier)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, rowPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        comp.Y(623470165)
        val companion = Modifier
        // A placeholder row keeps the arrow's space but draws it fully transparent
        if (!isPlaceholder && resolvedHasMore || isPlaceholder) {
            // The test reduces to isPlaceholder or hasMore, so a real row with a single car gets
            // no arrow and starts with its prefix. The drawable follows resolvedExpanded:
            // main_icon_top_arrow_nuri when expanded, main_icon_bottom_arrow_nuri otherwise.
            showImage(
                x0.c_2.M(
                    if (resolvedExpanded) R.drawable.main_icon_top_arrow_nuri else R.drawable.main_icon_bottom_arrow_nuri,
                    comp, 0
                ), null, n_2.w(companion, if (isPlaceholder) 0.0f else 1.0f), null, null, 0.0f, null, comp, 48, 120
            )
        }
        comp.r(false)
        val spacing = 4f
        val prefix = t3.a_2.m(companion, spacing, comp, R.string.from_pre, comp)
        // The prefix gets the same alpha rule as the arrow. In placeholder rows it is drawn at 0,
        // so those rows show only their order text and note, still at the prefix's width.
        val prefixModifier = n_2.w(companion, if (isPlaceholder) 0.0f else 1.0f)
        val fontSize = v_2.y(13)
        val fontWeight = FontWeight.Bold
        val color = ColorPalette.LabelText
        l3_2.b(prefix, prefixModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(color, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208), comp, 0, 0, 65532)
        val textSize = t3.a_2.a(companion, spacing, comp, 13)
        l3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(color, textSize, fontWeight, 0L, null, 0, 0L, null, 16777208), comp, (dirty shr 3) and 0xe, 0, 65534)
        D.d_2.b(comp, androidx.compose.foundation.layout.c_2.n(companion, spacing))
        comp.Y(623502542)
        if (note.length > 0) {
            val noteSize = v_2.y(13)
            val noteWeight = FontWeight.Normal
            l3_2.b(note, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                O0.M_2(color, noteSize, noteWeight, 0L, null, 0, 0L, null, 16777208), comp, (dirty shr 6) and 0xe, 0, 65534)
        }
        comp.r(false)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showCarOrderRow(modifier, text, note, isPlaceholder, resolvedHasMore, resolvedExpanded, c,
                U.e_2.P(changed or 1), defaults)
        }
    }
}

/**
 * Runs the commute-pass screen. It obtains a CommuteTicketViewModel the way showRouteLineScreen
 * obtains its model and turns five view-model flows into states. It keeps the dialog flag, two int
 * indexes and two text states in this composition, and hands them to
 * app.account.register.ScreenContent inside g1.a_2.b. Five effects tie these states back to the
 * view model. The select dialog is drawn after g1.a_2.b while the flag is true.
 */
fun showCommuteTicketScreen(
    navController: NavController,
    sharedViewModel: SharedViewModel?,
    model: CommuteTicketViewModel?,
    composer: Composer,
    changed: Int
) {
    val comp = composer
    comp.a0(-1282658230)
    var dirty = if ((changed and 6) == 0) (if (comp.i(navController)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.i(sharedViewModel)) 32 else 16)
    }
    var resolvedModel: CommuteTicketViewModel?
    if (((if ((changed and 0x180) == 0) dirty or 0x80 else dirty) and 0x93) == 146 && comp.E()) {
        comp.R()
        resolvedModel = model
    } else {
        comp.T()
        val viewModel: CommuteTicketViewModel
        if ((changed and 1) != 0 && !comp.C()) {
            comp.R()
            viewModel = model!!
        } else {
            comp.Z(1890788296)
            val owner: m0_2 = h2.b_2.a(comp)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = a_2.q(owner, comp)
            comp.Z(1729797275)
            val extras: CreationExtras = if (owner is androidx.lifecycle.j_2) owner.defaultViewModelCreationExtras else CreationExtras.Empty
            val created: g0_2 = p_2.J(CommuteTicketViewModel::class.java, owner, null, factory, extras, comp)
            comp.r(false)
            comp.r(false)
            viewModel = created as CommuteTicketViewModel
        }
        comp.s()
        val isSaved: MutableState<Any?> = U.e_2.o(viewModel.isSaved, comp)
        val commuterInfo: MutableState<Any?> = U.e_2.o(viewModel.commuterInfo, comp)
        val businessList: MutableState<Any?> = U.e_2.o(viewModel.commuterFareCellBusinessList, comp)
        val educationList: MutableState<Any?> = U.e_2.o(viewModel.commuterFareCellEducationList, comp)
        val schoolLevel: MutableState<Any?> = U.e_2.o(viewModel.schoolLevel, comp)
        comp.Y(1806889366)
        var dialogValue = comp.N()
        val empty: Any = Composer.Empty
        // These states are created only when comp.N() returns Composer.Empty, with no key. So the
        // dialog flag, both indexes and both texts start at false, 0, 0 and two empty strings, and
        // then keep their values for as long as this slot lives.
        if (dialogValue === empty) {
            dialogValue = U.e_2.C(false)
            comp.i0(dialogValue)
        }
        val showSelectDialog = dialogValue as MutableState<Any?>
        comp.r(false)
        val ekNorikaeModel: StateFlow<Pair<EKNorikaeModel, Int>?>? = sharedViewModel?.eKNorikaeModel
        comp.Y(1806892376)
        // With no shared view model, routeState is null. The route pair below is then null as
        // well, and the route effect's block passes nothing on.
        val routeState: MutableState<Any?>? = if (ekNorikaeModel == null) null else U.e_2.o(ekNorikaeModel, comp)
        var passTypeValue = t3.a_2.g(comp, false, 1806893443)
        if (passTypeValue === empty) {
            passTypeValue = U.e_2.z(0)
            comp.i0(passTypeValue)
        }
        val passTypeIndex = passTypeValue as MutableIntState
        var schoolLevelValue = t3.a_2.g(comp, false, 1806896073)
        if (schoolLevelValue === empty) {
            schoolLevelValue = U.e_2.z(0)
            comp.i0(schoolLevelValue)
        }
        val schoolLevelIndex = schoolLevelValue as MutableIntState
        comp.r(false)
        val schoolLevelKey = schoolLevel.value
        comp.Y(1806898964)
        val schoolLevelChanged = comp.i(viewModel) or comp.g(schoolLevel)
        var schoolLevelEffect = comp.N()
        if (schoolLevelChanged || schoolLevelEffect === empty) {
            val initLevel: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
                @Suppress("UNCHECKED_CAST")
                app.commute.ui.SchoolLevelInitEffect(schoolLevel as MutableState<List<String>>, schoolLevelIndex, viewModel)
            }
            schoolLevelEffect = initLevel
            comp.i0(schoolLevelEffect)
        }
        comp.r(false)
        // Keyed by the school-level list's value: a new list runs SchoolLevelInitEffect again with
        // the list state, the index state and the view model.
        L_2.e(comp, schoolLevelKey, schoolLevelEffect as Function2<Any?, Any?, Any?>)
        val routePair = if (routeState != null) routeState.value as Pair<*, *>? else null
        comp.Y(1806914425)
        val routeChanged = comp.g(routeState) or comp.i(viewModel) or comp.i(sharedViewModel)
        var routeEffect = comp.N()
        if (routeChanged || routeEffect === empty) {
            val initRoute: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
                @Suppress("UNCHECKED_CAST")
                // Without a shared view model there is no route to apply (routeState is null then too).
                sharedViewModel?.let {
                    app.commute.ui.TransitDetailInitEffect(routeState as MutableState<Pair<EKNorikaeModel, Int>?>?, viewModel, it)
                }
            }
            routeEffect = initRoute
            comp.i0(routeEffect)
        }
        comp.r(false)
        // Keyed by the current route pair, so a new EKNorikaeModel pair from the shared view model
        // runs TransitDetailInitEffect again.
        L_2.e(comp, routePair, routeEffect as Function2<Any?, Any?, Any?>)
        val schoolLevelIndexKey: Int = schoolLevelIndex.h()
        comp.Y(1806920423)
        val indexChanged = comp.g(schoolLevel) or comp.i(viewModel)
        var indexEffect = comp.N()
        if (indexChanged || indexEffect === empty) {
            val saveLevel: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
                @Suppress("UNCHECKED_CAST")
                app.commute.ui.SaveSchoolLevelEffect(schoolLevel as MutableState<List<String?>>, schoolLevelIndex, viewModel)
            }
            indexEffect = saveLevel
            comp.i0(indexEffect)
        }
        comp.r(false)
        // Keyed by the selected school-level index, so each new selection runs
        // SaveSchoolLevelEffect. passTypeIndex below works the same way with SaveTabEffect, its
        // block rebuilt only for a new view model.
        L_2.e(comp, schoolLevelIndexKey, indexEffect as Function2<Any?, Any?, Any?>)
        val passTypeKey: Int = passTypeIndex.h()
        comp.Y(1806925527)
        val passTypeChanged = comp.i(viewModel)
        var passTypeEffect = comp.N()
        if (passTypeChanged || passTypeEffect === empty) {
            val saveTab: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
                app.commute.ui.SaveTabEffect(viewModel, passTypeIndex)
            }
            passTypeEffect = saveTab
            comp.i0(passTypeEffect)
        }
        comp.r(false)
        L_2.e(comp, passTypeKey, passTypeEffect as Function2<Any?, Any?, Any?>)
        val savedKey = isSaved.value
        comp.Y(1806928221)
        val savedChanged = comp.g(isSaved) or comp.i(navController)
        var savedEffect = comp.N()
        if (savedChanged || savedEffect === empty) {
            val leaveWhenSaved: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
                @Suppress("UNCHECKED_CAST")
                PassCheckEffect(isSaved as MutableState<Boolean>, navController)
            }
            savedEffect = leaveWhenSaved
            comp.i0(savedEffect)
        }
        comp.r(false)
        // Keyed by isSaved's value, so PassCheckEffect runs again with navController each time the
        // saved flag changes.
        L_2.e(comp, savedKey, savedEffect as Function2<Any?, Any?, Any?>)
        comp.Y(1806934439)
        var firstTextValue = comp.N()
        if (firstTextValue === empty) {
            firstTextValue = U.e_2.C("")
            comp.i0(firstTextValue)
        }
        val firstText = firstTextValue as MutableState<Any?>
        var secondTextValue = t3.a_2.g(comp, false, 1806936231)
        if (secondTextValue === empty) {
            secondTextValue = U.e_2.C("")
            comp.i0(secondTextValue)
        }
        val secondText = secondTextValue as MutableState<Any?>
        comp.r(false)
        val title = UiHelpers.string(comp, R.string.ua1600_screen_title_transit_function_pass)
        val loading: StateFlow<Boolean> = viewModel.isLoading
        val background = ColorPalette.White
        val titleColor = ColorPalette.ScreenBackground
        val toastMsg: StateFlow<String?> = viewModel.toastMsg
        comp.Y(1807004442)
        val backChanged = comp.i(navController)
        var backClick = comp.N()
        if (backChanged || backClick === empty) {
            backClick = { NavigationUtils.popIfNotRoot(navController) }
            comp.i0(backClick)
        }
        comp.r(false)
        val content = c0.n_2.c(
            1352037380,
            app.account.register.ScreenContent(viewModel, commuterInfo, businessList, educationList, schoolLevel, passTypeIndex, schoolLevelIndex,
                showSelectDialog, firstText, secondText), comp
        )
        // The back click pops navController through NavigationUtils.popIfNotRoot. The loading and
        // toastMsg flows are handed to g1.a_2.b as flows and are not turned into states here.
        g1.a_2.b(title, null, viewModel, loading, null, 0.0f, background, titleColor, 0L, false,
            backClick as Function0<Unit>, toastMsg, null, null, null, content, comp, 14155776, 196608, 29490)
        // Opening the dialog is left to ScreenContent, which receives showSelectDialog. Here only
        // onDismiss clears the flag; onSelect writes the index and leaves the dialog open.
        // TrackScreen is called on each pass through this branch.
        if (showSelectDialog.value as Boolean) {
            UiComponents.TrackScreen("transit_function-pass_select-type", "CommuteTicketScreen", null, null, comp, 54, 12)
            val selected = schoolLevelIndex.h()
            val levels = schoolLevel.value as List<*>
            comp.Y(1807036679)
            var selectValue = comp.N()
            if (selectValue === empty) {
                // The select and dismiss wrappers are stored once with no key, since they only
                // touch the index and flag states, which live in this same composition.
                selectValue = { index: Int -> schoolLevelIndex.j(index) }
                comp.i0(selectValue)
            }
            val onSelect = selectValue as Function1<Int, Unit>
            var dismissValue = t3.a_2.g(comp, false, 1807039117)
            if (dismissValue === empty) {
                dismissValue = { showSelectDialog.value = false }
                comp.i0(dismissValue)
            }
            val onDismiss = dismissValue as Function0<Unit>
            comp.r(false)
            // 3456 fills showCandidateList's third and fourth slots, so the two lambdas are not
            // compared there.
            showCandidateList(selected, levels, onSelect, onDismiss, comp, 3456)
        }
        resolvedModel = viewModel
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showCommuteTicketScreen(navController, sharedViewModel, resolvedModel, c, U.e_2.P(changed or 1))
        }
    }
}

/**
 * Draws the empty-bookmarks card: a rounded 8dp card on n0.t_2.e, padded 12f, spread with
 * SpaceEvenly. It holds a bold no-registered-data title, then a row with the first description,
 * the ic_mydata_save icon and the second description, so the icon sits between the two sentences.
 */
fun showNoBookmarkData(modifier: Modifier, composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(1586113064)
    if (((if ((changed and 6) == 0) (if (comp.g(modifier)) 4 else 2) or changed else changed) and 3) == 2 && comp.E()) {
        comp.R()
    } else {
        val boxModifier = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), n0.t_2.e, RoundedCornerShape(8f.dp)
            ), 12f
        )
        val columnPolicy: MeasurePolicy = A_2.a(Arrangement.SpaceEvenly, Alignment.Start, comp, 6)
        val columnHash = comp.P
        val columnLocals: CompositionLocalMap = comp.n()
        val columnModifier = comp.materialize(boxModifier)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        val setPolicy = F0.k_2.g
        U.e_2.J(comp, columnPolicy, setPolicy)
        val setLocals = F0.k_2.f
        U.e_2.J(comp, columnLocals, setLocals)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != columnHash) {
            t3.a_2.q(columnHash, comp, columnHash, setHash)
        }
        val setModifier = F0.k_2.d
        U.e_2.J(comp, columnModifier, setModifier)
        val label = UiHelpers.string(comp, R.string.label_no_registered_data)
        val labelSize = v_2.y(15)
        val labelWeight = FontWeight.Bold
        val color = ColorPalette.TextPrimary
        l3_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(color, labelSize, labelWeight, 0L, null, 0, 0L, null, 16777208), comp, 0, 0, 65534)
        val companion = Modifier
        val rowFill = t3.a_2.c(companion, 2f, comp, companion, 1.0f)
        val centerVertically = Alignment.CenterVertically
        val rowPolicy: MeasurePolicy = z0_2.b(Arrangement.Start, centerVertically, comp, 48)
        val rowHash = comp.P
        val rowLocals: CompositionLocalMap = comp.n()
        val rowModifier = comp.materialize(rowFill)
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, rowPolicy, setPolicy)
        U.e_2.J(comp, rowLocals, setLocals)
        if (comp.O || comp.N() != rowHash) {
            t3.a_2.q(rowHash, comp, rowHash, setHash)
        }
        U.e_2.J(comp, rowModifier, setModifier)
        val firstDescription = UiHelpers.string(comp, R.string.no_bookmark_data_des1)
        val firstSize = v_2.y(13)
        val descriptionWeight = FontWeight.Normal
        val firstStyle = O0.M_2(color, firstSize, descriptionWeight, 0L, null, 0, 0L, null, 16777208)
        l3_2.b(firstDescription, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, firstStyle, comp, 0, 0,
            65534)
        showImage(x0.c_2.M(R.drawable.ic_mydata_save, comp, 0), null, null, null, null, 0.0f, null, comp, 48, 124)
        val secondDescription = UiHelpers.string(comp, R.string.no_bookmark_data_des2)
        val secondSize = v_2.y(13)
        val secondStyle = O0.M_2(color, secondSize, descriptionWeight, 0L, null, 0, 0L, null, 16777208)
        l3_2.b(secondDescription, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, secondStyle, comp, 0,
            3120, 55294)
        comp.r(true)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showNoBookmarkData(modifier, c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Draws the timetable_search_empty message in bold 15 LabelText inside a top-start box built from
 * modifier through com.bumptech.glide.d_2.k0 with 16f. showStationList shows it for an empty
 * result.
 */
fun showTimetableSearchEmpty(modifier: Modifier, composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(827976557)
    if (((if ((changed and 6) == 0) (if (comp.g(modifier)) 4 else 2) or changed else changed) and 3) == 2 && comp.E()) {
        comp.R()
    } else {
        val boxModifier = com.bumptech.glide.d_2.k0(modifier, 16f)
        val boxPolicy: MeasurePolicy = D.t_2.e(Alignment.TopStart, false)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(boxModifier)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, boxPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        val message = UiHelpers.string(comp, R.string.timetable_search_empty)
        val fontSize = v_2.y(15)
        val fontWeight = FontWeight(700)
        val color = ColorPalette.LabelText
        l3_2.b(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(color, fontSize, fontWeight, 0L, null, 3, 0L, null, 16744440), comp, 0, 0, 65534)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showTimetableSearchEmpty(modifier, c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Shows the could-not-be-obtained title and description through com.bumptech.glide.d_2.h.
 * showCouldNotBeObtainedBox draws the same two strings itself, in a box.
 */
fun showCouldNotBeObtained(composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(1263994926)
    if (changed == 0 && comp.E()) {
        comp.R()
    } else {
        com.bumptech.glide.d_2.h(
            null, UiHelpers.string(comp, R.string.could_not_be_obtained),
            UiHelpers.string(comp, R.string.could_not_be_obtained_desciption), comp, 0
        )
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showCouldNotBeObtained(c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Draws one gate chip, and a tap calls onClick. When isSelected, it has an Accent background and
 * border with white text; otherwise a white background, an Outline border and TabUnselectedText.
 * changed or 6 fills the first slot up front, so modifier is never compared. The restart passes
 * resultModifier, which is Modifier after a drawn pass.
 */
fun showSelectableTextChip(
    changed: Int,
    composer: Composer,
    modifier: Modifier,
    text: String,
    onClick: Function0<Unit>,
    isSelected: Boolean
) {
    val comp = composer
    comp.a0(-804731962)
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(text)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.h(isSelected)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.i(onClick)) 2048 else 1024)
    }
    val resultModifier: Modifier
    if ((dirty and 0x493) == 1170 && comp.E()) {
        comp.R()
        resultModifier = modifier
    } else {
        val companion = Modifier
        comp.Y(-1390608779)
        val clickChanged = (dirty and 0x1c00) == 2048
        var wrappedClick = comp.N()
        if (clickChanged || wrappedClick === Composer.Empty) {
            wrappedClick = { onClick() }
            comp.i0(wrappedClick)
        }
        comp.r(false)
        val clickable = C9.d_2.O(3, companion, wrappedClick as Function0<Unit>, false)
        val background = if (isSelected) ColorPalette.Accent else ColorPalette.White
        val localShapes: CompositionLocal<*> = k2_2.a
        val chipModifier = androidx.compose.foundation.layout.a_2.l(
            n_2.x(
                androidx.compose.foundation.a_2.b(clickable, background, (comp.l(localShapes) as Shapes).b), 1f,
                if (isSelected) ColorPalette.Accent else ColorPalette.Outline, (comp.l(localShapes) as Shapes).b
            ), 8f, 6f
        )
        val boxPolicy: MeasurePolicy = D.t_2.e(Alignment.Center, false)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(chipModifier)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, boxPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        val fontSize = v_2.y(13)
        val fontWeight = FontWeight(700)
        val color = if (isSelected) ColorPalette.White else ColorPalette.TabUnselectedText
        l3_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(color, fontSize, fontWeight, 0L, null, 3, 0L, null, 16744440), comp, (dirty shr 3) and 0xe, 0, 65534)
        comp.r(true)
        resultModifier = companion
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showSelectableTextChip(U.e_2.P(changed or 1), c, resultModifier, text, onClick, isSelected)
        }
    }
}

/**
 * Draws text as a bold 13 line with 19.5 line height, taking the row's remaining width. or 0x6d80
 * fills the slots for iconRes, actionText and onAction up front, so only text and modifier are
 * compared. 9362 is 0x2492 under the 0x2493 mask.
 */
fun showInfoTextRow(
    text: String,
    modifier: Modifier,
    iconRes: Int?,
    actionText: String?,
    onAction: Function0<Unit>?,
    composer: Composer,
    changed: Int
) {
    val comp = composer
    comp.a0(-1964936503)
    val dirty = if ((changed and 6) == 0) changed or (if (comp.g(text)) 4 else 2) else changed
    val dirtyAll = (if ((changed and 0x30) == 0) dirty or (if (comp.g(modifier)) 32 else 16) else dirty) or 0x6d80
    val resultIcon: Int?
    val resultActionText: String?
    val resultOnAction: Function0<Unit>?
    if ((dirtyAll and 0x2493) == 9362 && comp.E()) {
        comp.R()
        resultIcon = iconRes
        resultActionText = actionText
        resultOnAction = onAction
    } else {
        val rowFill = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
        val centerVertically = Alignment.CenterVertically
        val rowPolicy: MeasurePolicy = z0_2.b(Arrangement.Start, centerVertically, comp, 48)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(rowFill)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, rowPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        val weighted = D0_2.a.a(Modifier, 1.0f, true)
        val fontSize = v_2.y(13)
        val lineHeight = v_2.x(19.5)
        val fontWeight = FontWeight.Bold
        val color = ColorPalette.TextPrimary
        l3_2.b(text, weighted, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(color, fontSize, fontWeight, 0L, null, 0, lineHeight, null, 16646136), comp, dirtyAll and 0xe, 0, 65532)
        comp.Y(-169104914)
        comp.r(false)
        comp.Y(-169090609)
        comp.r(false)
        comp.r(true)
        resultIcon = null
        resultActionText = null
        resultOnAction = null
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showInfoTextRow(text, modifier, resultIcon, resultActionText, resultOnAction, c, U.e_2.P(changed or 1))
        }
    }
}

/**
 * Draws the board's name centred in bold 15 on a full-width Outline strip padded 10f. A null board
 * draws nothing, and the restart is still stored with that null.
 */
fun showBoardName(board: StationDataBoard?, composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(1460626988)
    if (((if ((changed and 6) == 0) (if (comp.g(board)) 4 else 2) or changed else changed) and 3) == 2 && comp.E()) {
        comp.R()
    } else if (board != null) {
        val textModifier = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f), ColorPalette.Outline, RectangleShape
            ), 10f
        )
        val name = board.name
        val fontSize = v_2.y(15)
        l3_2.b(name, textModifier, ColorPalette.TextPrimary, fontSize, null, FontWeight.Bold, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null,
            comp, 200112, 0, 130512)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showBoardName(board, c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Draws the text as showInfoTextRow does, followed by an optional Accent action text and an
 * optional icon, each clickable and calling onAction when present. defaults bits 4, 8 and 0x10
 * mark iconRes, actionText and onAction as not supplied. Their slots are filled and they resolve
 * to null.
 */
fun showInfoTextRowWithAction(
    text: String,
    modifier: Modifier,
    iconRes: Int?,
    actionText: String?,
    onAction: Function0<Unit>?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val comp = composer
    comp.a0(-1440597016)
    var dirty = if ((changed and 6) == 0) (if (comp.g(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 32 else 16)
    }
    val iconDefault = defaults and 4
    var icon = iconRes
    if (iconDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.g(iconRes)) 256 else 128)
    }
    val actionTextDefault = defaults and 8
    var action = actionText
    if (actionTextDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.g(actionText)) 2048 else 1024)
    }
    val onActionDefault = defaults and 0x10
    var resultOnAction = onAction
    if (onActionDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.i(onAction)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && comp.E()) {
        comp.R()
    } else {
        if (iconDefault != 0) {
            icon = null
        }
        if (actionTextDefault != 0) {
            action = null
        }
        // callback is null when onAction was defaulted. Both wrappers call callback?.invoke(), so
        // a tap with no callback does nothing, and the restart passes callback back as onAction.
        val callback = if (onActionDefault != 0) null else resultOnAction
        val rowPadding = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), ColorPalette.Outline, RectangleShape
            ), 8f, 4f
        )
        val centerVertically = Alignment.CenterVertically
        val rowPolicy: MeasurePolicy = z0_2.b(Arrangement.Start, centerVertically, comp, 48)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(rowPadding)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, rowPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        val rowScope = D0_2.a
        val companion = Modifier
        val weighted = rowScope.a(companion, 1.0f, true)
        val fontSize = v_2.y(13)
        val lineHeight = v_2.x(19.5)
        val fontWeight = FontWeight.Bold
        val color = ColorPalette.TextPrimary
        l3_2.b(text, weighted, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(color, fontSize, fontWeight, 0L, null, 0, lineHeight, null, 16646136), comp, dirty and 0xe, 0, 65532)
        comp.Y(-1958311087)
        val empty: Any = Composer.Empty
        if (action != null) {
            comp.Y(-1958307409)
            // Both wrappers capture callback, so both are rebuilt when onAction's slot (0xe000)
            // reads 16384. The action text and the icon sit in separate groups, so either can
            // appear without the other.
            val actionChanged = (dirty and 0xe000) == 16384
            var actionClick = comp.N()
            if (actionChanged || actionClick === empty) {
                actionClick = { callback?.invoke() }
                comp.i0(actionClick)
            }
            comp.r(false)
            val actionModifier = C9.d_2.O(3, companion, actionClick as Function0<Unit>, false)
            val actionSize = v_2.y(13)
            val actionLineHeight = v_2.x(19.5)
            val actionColor = ColorPalette.Accent
            // (dirty shr 9) and 0xe moves actionText's slot (0x1c00) into the first position,
            // since the action text is l3_2.b's first argument.
            l3_2.b(action, actionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                O0.M_2(actionColor, actionSize, fontWeight, 0L, null, 0, actionLineHeight, null, 16646136), comp,
                (dirty shr 9) and 0xe, 0, 65532)
        }
        comp.r(false)
        comp.Y(-1958296782)
        if (icon != null) {
            val painter = x0.c_2.M(icon, comp, (dirty shr 6) and 0xe)
            comp.Y(-1958290545)
            val iconChanged = (dirty and 0xe000) == 16384
            var iconClick = comp.N()
            if (iconChanged || iconClick === empty) {
                iconClick = { callback?.invoke() }
                comp.i0(iconClick)
            }
            comp.r(false)
            showImage(painter, null, C9.d_2.O(3, companion, iconClick as Function0<Unit>, false), null, null, 0.0f, null, comp,
                48, 120)
        }
        comp.r(false)
        comp.r(true)
        resultOnAction = callback
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showInfoTextRowWithAction(text, modifier, icon, action, resultOnAction, c, U.e_2.P(changed or 1),
                defaults)
        }
    }
}

fun showEmptySearchHistory(composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(-1401715997)
    if (changed == 0 && comp.E()) {
        comp.R()
    } else {
        com.bumptech.glide.d_2.l(
            0, 1, comp, null, UiHelpers.string(comp, R.string.title_empty_history_search),
            UiHelpers.string(comp, R.string.msg_empty_history_search_timetable)
        )
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showEmptySearchHistory(c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Draws a painter as one layout node, replacing each argument marked in defaults with its default.
 * Bit 4 sets modifier to Modifier, 8 alignment to Center, 0x10 contentScale to Fit, 0x20 alpha to
 * 1.0f and 0x40 colorFilter to null. Worked: callers here pass 124 (0x7c), defaulting all five, or
 * 120 (0x78), keeping their own modifier. A null modifier with bit 4 clear reaches
 * resolvedModifier!! and throws NullPointerException.
 */
@JvmStatic
fun showImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier?,
    alignment: Alignment?,
    contentScale: ContentScale?,
    alpha: Float,
    colorFilter: ColorFilter?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val comp = composer
    comp.a0(1142754848)
    var dirty = if ((changed and 6) == 0) (if (comp.i(painter)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(contentDescription)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 256 else 128)
    }
    val alignmentDefault = defaults and 8
    var resolvedAlignment = alignment
    if (alignmentDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.g(alignment)) 2048 else 1024)
    }
    val contentScaleDefault = defaults and 0x10
    var resolvedContentScale = contentScale
    if (contentScaleDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.g(contentScale)) 16384 else 8192)
    }
    val alphaDefault = defaults and 0x20
    var resolvedAlpha = alpha
    if (alphaDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (comp.d(alpha)) 131072 else 65536)
    }
    val colorFilterDefault = defaults and 0x40
    var resolvedColorFilter = colorFilter
    if (colorFilterDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (comp.g(colorFilter)) 1048576 else 524288)
    }
    // 599186 is 0x92492: seven slots unchanged and bit 0 clear. Callers pass changed 48, which
    // fills contentDescription's slot (0x30), so the description is not compared.
    if ((dirty and 0x92493) == 599186 && comp.E()) {
        comp.R()
    } else {
        var semanticsModifier: Modifier = Modifier
        if (modifierDefault != 0) {
            resolvedModifier = semanticsModifier
        }
        if (alignmentDefault != 0) {
            resolvedAlignment = Alignment.Center
        }
        if (contentScaleDefault != 0) {
            resolvedContentScale = ContentScale.Fit
        }
        if (alphaDefault != 0) {
            resolvedAlpha = 1.0f
        }
        if (colorFilterDefault != 0) {
            resolvedColorFilter = null
        }
        // Semantics are added only when there is a description: contentDescription plus
        // Role.Image. The lambda captures the description, so it is rebuilt when its slot (0x70)
        // reads 32.
        if (contentDescription != null) {
            comp.Y(1040258775)
            val descriptionChanged = (dirty and 0x70) == 32
            var semantics = comp.N()
            if (descriptionChanged || semantics === Composer.Empty) {
                semantics = { props: androidx.compose.ui.semantics.SemanticsPropertyReceiver -> props.contentDescription = contentDescription; props.role = androidx.compose.ui.semantics.Role.Image }
                comp.i0(semantics)
            }
            semanticsModifier = M0.n_2.a(semanticsModifier, false, semantics as Function1<Any?, Unit>)
            comp.r(false)
        } else {
            comp.Y(1040398089)
            comp.r(false)
        }
        // The caller's modifier is chained with the semantics modifier through g, passed through
        // p_2.A, and then gets the painter drawing from a_2.d with the resolved alignment, scale,
        // alpha and filter.
        val painted = androidx.compose.ui.draw.a_2.d(
            p_2.A(resolvedModifier!!.g(semanticsModifier)), painter, resolvedAlignment, resolvedContentScale,
            resolvedAlpha, resolvedColorFilter, 2
        )
        val measurePolicy = d0_2.a
        val hash = comp.P
        val materialized = comp.materialize(painted)
        val locals: CompositionLocalMap = comp.n()
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        // Unlike the other nodes in this file, this one sets the materialized modifier before the
        // hash check.
        U.e_2.J(comp, measurePolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        U.e_2.J(comp, materialized, F0.k_2.d)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        // The restart passes the resolved values together with the original defaults, so a
        // restarted call replaces them with the same defaults again.
        recomposeScope.d = { c, _ ->
            showImage(painter, contentDescription, resolvedModifier, resolvedAlignment, resolvedContentScale,
                resolvedAlpha, resolvedColorFilter, c, U.e_2.P(changed or 1), defaults)
        }
    }
}

/**
 * Turns the vector into a painter through t0.b_2.b and draws it with showImage at explicit
 * settings (Modifier, Center, Fit, alpha 1.0f) and defaults 0, so nothing is replaced. It stores
 * no restart of its own.
 */
fun showVectorImage(imageVector: ImageVector, contentDescription: String?, colorFilter: ColorFilter?, composer: Composer) {
    val companion = Modifier
    val center = Alignment.Center
    val fit: ContentScale = ContentScale.Fit
    showImage(t0.b_2.b(imageVector, composer), contentDescription, companion, center, fit, 1.0f, colorFilter, composer, 56, 0)
}

/**
 * Stacks two size-15 lines in a full-width column with an 8f gap between them: the first with line
 * height 22.5, the second with 24. showRouteLineScreen fills them with the view model's two guide
 * messages.
 */
fun showTwoLineMessage(message1: String, message2: String, composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(1184298410)
    val dirty = if ((changed and 6) == 0) (if (comp.g(message1)) 4 else 2) or changed else changed
    val dirtyAll = if ((changed and 0x30) == 0) dirty or (if (comp.g(message2)) 32 else 16) else dirty
    if ((dirtyAll and 0x13) == 18 && comp.E()) {
        comp.R()
    } else {
        val companion = Modifier
        val columnFill = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
        val columnPolicy: MeasurePolicy = A_2.a(Arrangement.Top, Alignment.Start, comp, 0)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(columnFill)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, columnPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        val firstSize = v_2.y(15)
        val firstLineHeight = v_2.x(22.5)
        val color = ColorPalette.TextPrimary
        val fontWeight = FontWeight.Normal
        l3_2.b(message1, androidx.compose.foundation.layout.c_2.c(companion, 1.0f), color, firstSize, null, fontWeight, null, 0L,
            null, null, firstLineHeight, 0, false, 0, 0, null, null, comp, (dirtyAll and 0xe) or 0x30db0, 6, 130000)
        D.d_2.b(comp, androidx.compose.foundation.layout.c_2.e(companion, 8f))
        val secondSize = v_2.y(15)
        val secondLineHeight = v_2.y(24)
        // ((dirtyAll shr 3) and 0xe) moves message2's slot (0x70) into the first position, since
        // message2 is this text call's first argument.
        l3_2.b(message2, androidx.compose.foundation.layout.c_2.c(companion, 1.0f), color, secondSize, null, fontWeight, null,
            0L, null, null, secondLineHeight, 0, false, 0, 0, null, null, comp, ((dirtyAll shr 3) and 0xe) or 0x30db0, 6,
            130000)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showTwoLineMessage(message1, message2, c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Draws one train formation. It shows a car-count label and the first marked car's order row,
 * which toggles the rest, then the other marked cars in an animated list. After them come a
 * horizontal strip of numbered car boxes with the marked ones in Accent, and a direction row. Cars
 * are marked from gateInfoList when one is given, and otherwise from the item's positionNumber
 * string.
 */
fun showTrainFormation(item: TrainFormationInfoItem, gateInfoList: ArrayList<*>?, composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(-897498508)
    val dirty = if ((changed and 6) == 0) (if (comp.i(item)) 4 else 2) or changed else changed
    // The test is inverted. The body runs unless both slots read unchanged (18 under 0x13) and
    // comp.E() is true; only then does the else branch call comp.R().
    if (((if ((changed and 0x30) == 0) dirty or (if (comp.i(gateInfoList)) 32 else 16) else dirty) and 0x13) != 18 || !comp.E()) {
        comp.Y(1817353156)
        var expandedValue = comp.N()
        val empty: Any = Composer.Empty
        // The expanded flag is created only when nothing is stored, with no key, so it keeps its
        // value when item or gateInfoList change.
        if (expandedValue === empty) {
            expandedValue = U.e_2.C(false)
            comp.i0(expandedValue)
        }
        var expandedState = expandedValue as MutableState<Any?>
        comp.r(false)
        val numberOfCarInfo = item.numberOfCarInfo
        // numberOfCarInfo must be a decimal integer string: null fails at !!, and anything else
        // unparsable fails with NumberFormatException from parseInt. numberOfCarWithNumberInfo
        // must be non-null too.
        val carCount = Integer.parseInt(numberOfCarInfo!!)
        val numberOfCarWithNumberInfo = item.numberOfCarWithNumberInfo!!
        val positionNumber = numberOfCarWithNumberInfo.positionNumber
        val cars = ArrayList<Pair<String, String>>()
        var index = 0
        while (index < carCount) {
            var carNumber: String? = null
            var contains = false
            // Without a gate list, complementaryPosInfo must be non-null or !! throws. The car's
            // number comes from the first entry whose positionNumber equals the car's 1-based
            // number, and stays null when none does. The car counts as marked when positionNumber
            // contains that number as a substring, e.g. 3 is found in 2,3.
            if (gateInfoList == null) {
                val complementaryPosInfo = item.complementaryPosInfoList?.complementaryPosInfo
                val size = complementaryPosInfo!!.size
                var posIndex = 0
                while (true) {
                    if (posIndex < size) {
                        val info = item.complementaryPosInfoList?.complementaryPosInfo?.get(posIndex)
                        val infoPosition = info?.positionNumber
                        if (infoPosition != (index + 1).toString()) {
                            posIndex++
                            continue
                        }
                        val matched = item.complementaryPosInfoList?.complementaryPosInfo?.get(posIndex)
                        if (matched != null) {
                            carNumber = matched.carNumber
                            break
                        }
                    }
                    carNumber = null
                    break
                }
                contains = positionNumber.contains((index + 1).toString())
            } else {
                // With a gate list, a car is marked only by an entry whose numberOfCarInfo equals
                // the car count and whose positionNumber equals the car's number; the first such
                // entry gives carNumber. Worked: carCount 4 with entries (4, 2, A) and (4, 3,
                // empty) yields cars [(2, A), (3, empty)]. An entry for an 8-car train is ignored.
                val size = gateInfoList.size
                var gateIndex = 0
                while (true) {
                    if (gateIndex >= size) {
                        contains = false
                        carNumber = null
                        break
                    }
                    if (carCount.toString() == (gateInfoList[gateIndex] as GateInfoData).numberOfCarInfo &&
                        (index + 1).toString() == (gateInfoList[gateIndex] as GateInfoData).positionNumber
                    ) {
                        carNumber = (gateInfoList[gateIndex] as GateInfoData).carNumber
                        contains = true
                        break
                    }
                    gateIndex++
                }
            }
            if (contains) {
                // Marked cars are kept in position order as pairs of position and car number, with
                // a missing car number stored as an empty string.
                cars.add(Pair((index + 1).toString(), carNumber ?: ""))
            }
            index++
        }
        val companion = Modifier
        val fill = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
        val spacing = 8f
        val topPadded = androidx.compose.foundation.layout.a_2.o(fill, 0.0f, spacing, 0.0f, 0.0f, 13)
        val background = ColorPalette.White
        val localShapes: CompositionLocal<*> = k2_2.a
        val columnPadding = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.a_2.b(topPadded, background, (comp.l(localShapes) as Shapes).b), spacing, Dimens.spacing
        )
        val columnPolicy: MeasurePolicy = A_2.a(Arrangement.Top, Alignment.Start, comp, 0)
        val columnHash = comp.P
        val columnLocals: CompositionLocalMap = comp.n()
        val columnModifier = comp.materialize(columnPadding)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        val setPolicy = F0.k_2.g
        U.e_2.J(comp, columnPolicy, setPolicy)
        val setLocals = F0.k_2.f
        U.e_2.J(comp, columnLocals, setLocals)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != columnHash) {
            t3.a_2.q(columnHash, comp, columnHash, setHash)
        }
        val setModifier = F0.k_2.d
        U.e_2.J(comp, columnModifier, setModifier)
        val carInfoLabel = UiHelpers.formatString(R.string.num_info_car, arrayOf<Any>(item.numberOfCarInfo.toString()), comp)
        val fontSize = v_2.y(15)
        val fontWeight = FontWeight.Bold
        val textColor = ColorPalette.LabelText
        l3_2.b(carInfoLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(textColor, fontSize, fontWeight, 0L, null, 0, 0L, null, 16777208), comp, 0, 0, 65534)
        val smallSpacing = 4f
        D.d_2.b(comp, androidx.compose.foundation.layout.c_2.e(companion, smallSpacing))
        val firstCar = cars.firstOrNull()
        comp.Y(-1765557064)
        // With no marked car, neither the order row nor the expandable list is drawn; only the
        // label, the strip and the direction row remain.
        if (firstCar != null) {
            comp.Y(-1193120455)
            val carsChanged = comp.i(cars)
            var toggle = comp.N()
            if (carsChanged || toggle === empty) {
                toggle = { expandedState.value = !(expandedState.value as Boolean) }
                comp.i0(toggle)
            }
            comp.r(false)
            val toggleModifier = C9.d_2.O(3, companion, toggle as Function0<Unit>, false)
            val orderLabel = UiHelpers.formatString(R.string.num_car_order, arrayOf<Any>(firstCar.first), comp)
            comp.Y(-1765547045)
            // The note appears only for a car that has a car number. hasMore is true from two
            // marked cars on, and that is what gives the first row its arrow.
            val noteLabel = if ((firstCar.second as CharSequence).length > 0)
                UiHelpers.formatString(R.string.num_car_order_note, arrayOf<Any>(firstCar.second), comp) else ""
            comp.r(false)
            val hasMore = cars.size > 1
            val isExpanded = expandedState.value as Boolean
            showCarOrderRow(toggleModifier, orderLabel, noteLabel, false, hasMore, isExpanded, comp, 3072, 0)
        }
        comp.r(false)
        comp.Y(-1765538190)
        // The cars after the first go through androidx.compose.animation.a_2.b, fading in over 200
        // ms and fading out, and show while expandedState holds true.
        if (cars.size > 1) {
            val listModifier = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 0.0f, 3f, 0.0f, 0.0f, 13
            )
            androidx.compose.animation.a_2.b(
                expandedState.value as Boolean, listModifier, fadeIn(tween(200)),
                fadeOut(), null, c0.n_2.c(-82921237, { _: Any?, c: Composer, _: Int ->
                    // The other matched cars, one order row each, their arrows kept transparent.
                    c.call(0) {
                        androidx.compose.foundation.layout.Column {
                            for (car in cars.drop(1)) {
                                val order = UiHelpers.formatString(R.string.num_car_order, arrayOf<Any>(car.first), currentComposer)
                                val note = if (car.second.isNotEmpty())
                                    UiHelpers.formatString(R.string.num_car_order_note, arrayOf<Any>(car.second), currentComposer) else ""
                                showCarOrderRow(Modifier, order, note, true, false, false, currentComposer, 0, 0)
                            }
                        }
                    }
                }, comp), comp, 200112, 16
            )
        }
        t3.a_2.s(comp, false, companion, spacing, comp)
        val carsRowModifier = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.a_2.b(companion, ColorPalette.border, (comp.l(localShapes) as Shapes).a), smallSpacing
        )
        val carsArrangement = Arrangement.spacedBy(2f.dp)
        comp.Y(-1765495744)
        // The strip's content lambda captures carCount, gateInfoList and positionNumber, so it is
        // rebuilt when any of the three comparisons reports a change.
        val carsRowChanged = comp.e(carCount) or comp.i(gateInfoList) or comp.i(positionNumber)
        var carsContent = comp.N()
        if (carsRowChanged || carsContent === empty) {
            carsContent = { scope: androidx.compose.foundation.lazy.LazyListScope ->
                // One numbered box a car; the cars that stop at the platform's marked positions are filled with the
                // accent colour (by the gate list when given, else by the position string).
                scope.items(carCount) { index ->
                    val number = (index + 1).toString()
                    // Marks each box by the same rules as the loop above: with a gate list, any
                    // entry for this car count and number; without one, the positionNumber
                    // substring test.
                    val marked = if (gateInfoList != null) {
                        gateInfoList.any {
                            (it as GateInfoData).numberOfCarInfo == carCount.toString() && it.positionNumber == number
                        }
                    } else {
                        positionNumber.contains(number)
                    }
                    androidx.compose.foundation.layout.Box(
                        androidx.compose.ui.Modifier.size(28.dp)
                            .background(if (marked) ColorPalette.Accent else ColorPalette.White, (currentComposer.l(localShapes) as Shapes).a)
                            .border(1.dp, ColorPalette.Outline, (currentComposer.l(localShapes) as Shapes).a),
                        contentAlignment = androidx.compose.ui.Alignment.Center,
                    ) {
                        l3_2.b(number, null, if (marked) ColorPalette.White else ColorPalette.TextPrimary, v_2.y(12), null, FontWeight.Bold, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, currentComposer, 0, 0, 131026)
                    }
                }
            }
            comp.i0(carsContent)
        }
        comp.r(false)
        a.b_2.h(carsRowModifier, null, null, true, carsArrangement, null, null, false, carsContent as Function1<Any?, Unit>, comp,
            27648, 230)
        D.d_2.b(comp, androidx.compose.foundation.layout.c_2.e(companion, spacing))
        val end = Alignment.End
        // The direction label and the ic_union icon form their own row, aligned to the column's
        // end through D.C_2.a.
        val alignEnd = with(D.C_2.a) { Modifier.align(end) }
        val centerVertically = Alignment.CenterVertically
        val directionPolicy: MeasurePolicy = z0_2.b(Arrangement.Start, centerVertically, comp, 48)
        val directionHash = comp.P
        val directionLocals: CompositionLocalMap = comp.n()
        val directionModifier = comp.materialize(alignEnd)
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, directionPolicy, setPolicy)
        U.e_2.J(comp, directionLocals, setLocals)
        if (comp.O || comp.N() != directionHash) {
            t3.a_2.q(directionHash, comp, directionHash, setHash)
        }
        U.e_2.J(comp, directionModifier, setModifier)
        val directionLabel = UiHelpers.string(comp, R.string.proceeding_direction)
        val directionSize = v_2.y(13)
        l3_2.b(directionLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(textColor, directionSize, fontWeight, 0L, null, 3, 0L, null, 16744440), comp, 0, 0, 65534)
        D.d_2.b(comp, androidx.compose.foundation.layout.c_2.n(companion, smallSpacing))
        showImage(x0.c_2.M(R.drawable.ic_union, comp, 0), null, null, null, null, 0.0f, null, comp, 48, 124)
        comp.r(true)
        comp.r(true)
    } else {
        comp.R()
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showTrainFormation(item, gateInfoList, c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Wraps showStationRow in a shaped box with an alert-coloured background, which the delete label's
 * area shows through. When swipeEnabled is true, a horizontal drag moves the content row by up to
 * the delete width. A delete tap resets the row and then calls onDelete. index and count choose
 * the corner shape, and hideStationIcon removes the station icon.
 */
fun showSwipeableStationItem(
    item: StationDTO,
    onClick: Function0<Unit>,
    onDelete: Function0<Unit>?,
    index: Int,
    count: Int,
    swipeEnabled: Boolean,
    showIcon: Boolean,
    hideStationIcon: Boolean,
    trailingContent: Function2<Composer, Int, Unit>?,
    leadingContent: Function2<Composer, Int, Unit>?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var comp = composer
    comp.a0(1441072111)
    var dirty = if ((changed and 6) == 0) (if (comp.i(item)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.i(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.i(onDelete)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.e(index)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.e(count)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (comp.h(swipeEnabled)) 131072 else 65536)
    }
    // defaults bit 0x40 makes showIcon true and bit 0x80 makes hideStationIcon false. Their slots
    // are filled, so neither is compared.
    val showIconDefault = defaults and 0x40
    if (showIconDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (comp.h(showIcon)) 1048576 else 524288)
    }
    val hideIconDefault = defaults and 0x80
    if (hideIconDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (comp.h(hideStationIcon)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (comp.i(trailingContent)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (comp.i(leadingContent)) 536870912 else 268435456)
    }
    var resolvedShowIcon = showIcon
    var resolvedHideIcon = hideStationIcon
    // 306783378 is 0x12492492: the ten slots unchanged and bit 0 clear under the 0x12492493 mask.
    if ((dirty and 0x12492493) == 306783378 && comp.E()) {
        comp.R()
    } else {
        if (showIconDefault != 0) {
            resolvedShowIcon = true
        }
        if (hideIconDefault != 0) {
            resolvedHideIcon = false
        }
        val iconRes: Int? = if (resolvedHideIcon) null else item.iconStation
        // Only the first and last items of the group get rounded corners
        val shape: CornerBasedShape
        // Worked for count 3: index 0 gets radii 8, 8, 0, 0; index 1 none; index 2 radii 0, 0, 8,
        // 8. Index 0 is tested first, so a group of one takes the full 8dp rounding and never
        // reaches the last-item branch.
        if (index == 0) {
            if (count == 1) {
                shape = RoundedCornerShape(8f.dp)
            } else {
                val radius = 8f
                shape = K.g_2.c(radius, radius, 0.0f, 0.0f, 12)
            }
        } else if (index == count - 1) {
            val radius = 8f
            shape = K.g_2.c(0.0f, 0.0f, radius, radius, 3)
        } else {
            shape = RoundedCornerShape(0f.dp)
        }
        val density = comp.l(LocalDensity)
        comp.Y(-1434369723)
        var offsetValue = comp.N()
        val empty: Any = Composer.Empty
        if (offsetValue === empty) {
            offsetValue = U.e_2.y(0.0f)
            comp.i0(offsetValue)
        }
        // The drag offset lives here, created once with no key and starting at 0f. showStationRow
        // receives only its value rounded to an Int.
        val offsetX = offsetValue as MutableFloatState
        comp.r(false)
        val deleteWidth = 70f
        val deleteWidthPx = density.f0(deleteWidth)
        comp.Y(-1434363618)
        val rectangle = RectangleShape
        val companion = Modifier
        var itemModifier: Modifier
        if (swipeEnabled) {
            val base = androidx.compose.foundation.a_2.b(
                p_2.z(androidx.compose.foundation.layout.c_2.c(companion, 1.0f), shape), ColorPalette.alert, rectangle
            )
            comp.Y(-1434357803)
            val widthChanged = comp.d(deleteWidthPx)
            var drag = comp.N()
            // The drag block captures deleteWidthPx, so it is rebuilt only when that value
            // changes. Worked: with deleteWidthPx 210 and the offset at -50, a drag of -200 gives
            // -250, clamped to -210. A drag of +80 from -50 gives 30, clamped to 0.
            if (widthChanged || drag === empty) {
                // A horizontal drag moves the row between closed (0) and fully open (-deleteWidthPx).
                val dragBlock: suspend androidx.compose.ui.input.pointer.PointerInputScope.() -> Unit = {
                    detectHorizontalDragGestures { _, dragAmount ->
                        offsetX.floatValue = (offsetX.floatValue + dragAmount).coerceIn(-deleteWidthPx, 0f)
                    }
                }
                drag = dragBlock
                comp.i0(drag)
            }
            comp.r(false)
            itemModifier = z0.A_2.a(base, Unit, drag as Function2<Any?, Any?, Any?>)
        } else {
            itemModifier = androidx.compose.foundation.a_2.b(
                p_2.z(androidx.compose.foundation.layout.c_2.c(companion, 1.0f), shape), ColorPalette.alert, rectangle
            )
        }
        comp.r(false)
        comp.Y(-1434335899)
        // The box is tappable only when no leadingContent is given. With leading content there is
        // no click here, and onClick is not called from this function.
        if (leadingContent == null) {
            comp.Y(-1434334518)
            val clickChanged = (dirty and 0x70) == 32
            var wrappedClick = comp.N()
            if (clickChanged || wrappedClick === empty) {
                wrappedClick = { onClick() }
                comp.i0(wrappedClick)
            }
            comp.r(false)
            itemModifier = C9.d_2.O(3, itemModifier, wrappedClick as Function0<Unit>, false)
        }
        comp.r(false)
        val boxPolicy: MeasurePolicy = D.t_2.e(Alignment.Center, false)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(itemModifier)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, boxPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        val rowFill = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
        val roundedOffset = offsetX.h().roundToInt()
        comp.Y(1576426546)
        val deleteChanged = (dirty and 0x380) == 256
        var deleteClick = comp.N()
        if (deleteChanged || deleteClick === empty) {
            // A delete tap first snaps the row back to 0 and then calls onDelete if it is
            // non-null. The wrapper is rebuilt when onDelete's slot (0x380) reads 256.
            deleteClick = { offsetX.floatValue = 0f; onDelete?.invoke() }
            comp.i0(deleteClick)
        }
        comp.r(false)
        val shifted = dirty shr 3
        // item's slot is passed unchanged, and 0x6030 fills modifier and deleteWidth. The other
        // slots are moved down by 3 to match showStationRow: showIcon from 0x380000 to 0x70000,
        // trailingContent from 0xe000000 to 0x1c00000, leadingContent from 0x70000000 to
        // 0xe000000.
        showStationRow(item, rowFill, iconRes, roundedOffset, deleteWidth, resolvedShowIcon, deleteClick as Function0<Unit>,
            trailingContent, leadingContent, comp,
            (dirty and 0xe) or 0x6030 or (0x70000 and shifted) or (0x1c00000 and shifted) or (shifted and 0xe000000))
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showSwipeableStationItem(item, onClick, onDelete, index, count, swipeEnabled, resolvedShowIcon,
                resolvedHideIcon, trailingContent, leadingContent, c, U.e_2.P(changed or 1), defaults)
        }
    }
}

/**
 * Chooses a row style from item.payload and draws it through showSwipeableStationItem inside a
 * column. A divider goes under every item except the last of its group. Payloads 0, 5, 6, 7 and 8
 * each get their own set of options; any other payload gets only the column and the divider.
 */
fun showStationPayloadItem(
    item: StationDTO,
    onClick: Function0<Unit>,
    onDelete: Function0<Unit>?,
    index: Int,
    count: Int,
    swipeEnabled: Boolean,
    hideStationIcon: Boolean,
    trailingContent: Function2<Composer, Int, Unit>?,
    leadingContent: Function2<Composer, Int, Unit>?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val comp = composer
    comp.a0(582295117)
    var dirty = if ((changed and 6) == 0) (if (comp.i(item)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.i(onClick)) 32 else 16)
    }
    val onDeleteDefault = defaults and 4
    if (onDeleteDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.i(onDelete)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.e(index)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.e(count)) 16384 else 8192)
    }
    val swipeDefault = defaults and 0x20
    if (swipeDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (comp.h(swipeEnabled)) 131072 else 65536)
    }
    val hideIconDefault = defaults and 0x40
    if (hideIconDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (comp.h(hideStationIcon)) 1048576 else 524288)
    }
    val trailingDefault = defaults and 0x80
    var resolvedTrailing = trailingContent
    if (trailingDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (comp.i(trailingContent)) 8388608 else 4194304)
    }
    val leadingDefault = defaults and 0x100
    if (leadingDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (comp.i(leadingContent)) 67108864 else 33554432)
    }
    val resolvedOnDelete: Function0<Unit>?
    val resolvedLeading: Function2<Composer, Int, Unit>?
    var resolvedSwipe = swipeEnabled
    var resolvedHideIcon = hideStationIcon
    if ((dirty and 0x2492493) == 38347922 && comp.E()) {
        comp.R()
        resolvedOnDelete = onDelete
        resolvedLeading = leadingContent
    } else {
        // Defaulted arguments resolve as follows: onDelete null (bit 4), swipeEnabled false
        // (0x20), hideStationIcon false (0x40), trailingContent null (0x80), leadingContent null
        // (0x100).
        resolvedOnDelete = if (onDeleteDefault != 0) null else onDelete
        if (swipeDefault != 0) {
            resolvedSwipe = false
        }
        if (hideIconDefault != 0) {
            resolvedHideIcon = false
        }
        if (trailingDefault != 0) {
            resolvedTrailing = null
        }
        resolvedLeading = if (leadingDefault != 0) null else leadingContent
        val companion = Modifier
        val columnPolicy: MeasurePolicy = A_2.a(Arrangement.Top, Alignment.Start, comp, 0)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(companion)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, columnPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        val payload = item.payload
        // Worked: 0, 5 and 6 pass defaults 64, which makes showIcon true in
        // showSwipeableStationItem despite the false given here. 0 passes no delete, no swipe and
        // no slot content; 5 and 6 pass everything resolved, identically. 7 and 8 pass defaults
        // 128, which forces hideStationIcon to false. 7 keeps delete, swipe and trailing, with
        // showIcon false and no leading. 8 drops delete and swipe and shows the icon with both
        // slot contents.
        when (payload) {
            0 -> {
                comp.Y(609471139)
                showSwipeableStationItem(item, onClick, null, index, count, false, false, resolvedHideIcon, null, null, comp,
                    0x36030180 or (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x1c00) or (0xe000 and dirty) or
                        ((dirty shl 3) and 0x1c00000), 64)
                comp.r(false)
            }
            5 -> {
                comp.Y(610314494)
                val shifted = dirty shl 3
                // dirty and 0x7fffe keeps the slots from item to swipeEnabled in place. shl 3
                // moves hideStationIcon, trailingContent and leadingContent up one slot, since
                // showSwipeableStationItem has an extra showIcon slot before them.
                showSwipeableStationItem(item, onClick, resolvedOnDelete, index, count, resolvedSwipe, false, resolvedHideIcon,
                    resolvedTrailing, resolvedLeading, comp,
                    (dirty and 0x7fffe) or (0x1c00000 and shifted) or (shifted and 0xe000000) or (shifted and 0x70000000), 64)
                comp.r(false)
            }
            6 -> {
                comp.Y(609885392)
                val shifted = dirty shl 3
                showSwipeableStationItem(item, onClick, resolvedOnDelete, index, count, resolvedSwipe, false, resolvedHideIcon,
                    resolvedTrailing, resolvedLeading, comp,
                    (dirty and 0x7fffe) or (0x1c00000 and shifted) or (shifted and 0xe000000) or (shifted and 0x70000000), 64)
                comp.r(false)
            }
            7 -> {
                comp.Y(610794653)
                showSwipeableStationItem(item, onClick, resolvedOnDelete, index, count, resolvedSwipe, false, false,
                    resolvedTrailing, null, comp,
                    (dirty and 0xe) or 0x30180000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                        (dirty and 0xe000) or (0x70000 and dirty) or ((dirty shl 3) and 0xe000000), 128)
                comp.r(false)
            }
            8 -> {
                comp.Y(611273572)
                val shifted = dirty shl 3
                showSwipeableStationItem(item, onClick, null, index, count, false, true, false, resolvedTrailing,
                    resolvedLeading, comp,
                    (dirty and 0xe) or 0x1b0180 or (dirty and 0x70) or (dirty and 0x1c00) or (dirty and 0xe000) or
                        (shifted and 0xe000000) or (shifted and 0x70000000), 128)
                comp.r(false)
            }
            else -> {
                comp.Y(611679424)
                comp.r(false)
            }
        }
        comp.Y(-257362583)
        // index is compared with count - 1, so the last item of a group gets no 0.5f divider.
        if (index != count - 1) {
            D2_2.a.a(androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 0.5f, ColorPalette.Divider, comp, 438, 0)
        }
        comp.r(false)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showStationPayloadItem(item, onClick, resolvedOnDelete, index, count, resolvedSwipe, resolvedHideIcon,
                resolvedTrailing, resolvedLeading, c, U.e_2.P(changed or 1), defaults)
        }
    }
}

/**
 * Draws the could-not-be-obtained title and description centred in a full-width white box with the
 * Shapes b corners. showRouteLineScreen uses it when the gate map is empty.
 */
fun showCouldNotBeObtainedBox(modifier: Modifier, composer: Composer, changed: Int) {
    val comp = composer
    comp.a0(505082381)
    if (((if ((changed and 6) == 0) (if (comp.g(modifier)) 4 else 2) or changed else changed) and 3) == 2 && comp.E()) {
        comp.R()
    } else {
        val boxModifier = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), ColorPalette.White, comp.l(k2_2.a).b
            ), 8f, 16f
        )
        val centerHorizontally = Alignment.CenterHorizontally
        val columnPolicy: MeasurePolicy = A_2.a(Arrangement.Top, centerHorizontally, comp, 48)
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(boxModifier)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, columnPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        val title = UiHelpers.string(comp, R.string.could_not_be_obtained)
        val titleSize = v_2.y(13)
        val titleWeight = FontWeight.Bold
        val titleColor = ColorPalette.TextPrimary
        l3_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            O0.M_2(titleColor, titleSize, titleWeight, 0L, null, 3, 0L, null, 16744440), comp, 0, 0, 65534)
        val description = v0_2.f(Modifier, 4f, comp, R.string.could_not_be_obtained_desciption, comp)
        val descriptionSize = v_2.y(13)
        val descriptionWeight = FontWeight.Normal
        val descriptionColor = ColorPalette.TextSecondary
        val descriptionStyle = O0.M_2(descriptionColor, descriptionSize, descriptionWeight, 0L, null, 3, 0L, null, 16744440)
        l3_2.b(description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, comp, 0, 0,
            65534)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ -> showCouldNotBeObtainedBox(modifier, c, U.e_2.P(changed or 1)) }
    }
}

/**
 * Turns a fixed progress value into a provider lambda and draws through
 * showLottieAnimationWithProgress with Center and Fit. The provider is replaced only when
 * comp.g(progress) reports a new value, so the callee keeps receiving the same lambda while
 * progress stays the same.
 */
fun showLottieAnimation(
    composition: o4.a_2?,
    progress: Float,
    modifier: Modifier,
    outlineOption: Boolean,
    opacityOption: Boolean,
    mergeOption: Boolean,
    renderMode: Int,
    boundsOption: Boolean,
    alignment: Alignment?,
    contentScale: ContentScale?,
    clipOption: Boolean,
    asyncOption: Int,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    val comp = composer
    comp.a0(627485782)
    val center = Alignment.Center
    val fit: ContentScale = ContentScale.Fit
    val progressKey: Float = progress
    comp.Z(1157296644)
    val progressChanged = comp.g(progressKey)
    var progressProvider = comp.N()
    if (progressChanged || progressProvider === Composer.Empty) {
        progressProvider = { progress }
        comp.i0(progressProvider)
    }
    comp.r(false)
    showLottieAnimationWithProgress(composition, progressProvider as Function0<Float>, modifier, false, false, false, 1, false,
        center, fit, true, null, 1, comp,
        (changed and 0x380) or 0x8000008 or (changed and 0x1c00) or (0xe000 and changed) or (0x70000 and changed) or
            (0x380000 and changed) or (0x1c00000 and changed) or (0x70000000 and changed),
        (changed1 and 0x7e) or ((changed1 shl 3) and 0x1c00))
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showLottieAnimation(composition, progress, modifier, false, false, false, 1, false, center, fit, true, 1,
                c, U.e_2.P(changed or 1), U.e_2.P(changed1))
        }
    }
}

/**
 * Draws a composition at its own size. A drawable and a Matrix are made once and reused, and a
 * state is reset to null whenever composition differs. For a non-null composition whose b() is not
 * 0, the size comes from composition.i's width and height divided by A4.g_2.c(), and drawing goes
 * through s4.j_2 with progress and the options. Otherwise only D.t_2.a(modifier) is emitted.
 */
fun showLottieAnimationWithProgress(
    composition: o4.a_2?,
    progress: Function0<Float>,
    modifier: Modifier,
    outlineOption: Boolean,
    opacityOption: Boolean,
    mergeOption: Boolean,
    renderMode: Int,
    boundsOption: Boolean,
    alignment: Alignment?,
    contentScale: ContentScale?,
    clipOption: Boolean,
    properties: Map<*, *>?,
    asyncOption: Int,
    composer: Composer,
    changed: Int,
    changed1: Int
) {
    val comp = composer
    comp.a0(-1070242582)
    comp.Z(-492369756)
    var drawableValue = comp.N()
    val empty: Any = Composer.Empty
    if (drawableValue === empty) {
        drawableValue = o4.j_2()
        comp.i0(drawableValue)
    }
    comp.r(false)
    val lottieDrawable = drawableValue as o4.j_2
    comp.Z(-492369756)
    var matrixValue = comp.N()
    if (matrixValue === empty) {
        matrixValue = Matrix()
        comp.i0(matrixValue)
    }
    comp.r(false)
    val matrix = matrixValue as Matrix
    comp.Z(1157296644)
    val compositionChanged = comp.g(composition)
    var stateValue = comp.N()
    if (compositionChanged || stateValue === empty) {
        stateValue = U.e_2.C(null)
        comp.i0(stateValue)
    }
    comp.r(false)
    val compositionState = stateValue as MutableState<Any?>
    comp.Z(185151773)
    // Each branch stores its restart before finishing. The drawing branch returns right after
    // storing it, while the other branch then emits D.t_2.a.
    if (composition != null && composition.b() != 0.0f) {
        comp.r(false)
        val scale = A4.g_2.c()
        r.b(
            androidx.compose.foundation.layout.c_2.l(modifier, composition.i.width() / scale, composition.i.height() / scale),
            s4.j_2(composition, contentScale, alignment, matrix, lottieDrawable, mergeOption, renderMode, asyncOption, null,
                outlineOption, opacityOption, boundsOption, clipOption, progress, compositionState), comp, 0
        )
        val recomposeScope: ScopeUpdateScope? = comp.v()
        if (recomposeScope != null) {
            recomposeScope.d = { c, _ ->
                showLottieAnimationWithProgress(composition, progress, modifier, outlineOption, opacityOption,
                    mergeOption, renderMode, boundsOption, alignment, contentScale, clipOption, null, asyncOption, c,
                    U.e_2.P(changed or 1), U.e_2.P(changed1))
            }
        }
        return
    }
    comp.r(false)
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showLottieAnimationWithProgress(composition, progress, modifier, outlineOption, opacityOption,
                mergeOption, renderMode, boundsOption, alignment, contentScale, clipOption, null, asyncOption, c,
                U.e_2.P(changed or 1), U.e_2.P(changed1))
        }
    }
    D.t_2.a(modifier, comp, (changed shr 6) and 0xe)
}

/**
 * Draws up to three shortcut buttons (home, company, school) in a full-width row; click receives
 * 0, 1 or 2. A null Boolean hides its button. With all three present they are spread with
 * SpaceEvenly; otherwise they sit 16dp apart.
 */
fun showHomeCompanySchoolButtons(
    modifier: Modifier,
    home: Boolean?,
    company: Boolean?,
    school: Boolean?,
    isMoveNaviBtnEnable: Boolean,
    click: Function1<Any?, Unit>,
    composer: Composer,
    changed: Int
) {
    val comp = composer
    comp.a0(321244646)
    var dirty = if ((changed and 6) == 0) (if (comp.g(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(home)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.g(company)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.g(school)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (comp.h(isMoveNaviBtnEnable)) 16384 else 8192)
    }
    val dirtyAll = if ((0x30000 and changed) == 0) dirty or (if (comp.i(click)) 131072 else 65536) else dirty
    if ((0x12493 and dirtyAll) == 74898 && comp.E()) {
        comp.R()
    } else {
        val rowFill = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
        val centerVertically = Alignment.CenterVertically
        val rowPolicy: MeasurePolicy = z0_2.b(
            if (home != null && company != null && school != null) Arrangement.SpaceEvenly else Arrangement.spacedBy(16f.dp), centerVertically, comp, 48
        )
        val hash = comp.P
        val locals: CompositionLocalMap = comp.n()
        val materialized = comp.materialize(rowFill)
        val factory = F0.k_2.b
        comp.c0()
        if (comp.O) {
            comp.m(factory)
        } else {
            comp.l0()
        }
        U.e_2.J(comp, rowPolicy, F0.k_2.g)
        U.e_2.J(comp, locals, F0.k_2.f)
        val setHash = F0.k_2.j
        if (comp.O || comp.N() != hash) {
            t3.a_2.q(hash, comp, hash, setHash)
        }
        U.e_2.J(comp, materialized, F0.k_2.d)
        comp.Y(1853160048)
        val empty: Any = Composer.Empty
        val companion = Modifier
        if (home != null) {
            val label = UiHelpers.string(comp, R.string.btn_home)
            comp.Y(1853166999)
            val onClick: Function0<Unit>?
            if (!home && !isMoveNaviBtnEnable) {
                // A button is greyed, with a null onClick, only when its value is false and
                // isMoveNaviBtnEnable is false; either being true makes it call click. Worked:
                // home false with the flag true gives an active home button.
                onClick = null
            } else {
                comp.Y(1853168103)
                // The three wrappers each capture click, so each is rebuilt when click's slot
                // (0x70000) reads 131072.
                val clickChanged = (dirtyAll and 0x70000) == 131072
                var wrapped = comp.N()
                if (clickChanged || wrapped === empty) {
                    wrapped = { click(0) }
                    comp.i0(wrapped)
                }
                onClick = wrapped as Function0<Unit>
                comp.r(false)
            }
            comp.r(false)
            // 6 fills showIconLabelButton's first slot, which belongs to its modifier, so only
            // text, iconRes and onClick are compared there.
            showIconLabelButton(R.drawable.ic_home_small_2, 6, comp, companion, label, onClick)
        }
        comp.r(false)
        comp.Y(1853170456)
        if (company != null) {
            val label = UiHelpers.string(comp, R.string.btn_company)
            comp.Y(1853177500)
            val onClick: Function0<Unit>?
            if (!company && !isMoveNaviBtnEnable) {
                onClick = null
            } else {
                comp.Y(1853178759)
                val clickChanged = (dirtyAll and 0x70000) == 131072
                var wrapped = comp.N()
                if (clickChanged || wrapped === empty) {
                    wrapped = { click(1) }
                    comp.i0(wrapped)
                }
                onClick = wrapped as Function0<Unit>
                comp.r(false)
            }
            comp.r(false)
            showIconLabelButton(R.drawable.ic_company, 6, comp, companion, label, onClick)
        }
        comp.r(false)
        comp.Y(1853181104)
        if (school != null) {
            val label = UiHelpers.string(comp, R.string.btn_school)
            comp.Y(1853187993)
            val onClick: Function0<Unit>?
            if (!school && !isMoveNaviBtnEnable) {
                onClick = null
            } else {
                comp.Y(1853189159)
                val clickChanged = (dirtyAll and 0x70000) == 131072
                var wrapped = comp.N()
                if (clickChanged || wrapped === empty) {
                    wrapped = { click(2) }
                    comp.i0(wrapped)
                }
                onClick = wrapped as Function0<Unit>
                comp.r(false)
            }
            comp.r(false)
            showIconLabelButton(R.drawable.ic_school, 6, comp, companion, label, onClick)
        }
        comp.r(false)
        comp.r(true)
    }
    val recomposeScope: ScopeUpdateScope? = comp.v()
    if (recomposeScope != null) {
        recomposeScope.d = { c, _ ->
            showHomeCompanySchoolButtons(modifier, home, company, school, isMoveNaviBtnEnable, click, c,
                U.e_2.P(changed or 1))
        }
    }
}

/** A station of a route: its [name] and, at the row's end, its [time] (its restart lambda names it). */
@JvmStatic
fun RouteStationRow(name: String, time: String, composer: Composer, changed: Int) = composer.call(changed) {
    // The name takes the width the time leaves over, through weight 1f, so the time keeps its own
    // width. The row is padded 16dp sideways and 8dp above and below.
    androidx.compose.foundation.layout.Row(androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        androidx.compose.material3.Text(name, androidx.compose.ui.Modifier.weight(1f), fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
        androidx.compose.material3.Text(time)
    }
}
}
