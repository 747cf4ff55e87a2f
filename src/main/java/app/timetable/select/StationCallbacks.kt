package app.timetable.select

import com.altezo.android.model.StationDTO

// The station list's row callbacks that app.wiring.DispatchingLambda kinds 2 to 4 hand a row's station to (no
// first-commit body: the screens pass their own functions).

/** Removes the station's bookmark, by station code. */
typealias ResponseCallback = (String?) -> Unit

/** Adds the station to the bookmarks. */
typealias StationListLambda = (StationDTO) -> Unit

/** Removes the station from the search history, by station code. */
typealias BookmarkKeyLambda = (String?) -> Unit
