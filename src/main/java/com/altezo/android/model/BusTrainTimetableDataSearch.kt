/*
 * Holds a timetable search's codes, display names and timestamp; Java serialization skips
 * isCacheData, so it returns as false.
 */
package com.altezo.android.model

import java.io.Serializable

data class BusTrainTimetableDataSearch(
  var directionCode: String,
  var stationCode: String,
  var lineCode: String,
  var stationName: String,
  var stationDisplay: String,
  var lineName: String,
  var directionName: String,
  var dateTime: Long,
  @field:Transient
  var isCacheData: Boolean = false
) : Serializable
