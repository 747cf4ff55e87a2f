/*
 * Holds travel data from two sources, each null until set.
 */
package com.altezo.android.model.response

class TravelDataResponse: BaseResponse() {
    var navitime: NavitaimeTravelResponse? = null
    var torvofen: TorvofenTravelResponse? = null
}
