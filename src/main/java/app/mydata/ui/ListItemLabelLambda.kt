/*
 * Maps a list position to a label or value according to a fixed case index: cases 0–3 prefix the
 * element's string form with a constant tag, case 4 joins the position with a station code, and
 * every other index reads an option value.
 */
package app.mydata.ui

import com.altezo.android.model.SelectOptionData
import com.altezo.android.model.StationDTO

class ListItemLabelLambda(
    val histories: List<*>,
    val caseIndex: Int
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        when (caseIndex) {
            0 -> return "book_mark_data_" + histories[i]
            1 -> return "book_mark_data_" + histories[i]
            2 -> return "book_mark_data_" + histories[i]
            3 -> return "book_mark_data_" + histories[i]
            // The casts throw if the element is another type; for example, i = 2 yields "2 - "
            // followed by that station's code.
            4 -> return (i.toString() + " - " + (histories[i] as StationDTO).code)
            5 -> return (histories[i] as SelectOptionData).value
            else -> return (histories[i] as SelectOptionData).value
        }
    }
}
