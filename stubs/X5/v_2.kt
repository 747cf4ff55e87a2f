// Bridge, not first-commit code: X5.v_2.a(onClick, composer, changed) is what the saved last-train alarms' title lambda
// (app/alarm/AlarmListContent's AlarmListContentTitle) draws in the bar: the back arrow
// (app.compose.theme.BackNavigationIcon), which runs [onClick].
package X5

import androidx.compose.runtime.Composer
import lowered.call

object v_2 {
    @JvmStatic
    fun a(onClick: () -> Unit, composer: Composer, changed: Int) = composer.call(0) { app.compose.theme.BackNavigationIcon(onClick) }
}
