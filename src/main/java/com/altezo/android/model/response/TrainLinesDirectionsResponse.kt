/*
 * Response wrapping a single nullable line direction train document.
 */
package com.altezo.android.model.response

import com.altezo.android.model.LineDirectionTrainDocDTO

class TrainLinesDirectionsResponse(
    var trainDoc: LineDirectionTrainDocDTO? = null
) : BaseResponse()
