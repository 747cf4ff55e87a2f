/*
 * Groups charge entries, a current fare, a cell index and a route cell line as one value.
 */
package com.altezo.android.model

import com.altezo.android.model.route.ChargeInfo
import com.altezo.android.model.route.EKNorikaeRouteCellLine

data class FareData(val chargeInfoList: List<ChargeInfo>,
                    val currentFare: Long,
                    val indexCell: Int,
                    val data: EKNorikaeRouteCellLine
)
