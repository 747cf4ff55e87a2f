/*
 * Plain value of three strings; only carNumber may be null.
 */
package com.altezo.android.model

data class GateInfoData(val numberOfCarInfo: String, val positionNumber: String, val carNumber: String?)
