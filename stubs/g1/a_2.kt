// Stand-in glue, not first-commit code: g1.a_2.I(composer) is the width in dp that a dialog of the app takes: the
// screen's width (the configuration's screenWidthDp, via LocalConfiguration) less a 16 dp margin on each side.
// g1.a_2.b(...) is the app's common screen scaffold (app.ui3.AppUiUtils.CommonScreenScaffold) as lowered code calls
// it: 16 values, the composer, two changed ints and the default mask; its composable slots come as lowered lambdas.
// g1.a_2.x(modifier, state) lets a long press start dragging a row of the reorderable list (stubs/L9) up or down.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package g1

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.ui.input.pointer.pointerInput

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.transit.ui.BaseViewModel
import app.ui3.AppUiUtils
import kotlinx.coroutines.flow.StateFlow
import lowered.call
import lowered.colorOf
import lowered.isDefault
import theme.AppColors

object a_2 {
    @JvmStatic
    fun I(composer: Composer): Float = (composer.consume(LocalConfiguration).screenWidthDp - 32).coerceAtLeast(0).toFloat()

    @JvmStatic
    fun b(
        title: String?, modifier: Modifier?, viewModel: BaseViewModel?, isLoading: StateFlow<Boolean>?,
        isProcessing: StateFlow<Boolean>?, topBarElevation: Float, topBarColor: Any?, containerColor: Any?,
        sheetBackgroundColor: Any?, isSheet: Boolean, onTitleClick: (() -> Unit)?, systemBarColor: StateFlow<*>?,
        onErrorDismiss: (() -> Unit)?, navigationIcon: ((Composer, Int) -> Any?)?, actions: ((Composer, Int) -> Any?)?,
        content: (Composer, Int) -> Any?, composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = composer.call(0) {
        AppUiUtils.CommonScreenScaffold(
            title = title,
            modifier = if (default.isDefault(1) || modifier == null) Modifier else modifier,
            viewModel = viewModel,
            isLoading = isLoading,
            isProcessing = isProcessing,
            topBarElevation = if (default.isDefault(5)) 0.5.dp else topBarElevation.dp,
            topBarColor = if (default.isDefault(6)) Color.White else colorOf(topBarColor),
            containerColor = if (default.isDefault(7)) Color.White else colorOf(containerColor),
            sheetBackgroundColor = if (default.isDefault(8)) AppColors.SheetBackground else colorOf(sheetBackgroundColor),
            isSheet = !default.isDefault(9) && isSheet,
            onTitleClick = onTitleClick,
            systemBarColor = systemBarColor,
            onErrorDismiss = onErrorDismiss,
            navigationIcon = if (navigationIcon == null) null else { { navigationIcon(currentComposer, 0) } },
            actions = if (actions == null) null else { { actions(currentComposer, 0) } },
        ) { content(currentComposer, 0) }
    }

    @JvmStatic
    fun x(modifier: Modifier, state: L9.o_2): Modifier = modifier.pointerInput(state) {
        detectDragGesturesAfterLongPress(
            onDragStart = { state.startDrag(it.y) }, onDragEnd = { state.endDrag() }, onDragCancel = { state.endDrag() },
        ) { change, amount ->
            change.consume()
            state.drag(amount.y)
        }
    }
}
