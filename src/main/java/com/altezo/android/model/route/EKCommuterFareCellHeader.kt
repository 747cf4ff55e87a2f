/*
 * Header row of the commuter fare list that sets CELL_HEADER. It can also report a school level by
 * matching its title against string resources read through AdViewRenderer.application.
 */
package com.altezo.android.model.route

import app.AdViewRenderer
import com.altezo.android.R
import java.io.Serializable

// タイトル用Cell
class EKCommuterFareCellHeader(val title: String) : EKCommuterFareCell(), Serializable {

    init {
        cellType = CELL_HEADER
    }

    // 0: college, 1: high school, 2: junior high school, 3: elementary school, -1: none
    fun typeSchoolLevel(): Int {
        // Checks run in this order and the first match wins, so a title containing both the high
        // school and junior high school strings returns 1.
        return when {
            title.contains(resourceString(R.string.college)) -> 0

            title.contains(resourceString(R.string.high_school)) -> 1

            title.contains(resourceString(R.string.junior_high_school)) -> 2

            title.contains(resourceString(R.string.elementary_school)) -> 3

            else -> -1
        }
    }

    /**
     * Throws IllegalStateException while AdViewRenderer.application is null, so typeSchoolLevel
     * needs that application to be set first.
     */
    private fun resourceString(id: Int): String =
        AdViewRenderer.application?.getString(id) ?: throw IllegalStateException("Context not initialized")

}
