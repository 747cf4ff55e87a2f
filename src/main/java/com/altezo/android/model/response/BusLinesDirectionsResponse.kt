/*
 * Wraps a BusLinesDTO under trainDoc, beside the inherited error fields.
 */
package com.altezo.android.model.response

import com.altezo.android.model.BusLinesDTO

class BusLinesDirectionsResponse(
        var trainDoc: BusLinesDTO? = null
) : BaseResponse()
