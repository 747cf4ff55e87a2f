package stations

import com.altezo.android.model.StationDTO

/** Station lists of the timetable station selection (their caller: BookmarkListContent). */
object StationLists {
    /** The entries of [stations] that the selection lists: train stations when [isTrain], bus stops (StationDTO.isBus) otherwise. */
    @JvmStatic
    fun visibleStations(stations: List<StationDTO>, isTrain: Boolean): List<StationDTO> = stations.filter { it.isBus() != isTrain }
}
