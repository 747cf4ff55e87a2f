// Glue, not first-commit code: helpers.ComposerHelpers holds the outlines that app/screens/ScreenLambda calls:
// setCompositeKeyHash(hash, composer, key, setter) (as t3.a_2.q), restartReplaceGroup(composer, isNode, key) (as
// t3.a_2.g), and the first-composition makers of an inline ConstraintLayout's measurer, scope and constraint set (each
// remembered, then handed back).
package helpers

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstraintLayoutScope

object ComposerHelpers {
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, key: Int, setter: Any) = keyhash.KeyHashUpdater.update(hash, composer, key, setter)

    @JvmStatic
    fun restartReplaceGroup(composer: Composer, isNode: Boolean, key: Int): Any? = t3.a_2.g(composer, isNode, key)

    @JvmStatic
    fun rememberMeasurer(density: Density, composer: Composer): g1.s_2 = remembered(composer, g1.s_2(density))

    @JvmStatic
    fun rememberLayoutScope(composer: Composer): ConstraintLayoutScope = remembered(composer, ConstraintLayoutScope())

    @JvmStatic
    fun rememberConstraintSet(scope: ConstraintLayoutScope, composer: Composer): g1.p_2 = remembered(composer, g1.p_2(scope))

    private fun <T> remembered(composer: Composer, value: T): T {
        composer.updateRememberedValue(value)
        return value
    }
}
