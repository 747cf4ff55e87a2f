package com.altezo.android.model.response

import app.api.TouchAuthStatusRequester
import app.history.ResourceStrings
import app.history.TransitSettingsManager
import com.altezo.android.R
import com.altezo.android.model.StationDTO
import com.altezo.android.model.report.SearchStationData
import com.altezo.android.viewmodel.StandInServerTest
import com.altezo.android.viewmodel.TransitSummaryViewModel_Factory
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The route search's answer read as the summary reads it: a status other than "0" is the server's reason, shown as its message. */
@RunWith(RobolectricTestRunner::class)
class TransitResponseTest : StandInServerTest() {
    @Test
    fun aSearchFromAStationTheServerDoesNotKnowShowsItsStatusAndNoRoutes() {
        val model = TransitSummaryViewModel_Factory(
            Provider { TouchAuthStatusRequester(apiStores(), session) }, Provider { session },
            Provider { ResourceStrings(context) }, Provider { TransitSettingsManager(context, session) }
        ).get()
        val search = SearchStationData().apply {
            sfStation = StationDTO(code = "99999", name = "どこか")
            stStation = StationDTO(code = "22715", name = "渋谷")
            currentTime = System.currentTimeMillis()
        }
        model.searchRoute(search, 0)
        waitFor { model.error.value != null }
        assertEquals(R.string.transit_error_1, model.error.value)
        assertNull(model.onSearchRouteSuccess.value)
    }
}
