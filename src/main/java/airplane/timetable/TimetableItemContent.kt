/*
 * Composes one fixed item for three list screens. For the two timetable kinds it passes
 * AirportField.e a TimetableSearchAction that captures the view model, the LongState in arg, the
 * MutableIntState in callbacks and the navController. For spot search it lays out UiHelpers.O with
 * a hint, a border and four handlers between two 16f spacers. Each handler follows the same
 * pattern: it is the value returned by N() unless a check with i or g on an input it captures
 * returns true, or N() yields ComposerEmpty.a. In that case a new handler is built and passed to
 * i0, bracketed by Y and r(false).
 */
package airplane.timetable

import U.*

import android.content.Context
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.color.ColorPalette
import app.compose.resources.UiComponents
import app.compose.theme.AirportField
import app.compose.theme.ComposeScreens
import app.beltatix.NavigationAction
import app.transit.ui.BaseViewModel
import app.ui.UiHelpers
import com.altezo.android.R
import com.altezo.android.viewmodel.AirplaneTimetableViewModel
import com.altezo.android.viewmodel.SearchSpotViewModel
import com.altezo.android.viewmodel.TorvofenTimetableViewModel
import androidx.compose.ui.focus.FocusRequester
import layout.Spacer
import androidx.compose.material.Shapes
import material.ColorSchemeLocals
import androidx.navigation.NavController
import androidx.compose.runtime.Composer
import runtime.ComposerEmpty
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import search.SearchSubmit
import timetable.ui.CallbackAction
import airplane.timetable.TimetableSearchAction as TimetableAction
import androidx.compose.ui.Modifier

/**
 * Compose lambda for one lazy-list item, shared by three screens and switched on kind: 0 is the
 * airplane timetable, 1 the Torvofen timetable, and any other value the spot search field. The
 * casts of viewModel, arg and callbacks depend on kind, so a wrong pairing fails with
 * ClassCastException during composition.
 */
