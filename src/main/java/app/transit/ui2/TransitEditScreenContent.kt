/*
 * Builds the edit screen body inside a constraint layout. A full-width pager is pinned by
 * startConstraint. While expandedState is true, a padded button is pinned by endConstraint and
 * runs a remembered TransitEditClickAction. The current page picks a tracking section.
 * dismissSignal is written on every run. layoutScope.b is compared before and after the body to
 * decide whether onDismiss is passed to U.L_2.i.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.transit.ui2


import U.*
import androidx.compose.runtime.Composer
import g1.*
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import android.content.Context
import app.actions.TransitEditClickAction
import app.compose.color.ColorPalette
import app.compose.ComposeContentLambda
import app.compose.resources.UiComponents
import com.altezo.android.viewmodel.MyDataTransitViewModel
import com.altezo.android.viewmodel.SharedViewModel
import androidx.constraintlayout.compose.ConstraintLayoutScope

class TransitEditScreenContent(val dismissSignal: MutableState<Unit>, val layoutScope: ConstraintLayoutScope, val onDismiss: () -> Unit, val pagerState: androidx.compose.foundation.pager.PagerState, val expandedState: MutableState<Boolean>, val viewModel: MyDataTransitViewModel, val context: Context, val navController: androidx.navigation.NavController, val sharedViewModel: SharedViewModel) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed and 3) == 2 && composerImpl.E()) {
            composerImpl.R()
        } else {
            dismissSignal.value = Unit
            // This value is captured before f() so the check at the end can see whether the body
            // changed it.
            val previousHelpersHash = layoutScope.b
            layoutScope.f()
            composerImpl.Y(1210275240)
            val refs = layoutScope.e().b
            // The two d() calls give two separate references: the first for the pager, the second
            // for the button.
            val contentRef = refs.d()
            val buttonRef = refs.d()
            val modifier = androidx.compose.ui.Modifier
            val contentModifier = g1.m_2.c(modifier.fillMaxWidth(1.0f), contentRef, ConstraintLambda.startConstraint)
            val pageContent = androidx.compose.runtime.internal.composableLambda(composerImpl, -1957385479, true, ComposeContentLambda(navController, expandedState, sharedViewModel, viewModel, 4))
            M9.b_2.u(pagerState, contentModifier, null, null, 0, 0.0f, null, null, false, false, null, null, null, pageContent, composerImpl, 100663296, 3072, 7932)
            composerImpl.Y(-1762043770)
            if (expandedState.value) {
                // The same 12 dp value sets both the button padding and its corner radius.
                val spacing = 12f
                val buttonModifier = (g1.m_2.c(modifier, buttonRef, ConstraintLambda.endConstraint).padding(spacing.dp)).fillMaxWidth(1.0f)
                val shape = androidx.compose.foundation.shape.RoundedCornerShape(spacing.dp)
                val border = b1.p_2.d(ColorPalette.borderColor, 1)
                val noElevation = 0f
                val elevation = Q.r0_2.b(noElevation, noElevation, 0.0f, noElevation, noElevation, composerImpl, 4)
                val colors = Q.r0_2.a(ColorPalette.buttonBackground, 0L, 0L, 0L, composerImpl, 6, 14)
                composerImpl.Y(-1762042999)
                // Kotlin's `or` does not short-circuit, so all three key checks run on every
                // composition, even when the first one already reports a change.
                val keysChanged = composerImpl.i(viewModel) or composerImpl.i(context) or composerImpl.g(pagerState)
                var onClick = composerImpl.N()
                // androidx.compose.runtime.Composer.Empty marks an empty remembered slot, so the first composition always creates
                // and stores an action.
                if (keysChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                    onClick = TransitEditClickAction(viewModel, 4, context, pagerState)
                    composerImpl.i0(onClick)
                }
                composerImpl.r(false)
                Q.K0_2.c(onClick as () -> Unit, buttonModifier, false, null, elevation, shape, border, colors, null, TransitEditComposables.text2, composerImpl, 806879232, 268)
                // Tracking runs only while the button is shown. Page 0 maps to
                // "paid_mydata_section" and page 1 to "paid_mydata_result-transit". Any other
                // page, such as 2, gets an empty name and is not tracked.
                val pageKey = pagerState.e()
                val screenClass = "mydata_transit_edit"
                val sectionName = when (pageKey) {
                    0 -> "paid_mydata_section"
                    1 -> "paid_mydata_result-transit"
                    else -> ""
                }
                if (sectionName.length > 0) {
                    UiComponents.ScreenTrackEffect(screenClass, sectionName, null, null, composerImpl, 6)
                }
            }
            composerImpl.r(false)
            composerImpl.r(false)
            if (layoutScope.b != previousHelpersHash) {
                U.L_2.i(onDismiss, composerImpl)
            }
        }
    }
}
