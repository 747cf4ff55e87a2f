package actions

import com.altezo.android.model.AirplaneTimetableDataSave
import com.altezo.android.model.StationDTO
import com.altezo.android.model.TorvofenTimetableDataSave

/**
 * What the my-data screen's rows report back to the screen that lists them: add to my data and the rows'
 * second and third actions, and the saved Torvofen timetables' open, select, delete and edit.
 */
interface AdResult {
    fun onAddToMyDataClick()

    fun onSecondActionClick()

    fun onThirdActionClick()

    fun onClickTorvofenTimetable(data: TorvofenTimetableDataSave)

    fun selectTorvofenTimetable(data: TorvofenTimetableDataSave)

    fun onClickDeleteTorvofenTimetable(data: TorvofenTimetableDataSave)

    fun onClickEditTorvofenTimetable(data: TorvofenTimetableDataSave)

    /** The saved stations' rows: open (select), remove, edit and the detail. */
    fun onSelect(station: StationDTO)

    fun onRemove(station: StationDTO)

    fun onEdit(station: StationDTO)

    fun onDetail(station: StationDTO)

    /** The saved airplane timetables' rows: open, edit, delete and the long press. */
    fun onBookmarkClick(data: AirplaneTimetableDataSave)

    fun onBookmarkEdit(data: AirplaneTimetableDataSave)

    fun onBookmarkDelete(data: AirplaneTimetableDataSave)

    fun onBookmarkLongClick(data: AirplaneTimetableDataSave)
}
