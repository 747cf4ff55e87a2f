/*
 * Picks which screen to draw from kind: 0 shows the area list, and any other value passes
 * navController and viewModel to p.
 */
package app.traffic.compose

import U.*

import androidx.compose.runtime.Composable
import com.bumptech.glide.p
import com.altezo.android.viewmodel.TrafficViewModel
import androidx.navigation.NavController

// Wrapper class for the screen composables
class NavigationScreenWrapper(
    private val navController: NavController,
    private val viewModel: TrafficViewModel,
    private val kind: Int
) {
    @Composable
    fun Render() {
        when (kind) {
            0 -> TrafficAreaListScreen(viewModel, navController).Render()
            else -> com.bumptech.glide.c_2.p(navController, viewModel)
        }
    }
}
