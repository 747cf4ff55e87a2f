// Forwarding object, not first-commit code: M9.b_2 holds the app's dialogs under their shortened name, as lowered
// screens call them: n(title, message, firstLabel, secondLabel, icon, onDismiss,
// onFirst, onSecond, extra, composer, changed) = the notice with two actions (UiHelpers.renderTwoActionDialog);
// a(number, composer, changed) = an empty place of the saved last-train alarms.
package M9

import androidx.compose.runtime.Composer
import app.ui.UiHelpers
import androidx.compose.ui.unit.sp
import lowered.call

object b_2 {
    /** a: an empty place of the saved last-train alarms (app/alarm/AlarmListContent): its [number] and 未設定. */
    @JvmStatic
    fun a(number: Int, composer: Composer, changed: Int) = composer.call(0) {
        a.a_2.alarmSlot(number, null) {
            androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(com.altezo.android.R.string.not_set),
                fontSize = 15.sp, color = app.compose.color.ColorPalette.secondaryText)
        }
    }

    @JvmStatic
    fun n(
        title: String?, message: String, firstLabel: String, secondLabel: String, icon: Any?, onDismiss: () -> Unit,
        onFirst: () -> Unit, onSecond: () -> Unit, extra: Any?, composer: Composer, changed: Int,
    ) = UiHelpers.renderTwoActionDialog(title, message, firstLabel, secondLabel, onDismiss, onFirst, onSecond, composer, changed)

    /**
     * u(state, modifier, contentPadding, pageSize, beyondViewportPageCount, pageSpacing, verticalAlignment, flingBehavior,
     * userScrollEnabled, reverseLayout, key, pageNestedScrollConnection, snapPosition, pageContent, composer, changed,
     * changed1, default) = foundation's HorizontalPager (the arguments the default mask marks take the pager's defaults;
     * only userScrollEnabled, bit 8, is read here).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun u(
        state: androidx.compose.foundation.pager.PagerState, modifier: androidx.compose.ui.Modifier?, contentPadding: Any?, pageSize: Any?,
        beyondViewportPageCount: Int, pageSpacing: Float, verticalAlignment: Any?, flingBehavior: Any?, userScrollEnabled: Boolean,
        reverseLayout: Boolean, key: Any?, pageNestedScrollConnection: Any?, snapPosition: Any?, pageContent: Any, composer: Composer,
        changed: Int, changed1: Int, default: Int,
    ) = composer.call(0) {
        androidx.compose.foundation.pager.HorizontalPager(
            state, modifier ?: androidx.compose.ui.Modifier, userScrollEnabled = default and 256 != 0 || userScrollEnabled,
            pageContent = pageContent.unchecked<@androidx.compose.runtime.Composable androidx.compose.foundation.pager.PagerScope.(Int) -> Unit>(),
        )
    }

    // A plain checkcast: Kotlin's `as` to a function type checks the arity, and a ComposableLambda answers 2 first.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.unchecked() = this as T
}
