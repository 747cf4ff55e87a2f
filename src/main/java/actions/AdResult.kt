package actions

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
}
