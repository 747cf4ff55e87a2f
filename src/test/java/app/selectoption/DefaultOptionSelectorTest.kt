/*
 * Checks that calling DefaultOptionSelector replaces the selection state with the defaults only
 * when an option's value is "-1". Any other set of options leaves the selection unchanged.
 */
package app.selectoption

import androidx.compose.runtime.mutableStateOf
import com.altezo.android.model.SelectOptionData
import org.junit.Assert.assertEquals
import org.junit.Test

/** The route search's option filter: an option valued "-1" puts the selection back to the defaults. */
class DefaultOptionSelectorTest {
    private val defaults = listOf(SelectOptionData("Train", "1"), SelectOptionData("Bus", "2"))
    private val chosen = listOf(SelectOptionData("Airplane", "3"))

    @Test
    fun resetsToDefaultsOnlyWhenAnOptionIsMinusOne() {
        val selected = mutableStateOf(chosen)
        DefaultOptionSelector(listOf(SelectOptionData("Train", "1")), selected, defaults)()
        assertEquals(chosen, selected.value)

        // The "-1" option resets the selection even when other options come with it.
        DefaultOptionSelector(listOf(SelectOptionData("All", "-1"), SelectOptionData("Bus", "2")), selected, defaults)()
        assertEquals(defaults, selected.value)
    }
}
