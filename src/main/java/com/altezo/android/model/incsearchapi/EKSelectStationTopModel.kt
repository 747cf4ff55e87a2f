/*
 * Builds the ordered cell list for a station-selection top screen. The cells come from string
 * resources, the favorite-station repository, the recent-station repository and the member status,
 * and they vary by an integer search type. setData clears and refills searchList, while get and
 * size only read it, so indices are valid only after setData and below size(). The list holds an
 * optional heading, then a bookmark section when the status is not 0, then a block used only by
 * type 7, then the recent section, which is always present.
 */
package com.altezo.android.model.incsearchapi

import android.content.Context
import appdata.EidManager
import appdata.FavoriteStationRepository
import appdata.RecentStationRepository
import com.altezo.android.R
import com.altezo.android.model.mydata.EKStationBookMarkModel

open class EKSelectStationTopModel {
    /**
     * Holds two kinds of cells: EKSelectStationTopCellNomal with a title and an integer code, and
     * EKSelectStationTopCellStation with an integer code and a station model.
     */
    protected var searchList = mutableListOf<EKSelectStationTopCell>()

    operator fun get(index: Int): EKSelectStationTopCell {
        return searchList[index]
    }

    fun size(): Int {
        return this.searchList.size
    }

    fun setData(context: Context, incsearchtype: Int) {
        val authInfo = EidManager.getInstance(context)
        // Clearing first lets repeated calls replace the list instead of appending a second copy.
        this.searchList.clear()
        var titlestr = context.getString(R.string.select_near_station)
        // Types 7 and 11 get no leading heading, and every other type gets one with code 1. For
        // types 1 and 2 its text becomes the map title when the app's package name equals the
        // packagename resource.
        if (incsearchtype != 7 && incsearchtype != 11) {
            if (incsearchtype == 1 || incsearchtype == 2) {
                if (context.packageName == context.getString(R.string.altezo_app_packagename)) {
                    titlestr = context.getString(R.string.location_map_title)
                } else {
                    titlestr = context.getString(R.string.select_near_station)
                }
            }
            this.searchList.add(EKSelectStationTopCellNomal(titlestr, 1))
        }
        val stationBookMarkModels = FavoriteStationRepository.getInstance(context).getStationList()
        val iloginState = authInfo.getMemberStatus()
        // A null status is treated like any non-zero one; only status 0 skips the bookmark
        // section.
        if (iloginState == null || iloginState != 0) {
            val bookmarktitle = if (incsearchtype == 0) {
                context.getString(R.string.reserveoftrain_select_station_title)
            } else {
                if (incsearchtype == 3 || incsearchtype == 4 || incsearchtype == 5) {
                    context.getString(R.string.select_station_airport_bookmark)
                } else {
                    context.getString(R.string.select_station_bookmark)
                }
            }
            this.searchList.add(EKSelectStationTopCellNomal(bookmarktitle, 0))
            if (stationBookMarkModels != null && 0 != stationBookMarkModels.size) {
                val tmpStationBookMarkList = ArrayList<EKStationBookMarkModel>()
                for (Item in stationBookMarkModels) {
                    // Types 1, 2 and 7 keep every entry. Other types drop entries with a null
                    // stationCode, and types 11, 3, 4 and 5 also drop codes of 7 or more
                    // characters, so a 7-character code is dropped for type 3 but kept for type 0.
                    if (incsearchtype == 1 || incsearchtype == 2 || incsearchtype == 7) {
                        tmpStationBookMarkList.add(Item)
                    } else {
                        if (Item.stationCode != null && !((incsearchtype == 11 || incsearchtype == 3 || incsearchtype == 4 || incsearchtype == 5)
                                    && Item.stationCode!!.length >= 7)
                        ) {
                            tmpStationBookMarkList.add(Item)
                        }
                    }
                }
                // Kept bookmarks become station cells with code 2, in repository order. If
                // filtering removes all of them, the section has only its heading, because the
                // empty message depends on the unfiltered list.
                tmpStationBookMarkList.mapTo(
                    ArrayList<EKSelectStationTopCellStation>(
                        tmpStationBookMarkList.size
                    )
                ) { EKSelectStationTopCellStation(2, it) }.forEach { this.searchList.add(it) }
            } else {
                val no_bookmarktitle = if (incsearchtype == 0) {
                    context.getString(R.string.reserveoftrain_no_booking_bookmark)
                } else {
                    if (incsearchtype == 3 || incsearchtype == 4 || incsearchtype == 5) {
                        context.getString(R.string.select_station_no_airport_bookmark)
                    } else {
                        context.getString(R.string.select_station_no_bookmark)
                    }
                }
                this.searchList.add(EKSelectStationTopCellNomal(no_bookmarktitle, 5))
            }
        } else if (incsearchtype == 7) {
            this.searchList.add(EKSelectStationTopCellNomal(context.getString(R.string.select_station_attention), 6))
        }
        if (incsearchtype == 7) {
            this.searchList.add(EKSelectStationTopCellNomal(context.getString(R.string.select_station_jingle_home), 0))
            // Type 7 shows only the first stored bookmark, with code 4, without the stationCode
            // filter and whatever the status.
            if (stationBookMarkModels!!.size == 0) {
                this.searchList.add(EKSelectStationTopCellNomal(context.getString(R.string.select_station_no_jingle_home_regist), 5))
            } else {
                this.searchList.add(EKSelectStationTopCellStation(4, stationBookMarkModels[0]))
            }
        }

        this.searchList.add(EKSelectStationTopCellNomal(context.getString(R.string.select_station_recent), 0))

        val stationRecentList = RecentStationRepository.getInstance(context).getStationList()
        if (stationRecentList != null && 0 != stationRecentList.size) {
            val tmpStationRecentList = ArrayList<EKStationBookMarkModel>()
            // Same filter as for bookmarks; recent stations become cells with code 3.
            for (Item in stationRecentList) {
                if (incsearchtype == 1 || incsearchtype == 2 || incsearchtype == 7) {
                    tmpStationRecentList.add(Item)
                } else {
                    if (Item.stationCode != null && !((incsearchtype == 11 || incsearchtype == 3 || incsearchtype == 4 || incsearchtype == 5)
                                && Item.stationCode!!.length >= 7)
                    ) {
                        tmpStationRecentList.add(Item)
                    }
                }
            }
            val itemlist = ArrayList<EKSelectStationTopCellStation>(tmpStationRecentList.size)
            for (Item in tmpStationRecentList) {
                itemlist.add(EKSelectStationTopCellStation(3, Item))
            }
            for (Item in itemlist) {
                this.searchList.add(Item)
            }
        } else {
            // The no-recent message (code 5) appears only when the repository list is null or
            // empty, not when filtering empties it.
            this.searchList.add(EKSelectStationTopCellNomal(context.getString(R.string.select_station_no_recent_regist), 5))
        }
    }
}
