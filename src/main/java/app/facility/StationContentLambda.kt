/*
 * Composable content that draws either the hotel list for type 0 or the route list for any other
 * type, handing the captured station, favourite flag and view model on together with the current
 * Composer; the Int parameter is not read.
 */
package app.facility

import U.*

import androidx.compose.runtime.Composer
import U.e_2
import com.altezo.android.model.StationInLine
import com.altezo.android.viewmodel.FacilityNearPageViewModel

class StationContentLambda(
    val `$station`: StationInLine,
    val `$isFavStation`: Boolean,
    val `$viewModel`: FacilityNearPageViewModel,
    val `$$dirty`: Int,
    val type: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p0: Composer, p1: Int) {
       when(type) {
           0 -> {
               // Both branches pass the captured $$dirty value with its lowest bit set through
               // e_2.P.
               showLineHotels(
                   `$station`,
                   `$isFavStation`,
                   `$viewModel`,
                   p0,
                   e_2.P(`$$dirty` or 1))
           }
           else -> {
               showLineRoutes(
                   `$station`,
                   `$isFavStation`,
                   `$viewModel`,
                   p0,
                   e_2.P(`$$dirty` or 1))
           }
       }
    }
}
