/*
 * Holds one traffic item, its position and a click callback, and draws them through TrafficItemRow
 * when composed.
 */
package app.traffic.compose

import U.*

import androidx.compose.runtime.Composable
import com.altezo.android.model.BaseTrafficDTO

// Wrapper class for area items
class AreaItemWrapper(
    private val item: BaseTrafficDTO,
    private val index: Int,
    private val onClick: (Int) -> Unit
) {
    @Composable
    fun Render() {
        TrafficItemRow(item, index, onClick)
    }
}
