/*
 * Mutable holder for a route model and Int-keyed stations; both start null.
 */
package com.altezo.android.model

import com.altezo.android.model.route.EKNorikaeModel

import java.util.HashMap

data class FlowTransitResultData(
        var transitResultResume: EKNorikaeModel? = null,
        var stationTransitTopResume: HashMap<Int, StationDTO>? = null)
