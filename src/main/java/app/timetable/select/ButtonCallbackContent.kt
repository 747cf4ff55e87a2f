/*
 * Holds a callback and an integer kind and, when invoked as a Compose content lambda, draws one of
 * twenty-one UI functions picked by that kind, handing each only the callback. The kind is fixed
 * at construction, so one instance draws the same function on every call; neither the Composer nor
 * the integer argument of invoke is passed on to the chosen function.
 */
package app.timetable.select

import U.*

import androidx.compose.runtime.Composer
import app.compose.header.BackHeader
import app.compose.icon.ClickableIcon
import app.compose.resources.BackButton
import app.compose.resources.EditButton
import app.compose.theme.AirportSearchButton
import app.compose.theme.OpenStationButton
import app.compose.theme.addToMyDataButton
import app.compose.theme.searchButton
import app.compose.theme.showEditButton
import app.compose.theme.showRightArrowButton
import app.traffic.compose.SpeedTrainItem
import app.transit.result.CouponBanner
import app.transit.result.WideButton
import app.ui.renderOnboardingFeatures
import app.ui.renderOnboardingIntro
import app.ui.renderOnboardingNotice
import app.ui.renderOnboardingSummary
import app.ui.renderOnboardingTips
import com.bumptech.glide.LocationPermissionScreen
import com.bumptech.glide.ReloadButton
import com.bumptech.glide.RefreshButton

// Recomposes the composable chosen by kind with the stored callback.
class ButtonCallbackContent(
    private val changedFlags: Int,
    private val kind: Int,
    private val callback: () -> Unit,
) : Function2<Composer, Int, Unit> {
    /**
     * Called by the Compose runtime; the when is evaluated on each call, so drawing a different
     * function needs a new instance built with a different kind.
     */
    override fun invoke(composer: Composer, value: Int) {
        // Kinds 0 through 19 each map to exactly one function; any other value, negative or 20 and
        // above, falls through to the else branch instead of throwing, so kind 25 draws
        // addToMyDataButton.
        when (kind) {
            0 -> {
                EditButton(callback)
            }
            1 -> {
                ReloadButton(callback)
            }
            2 -> {
                ClickableIcon(callback)
            }
            3 -> {
                BackButton(callback)
            }
            4 -> {
                LocationPermissionScreen(callback)
            }
            5 -> {
                // Kinds 5 through 9 select the five onboarding renderers, all driven by the same
                // callback.
                renderOnboardingFeatures(callback)
            }
            6 -> {
                renderOnboardingNotice(callback)
            }
            7 -> {
                renderOnboardingSummary(callback)
            }
            8 -> {
                renderOnboardingIntro(callback)
            }
            9 -> {
                renderOnboardingTips(callback)
            }
            10 -> {
                SpeedTrainItem(callback)
            }
            11 -> {
                RefreshButton(callback)
            }
            12 -> {
                BackHeader(callback)
            }
            13 -> {
                showRightArrowButton(callback)
            }
            14 -> {
                showEditButton(callback)
            }
            15 -> {
                CouponBanner(callback)
            }
            16 -> {
                WideButton(callback)
            }
            17 -> {
                AirportSearchButton(callback)
            }
            18 -> {
                OpenStationButton(callback)
            }
            19 -> {
                searchButton(callback)
            }
            else -> {
                addToMyDataButton(callback)
            }
        }
    }
}
