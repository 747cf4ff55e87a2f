/*
 * Parses a fixed timetable reply with Gson into BusTimetableResponse and checks what the accessors
 * derive from it: the status check, the rows and header picked by week pattern, formatted times,
 * station names and first-train flags. Another test writes a BusMultiTimeTableModel through Java
 * serialization and reads it back, showing it can be kept as saved state. Each test parses its own
 * JSON, so no state passes between tests.
 */
package com.altezo.android.model.response

import com.altezo.android.model.timetable.busmultitimetable.BusMultiTimeTableModel
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A timetable reply as the server sends it, read through the app's own models. */
@RunWith(RobolectricTestRunner::class)
class BusTimetableResponseTest {

    /**
     * Two timetables sit in one list, and the holiday one comes first, so a lookup by week pattern
     * has to skip it rather than take the first entry. The weekday rows name their stop once by
     * stationName and once by name, and only the first of them carries a trainNote.
     */
    private val reply = """
        {"trainDoc": {"A": {"status": "0"}, "timetableList": {"timetable": [
          {"timetableInfo": {"weekPattern": "holiday", "stationFrom": {"A": {"code": "1001"}, "name": "Holiday stop"}},
           "timetableDataList": {"timetableData": [{"stationTo": {"time": {"hour": "9", "min": "0"}}}]}},
          {"timetableInfo": {"weekPattern": "weekday", "stationFrom": {"A": {"code": "1002"}, "name": "Station front"},
                             "line": {"name": "Line 1"}},
           "timetableDataList": {"timetableData": [
             {"trainNote": "始発", "stationTo": {"stationName": "Terminal", "time": {"hour": "7", "min": "5"}}},
             {"stationTo": {"name": "Depot", "time": {"hour": "23", "min": "40"}}}]}}]}}}
    """.trimIndent()

    @Test
    fun weekdayRowsComeFromTheMatchingTimetable() {
        val response = Gson().fromJson(reply, BusTimetableResponse::class.java)
        // Status "0" under trainDoc.A passes isResultOk; the second test shows that "1" and a
        // missing trainDoc both fail it.
        assertTrue(response.isResultOk())

        val list = response.trainDoc!!.timetableList!!
        val rows = list.getListTimetableData("weekday")!!
        // Minutes are padded to two digits but hours are not: hour 7 and min 5 read "7:05", and
        // hour 23 and min 40 read "23:40".
        assertEquals(listOf("7:05", "23:40"), rows.map { it!!.getTime() })
        // name() returns the stop whether the JSON gives it as stationName or as name.
        assertEquals(listOf("Terminal", "Depot"), rows.map { it!!.stationTo!!.name() })
        // Only the row whose trainNote is "始発" reads as a first train; a row with no note reads
        // false.
        assertEquals(listOf(true, false), rows.map { it!!.isFirstTrain() })

        val info = list.getListTimetableInfo("weekday")!!
        // The header also comes from the weekday timetable, so its code is 1002 and not the
        // holiday entry's 1001.
        assertEquals("1002", info.stationCode())
        assertEquals("Line 1", info.lineName())
    }

    @Test
    fun failedStatusAndUnknownWeekPatternGiveNothing() {
        val failed = Gson().fromJson("""{"trainDoc": {"A": {"status": "1"}}}""", BusTimetableResponse::class.java)
        assertFalse(failed.isResultOk())
        // An empty object has no trainDoc at all, and isResultOk returns false for it rather than
        // throwing.
        assertFalse(Gson().fromJson("{}", BusTimetableResponse::class.java).isResultOk())

        val list = Gson().fromJson(reply, BusTimetableResponse::class.java).trainDoc!!.timetableList!!
        // A week pattern that no timetable carries gives null, not an empty list.
        assertNull(list.getListTimetableData("saturday"))
    }

    @Test
    fun anEmptyTimetableListOrSectionCodeListFallsBack() {
        // a list present but empty: no station rather than a crash
        assertNull(Gson().fromJson("""{"trainDoc": {"timetableList": {"timetable": []}}}""", BusTimetableResponse::class.java).trainDoc!!.stationDTO)
        // an empty unified section list leaves the line's own code
        val line = """{"trainDoc": {"timetableList": {"timetable": [{"timetableInfo":
            {"line": {"code": "L1", "uniLineSectionCodeList": {"uniLineSectionCode": []}}}}]}}}"""
        assertEquals("L1", Gson().fromJson(line, BusTimetableResponse::class.java).trainDoc!!.stationDTO!!.lineCode)
    }

    @Test
    fun aMultiTimetableReplyIsKeptAsSavedStateAndReadBack() {
        val model = Gson().fromJson("""{"trainDoc": {"A": {"status": "0"}}}""", BusMultiTimeTableModel::class.java)
        // ObjectOutputStream needs the model and every object it holds to be Serializable. The
        // status read back shows that the nested trainDoc and statusInfo survived the round trip.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(model) }.toByteArray()
        val back = ObjectInputStream(ByteArrayInputStream(bytes)).readObject() as BusMultiTimeTableModel
        assertEquals("0", back.trainDoc.statusInfo.status)
    }
}
