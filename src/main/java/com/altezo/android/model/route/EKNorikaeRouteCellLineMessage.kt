/*
 * Cell that joins its line messages into one text and lists the distinct names of their lines.
 */
package com.altezo.android.model.route

import java.io.Serializable

class EKNorikaeRouteCellLineMessage(
    private val lineMsgList: List<LineMsg>,
    var lineNameList: List<String>
) : EKNorikaeRouteCell(), Serializable {

    init {
        cellType = CELL_LINE_MESSAGE
    }

    val message: String
        get() {
            // The separator is empty before the first entry, so messages A and B become A, a blank
            // line, then B.
            var delimita = ""
            val sb = StringBuilder()
            lineMsgList.forEach {
                sb.append(delimita + it.t)
                delimita = "\n\n"
            }
            return sb.toString()
        }

    val name: String
        get() = lineNameList.distinct().joinToString("、")
}