class TimetableItemContent(
    val viewModel: BaseViewModel,
    val arg: Any,
    val navController: NavController,
    val callbacks: Any,
    val kind: Int,
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer?, flags: Int) {
        when (kind) {
            0 -> {
                // Airplane timetable list item.
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((flags and 0x11) == 16 && (composer as Composer).E()) {
                    composer.R()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Y(-364667136)
                    val vm = viewModel as AirplaneTimetableViewModel
                    val currentDate = arg as LongState
                    // Boolean or evaluates every operand, so i(vm), g(currentDate) and
                    // i(navController) all run on each pass. With ||, the later calls would be
                    // skipped once one returned true.
                    val changed = composerImpl.i(vm) or composerImpl.g(currentDate) or composerImpl.i(navController)
                    val rememberedValue = composerImpl.N()
                    val rememberedValue2 = rememberedValue
                    val onClickButton: () -> Unit = if (changed || rememberedValue2 === ComposerEmpty.a) {
                        // Action kind 0 is used for the airplane view model. The Torvofen branch
                        // below builds the same action with kind 3.
                        val action = TimetableAction(
                            0,
                            vm,
                            currentDate,
                            callbacks as MutableIntState,
                            navController,
                        )
                        composerImpl.i0(action)
                        action
                    } else {
                        rememberedValue2 as () -> Unit
                    }
                    composerImpl.r(false)
                    // Both timetable kinds call AirportField.e with the same constant 48. Only the
                    // captured view model and the action kind differ between them.
                    AirportField.e(onClickButton, composerImpl, 48)
                }
            }
            1 -> {
                // Torvofen counterpart of kind 0: it uses the same skip test and the same three
                // input checks, and only the view model type and the action kind differ.
                if ((flags and 0x11) == 16 && (composer as Composer).E()) {
                    composer.R()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Y(-1193396855)
                    val vm = viewModel as TorvofenTimetableViewModel
                    val currentDate = arg as LongState
                    val changed = composerImpl.i(vm) or composerImpl.g(currentDate) or composerImpl.i(navController)
                    val rememberedValue = composerImpl.N()
                    val onClickButton: () -> Unit = if (changed || rememberedValue === ComposerEmpty.a) {
                        val action = TimetableAction(
                            3,
                            vm,
                            currentDate,
                            callbacks as MutableIntState,
                            navController,
                        )
                        composerImpl.i0(action)
                        action
                    } else {
                        rememberedValue as () -> Unit
                    }
                    composerImpl.r(false)
                    AirportField.e(onClickButton, composerImpl, 48)
                }
            }
            else -> {
                // Spot search text field between two spacers.
                if ((flags and 0x11) == 16 && (composer as Composer).E()) {
                    composer.R()
                } else {
                    // composer!! throws NullPointerException if this branch runs with a null
                    // composer. The same 16f spacer is placed again after the field.
                    Spacer.b(composer!!, c_2.e(Modifier.Companion, 16.0f))
                    val vm = viewModel as SearchSpotViewModel
                    // The text comes from vm.textFieldValue.value each time this branch composes,
                    // so the field shows what the view model holds at that moment.
                    val textFieldValue = vm.textFieldValue.value
                    val hint = UiComponents.p0(composer, R.string.hint_enter_spot_address)
                    val composerImpl = composer
                    // The border is 1f wide, uses ColorPalette.j, and takes the small shape of the
                    // Shapes value that l returns for ColorSchemeLocals.a.
                    val border = ComposeScreens.withBorder(
                        Modifier.Companion,
                        1.0f,
                        ColorPalette.j,
                        composerImpl.l(ColorSchemeLocals.a).small,
                    )
                    composerImpl.Y(964659393)
                    // In this kind arg must be a Context, unlike the LongState of the timetable
                    // kinds. Both SearchSubmit handlers capture vm and arg and differ only in
                    // their kind: 0 for onDoqStationClick and 1 for onSpotClick.
                    val changed1 = composerImpl.i(vm) or composerImpl.i(arg as Context)
                    val rememberedValue1 = composerImpl.N()
                    val onDoqStationClick: (Any?) -> Unit = if (changed1 || rememberedValue1 === ComposerEmpty.a) {
                        val action = SearchSubmit(vm, arg, 0)
                        composerImpl.i0(action)
                        action
                    } else {
                        rememberedValue1 as (Any?) -> Unit
                    }
                    composerImpl.r(false)
                    composerImpl.Y(964663617)
                    val changed2 = composerImpl.i(vm) or composerImpl.i(arg)
                    val rememberedValue2 = composerImpl.N()
                    val onSpotClick: (Any?) -> Unit = if (changed2 || rememberedValue2 === ComposerEmpty.a) {
                        val action = SearchSubmit(vm, arg, 1)
                        composerImpl.i0(action)
                        action
                    } else {
                        rememberedValue2 as (Any?) -> Unit
                    }
                    composerImpl.r(false)
                    composerImpl.Y(964667551)
                    // onSearchClick is checked against vm alone, so only i(vm) or an empty N()
                    // result makes a new CallbackAction kind 7.
                    val changed3 = composerImpl.i(vm)
                    val rememberedValue3 = composerImpl.N()
                    val onSearchClick: () -> Unit = if (changed3 || rememberedValue3 === ComposerEmpty.a) {
                        val action = CallbackAction(vm, 7) as () -> Unit
                        composerImpl.i0(action)
                        action
                    } else {
                        rememberedValue3 as () -> Unit
                    }
                    composerImpl.r(false)
                    composerImpl.Y(964669731)
                    // onBackClick is checked against navController alone and wraps it in
                    // NavigationAction kind 5.
                    val changed4 = composerImpl.i(navController)
                    val rememberedValue4 = composerImpl.N()
                    val onBackClick: () -> Unit = if (changed4 || rememberedValue4 === ComposerEmpty.a) {
                        val action = NavigationAction(navController, 5)
                        composerImpl.i0(action)
                        action
                    } else {
                        rememberedValue4 as () -> Unit
                    }
                    composerImpl.r(false)
                    // The handlers fill slots 5, 8, 9 and 10, with nulls in slots 3, 6 and 7. In
                    // this kind callbacks must be a FocusRequester, and the trailing 0, 6 and 100
                    // are fixed values rather than derived from flags.
                    UiHelpers.O(
                        textFieldValue,
                        hint,
                        null,
                        border,
                        onDoqStationClick,
                        null,
                        null,
                        onSpotClick,
                        onSearchClick,
                        onBackClick,
                        callbacks as FocusRequester,
                        composer,
                        0,
                        6,
                        100,
                    )
                    val width = 16.0f
                    Spacer.b(composer, c_2.e(Modifier.Companion, width))
                }
            }
        }
    }
}
