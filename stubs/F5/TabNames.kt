// Forwarders, not first-commit code: material's tab row pieces under their shortened names.
// u_2.a = TabRowDefaults, whose b(modifier, height, color, composer, changed) is Indicator
// (lowered callers size the modifier themselves and pass height 0f); t_2(position, kind) = the composed factory
// of Modifier.tabIndicatorOffset(position), as g0.a_2.b (composed) takes it.
package F5

import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import lowered.call

object u_2 {
    @JvmField val a: TabIndicators = TabIndicators
}

object TabIndicators {
    @JvmStatic
    fun b(modifier: Modifier, height: Float, color: Color, composer: Composer, changed: Int) =
        composer.call(changed) { TabRowDefaults.Indicator(modifier, height.dp, color) }
}

class t_2(private val position: androidx.compose.material.TabPosition, private val kind: Int) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        modifier.tabIndicatorOffset(position)
}
