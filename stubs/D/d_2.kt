// Bridge, not first-commit code: D.d_2.b(composer, modifier) stands for foundation's Spacer(modifier), D.d_2.h(modifier)
// for foundation's Modifier.imePadding() (the account page's list keeps clear of the keyboard).
package D

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lowered.call

object d_2 {
    @JvmStatic
    fun b(composer: Composer, modifier: Modifier) = composer.call(0) { Spacer(modifier) }

    /** The composable form (half-lowered code, named argument). */
    @androidx.compose.runtime.Composable
    fun b(modifier: Modifier) = Spacer(modifier)

    @JvmStatic
    fun h(modifier: Modifier): Modifier = modifier.imePadding()
}
