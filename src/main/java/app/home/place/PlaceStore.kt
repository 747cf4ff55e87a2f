/*
 * Reads the saved home, school and work stations from the session store, fetching the place data
 * again on each call.
 */
package app.home.place

import U.*

import app.data.UserSessionStore
import com.altezo.android.model.StationDTO

class PlaceStore(private val localDataCtrl: UserSessionStore) {

    fun getHomeStation(): StationDTO? {
        // Only the home station is marked with isHome, and only when one is saved. A null home
        // stays null.
        return localDataCtrl.getMyPlace().home?.apply { this.isHome = true }
    }

    fun getSchoolStation(): StationDTO? = localDataCtrl.getMyPlace().school
    fun getWorkStation(): StationDTO? = localDataCtrl.getMyPlace().work

    /** The names the view models call the places by. */
    fun getHome(): StationDTO? = getHomeStation()
    /**
     * Each alias simply delegates to the matching station getter.
     */
    fun getHome2(): StationDTO? = getHomeStation()
    fun getWork2(): StationDTO? = getWorkStation()
    fun getSchool2(): StationDTO? = getSchoolStation()
}
