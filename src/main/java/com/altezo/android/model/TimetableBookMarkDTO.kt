/*
 * A bookmark record for a timetable stop that converts to and from StationDTO. convertData copies
 * fields straight across from a StationDTO. parseData and the list helpers copy them back. With
 * isBus set, those helpers strip full-width bracketed segments from names, make the direction name
 * end with the direction resource text, and normalize the line name.
 */
package com.altezo.android.model

import app.AltezoApplication

import com.altezo.android.R

import app.history.AltezoUtils

data class TimetableBookMarkDTO(
    var displayName: String,
    var stationCode: String,
    var stationName: String,
    val directionCode: String? = null,
    val directionName: String? = null,
    val lineStationCode: String? = null,
    val lineCode: String? = null,
    val lineName: String? = null,
    val ruby: String? = null
): java.io.Serializable {

    val isBus: Boolean
        get() {
            // Bus stops are recognized only by a code of seven or more characters. The list
            // helpers take isBus as a parameter instead of reading this.
            return stationCode.length >= 7
        }

    companion object {

        /**
         * When isBus is false, every field passes through unchanged.
         */
        private fun parseData(dto: TimetableBookMarkDTO, isBus: Boolean = false): StationDTO {

            val name = if (isBus) {
                // The lazy pattern removes each bracketed pair on its own, so "A＜x＞B＜y＞" becomes
                // "AB" and not just "A".
                dto.stationName.replace("＜.*?＞".toRegex(), "")
            } else {
                dto.stationName
            }

            val code = dto.stationCode
            val directionCode = dto.directionCode

            val directionName =  if (isBus) {
                // A null direction name becomes empty, so the result is just the direction text.
                val buffer = dto.directionName ?: ""
                // 末尾に方面の文言が無い場合のみ付加する
                if (buffer.endsWith(AltezoApplication.instance?.getString(R.string.direction) ?: error("Context not initialized"))) {
                    buffer
                } else {
                    buffer + (AltezoApplication.instance?.getString(R.string.direction) ?: error("Context not initialized"))
                }
            } else {
                dto.directionName
            }

            val lineStationCode = dto.lineStationCode
            val lineCode = dto.lineCode

            val lineName = if (isBus) {
                // A null line name is normalized as an empty string.
                AltezoUtils.normalizeLineName(dto.lineName ?: "")
            } else {
                dto.lineName
            }

            val ruby = dto.ruby

            val displayName = if (isBus) {
                dto.displayName.replace("＜.*?＞".toRegex(), "")
            } else {
                dto.displayName
            }

            return StationDTO(
                name = name,
                code = code,
                ruby = ruby,
                directionCode = directionCode,
                directionName = directionName,
                lineStationCode = lineStationCode,
                lineCode = lineCode,
                lineName = lineName,
                displayName = displayName
            )
        }

        /**
         * A null displayName becomes an empty string, because this field is non-null.
         */
        fun convertData(data: StationDTO): TimetableBookMarkDTO {
            return TimetableBookMarkDTO(
                stationName = data.name,
                stationCode = data.code,
                directionCode = data.directionCode,
                directionName = data.directionName,
                lineStationCode = data.lineStationCode,
                lineCode = data.lineCode,
                lineName = data.lineName,
                ruby = data.ruby,
                displayName = data.displayName ?: ""
            )
        }

        fun List<TimetableBookMarkDTO?>.parseListData(isBus: Boolean = false): List<StationDTO> {
            val buffer: ArrayList<StationDTO> = arrayListOf()
            this.forEach {
                // Null entries are skipped, so the result can be shorter than the input but keeps
                // its order.
                if (it != null) {
                    buffer.add(parseData(dto = it, isBus = isBus))
                }
            }
            return buffer
        }

        /** The same conversion, called with the list as its first argument. */
        @JvmName("parseListOf")
        fun parseListData(list: List<TimetableBookMarkDTO?>, isBus: Boolean = false): List<StationDTO> = list.parseListData(isBus)

    }

}
