// Bridge, not first-commit code: material.EffectRunner.TabRow(selectedTabIndex, modifier, backgroundColor, contentColor,
// indicator, divider, tabs, composer, changed) is material's TabRow as lowered code calls it (colours packed or as
// Color; a 0 content colour or a null divider takes TabRow's default; the indicator and tabs are lowered lambdas).
package material

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import lowered.call
import lowered.colorOf

object EffectRunner {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun TabRow(
        selectedTabIndex: Int, modifier: androidx.compose.ui.Modifier, backgroundColor: Any?, contentColor: Any?,
        indicator: Any?, divider: Any?, tabs: Any, composer: Composer, changed: Int,
    ) = composer.call(0) {
        val background = colorOf(backgroundColor)
        TabRow(
            selectedTabIndex, modifier, background,
            if (contentColor == 0L || contentColor == null) contentColorFor(background) else colorOf(contentColor),
            indicator?.unchecked<@Composable (List<TabPosition>) -> Unit>() ?: { positions -> TabRowDefaults.Indicator(androidx.compose.ui.Modifier.tabIndicatorOffset(positions[selectedTabIndex])) },
            (divider as (@Composable () -> Unit)?) ?: { TabRowDefaults.Divider() },
            tabs as @Composable () -> Unit,
        )
    }

    // A plain checkcast: Kotlin's `as` to a function type checks the arity, and a ComposableLambda answers 2 first.
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.unchecked() = this as T
}
