/*
 * Runs as a coroutine body that loads the saved place for placeType from HomePlaceViewModel and
 * then logs a screen view for it; the scope argument is not used.
 */
package app.home.place

import U.*

import com.altezo.android.viewmodel.HomePlaceViewModel

import kotlinx.coroutines.CoroutineScope

class MyPlaceLogCoroutine(
    private val model: HomePlaceViewModel,
    private val placeType: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadMyPlaceWithType(placeType)
        // Types 0, 1 and 2 log the home, office and school screen names; any other type is loaded
        // but not logged. The route is formatted with literal placeholders, so the logged value
        // stays
        // "RegisterPlaceRoute?place_type={place_type}&from_transit_screen={from_transit_screen}".
        when (placeType) {
            0 -> {
                model.logScreenView(
                    "mypage_mydata-home_setting",
                    "RegisterPlaceRoute?place_type=%s&from_transit_screen=%s".format(
                        "{place_type}", "{from_transit_screen}"
                    )
                )
            }

            1 -> {
                model.logScreenView(
                    "mypage_mydata-office",
                    "RegisterPlaceRoute?place_type=%s&from_transit_screen=%s".format(
                        "{place_type}", "{from_transit_screen}"
                    )
                )
            }

            2 -> {
                model.logScreenView(
                    "mypage_mydata-school",
                    "RegisterPlaceRoute?place_type=%s&from_transit_screen=%s".format(
                        "{place_type}", "{from_transit_screen}"
                    )
                )
            }
        }
    }
}
