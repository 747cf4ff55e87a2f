package app.data

import com.altezo.android.model.AirCompanyDTO

/** The air companies that CacheApiViewModel keeps in TicketLinkHelper.airportList, as the airplane screens read them. */
object AirCompanyCache {
    @Suppress("UNCHECKED_CAST")
    val airCompanies: List<AirCompanyDTO>?
        get() = TicketLinkHelper.airportList
}
