// Glue, not first-commit code: layout.* are foundation-layout's names as lowered code calls them:
// Spacer (invoke, render, place, emit), the column and box measure policies. Forwarders to the bridges in stubs/D
// (d_2: Spacer, A_2: columnMeasurePolicy, t_2: box measure policy), so that the first commit's lines stay.
package layout

import androidx.compose.foundation.layout.Arrangement as FoundationArrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp

/** Foundation's Spacer(modifier), called with the composer: Spacer(composer, modifier), render, place, emit, b. */
object Spacer {
    operator fun invoke(composer: Composer, modifier: Modifier) = D.d_2.b(composer, modifier)

    @JvmStatic
    fun render(composer: Composer, modifier: Modifier) = D.d_2.b(composer, modifier)

    @JvmStatic
    fun place(composer: Composer, modifier: Modifier) = D.d_2.b(composer, modifier)

    @JvmStatic
    fun emit(composer: Composer, modifier: Modifier) = D.d_2.b(composer, modifier)
    @JvmStatic
    fun b(composer: Composer, modifier: Modifier) = D.d_2.b(composer, modifier)
}

object Spacers {
    @JvmStatic
    fun spacer(composer: Composer, modifier: Modifier) = D.d_2.b(composer, modifier)

    @JvmStatic
    fun Spacer(composer: Composer, modifier: Modifier) = D.d_2.b(composer, modifier)
}

object ColumnLayoutFactory {
    @JvmStatic
    fun columnMeasurePolicy(
        vertical: FoundationArrangement.Vertical,
        horizontal: Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy = D.A_2.a(vertical, horizontal, composer, changed)

    @JvmStatic
    fun measurePolicy(
        vertical: FoundationArrangement.Vertical,
        horizontal: Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy = D.A_2.a(vertical, horizontal, composer, changed)
}

object BoxLayout {
    @JvmStatic
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        D.t_2.e(alignment, propagateMinConstraints)
}
