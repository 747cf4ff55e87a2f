package com.altezo.android.viewmodel

import android.os.Bundle
import com.altezo.android.model.route.EKNorikaeModel

// The route model's search parameters under the property names the view models read them by
// (the model keeps them as get/set functions over its string maps).
var EKNorikaeModel.transitParam: Bundle
    get() = getTransitParam()
    set(value) = setTransitParam(value)

var EKNorikaeModel.transitParamForPrice: Bundle
    get() = getTransitParamForPrice()
    set(value) = setTransitParamForPrice(value)

var EKNorikaeModel.showSuggest: Boolean
    get() = isShowSuggest
    set(value) { isShowSuggest = value }

val EKNorikaeModel.stationTo: com.altezo.android.model.StationDTO?
    get() = getStationTo()
