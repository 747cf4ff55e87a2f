/*
 * Replays one BriraRelScreen call by sending the stored arguments on each invoke, with count as
 * routeNum and alarmId as firstTimeDeparture, together with the composer it is given. The
 * file-level suppression lets this file use members that Kotlin would otherwise report as not
 * visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lasttrain.alarm


import U.*
import com.altezo.android.viewmodel.BriraRelTransitLocationViewModel
import androidx.navigation.NavController
import androidx.compose.runtime.Composer

/**
 * Restart lambda for BriraRelScreen; it holds the arguments of the first call so the screen
 * can be composed again with the same values.
 */
internal class AlarmScreenContent(
    private val navController: NavController,
    private val viewModel: BriraRelTransitLocationViewModel?,
    private val alarmIndex: Int,
    private val departureStationName: String,
    private val arrivalStationName: String,
    private val transitDate: String,
    private val count: Int,
    private val alarmId: Long?,
    private val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * The changed argument from the caller is not used. Instead, the stored constructor value with
     * its lowest bit set goes through U.e_2.P, so a stored 4 becomes 5 before that call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        BriraRelScreen(
            navController = navController,
            viewModel = viewModel,
            alarmIndex = alarmIndex,
            departureStationName = departureStationName,
            arrivalStationName = arrivalStationName,
            transitDate = transitDate,
            routeNum = count,
            firstTimeDeparture = alarmId,
            composer = composer,
            changed = U.e_2.P(this.changed or 0b1)
        )
    }
}
