/*
 * Groups three optional StationDTO slots; each stays null until it is assigned.
 */
package com.altezo.android.model

class MyPlaceDTO {
    var home: StationDTO? = null
    var school: StationDTO? = null
    var work: StationDTO? = null
}
