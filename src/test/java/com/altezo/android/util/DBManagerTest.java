/*
 * Installs the station SQL script with StationDb, then checks DBManager lookups: station codes by
 * name, company and line colour by id, station names by prefix, and the next weekday or holiday
 * from a Calendar, including across the month and year ends. Without the installed database, the
 * manager reports that it needs installing, its lookups return null and the system error flag is
 * set.
 */
package com.altezo.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void looksUpStationsCompaniesAndDays() throws Exception {
        // The install must happen before the DBManager is built; otherwise isNeedDbInstall reports
        // true, as in the last test.
        StationDb.install(context);
        DBManager db = new DBManager(context);
        assertFalse(db.isNeedDbInstall());

        assertEquals("22828", db.getStationCode("東京"));
        // An unknown name gives null, not an empty string.
        assertNull(db.getStationCode("どこにもない駅"));
        assertEquals("東京メトロ", db.getUnkoInfoCompany("4"));
        assertEquals("80C241", db.getRosenColor("1"));

        // names and readings both match from their start
        List<String> names = new ArrayList<String>();
        // Only one row begins with しん, and it is 新宿, matched by its reading rather than its
        // written name.
        Cursor cursor = db.getStationNameList("しん");
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        assertEquals(1, names.size());
        assertEquals("新宿", names.get(0));

        // Saturday 2026-12-19: the next weekday is Monday the 21st, the next holiday is Sunday the 20th
        Calendar saturday = Calendar.getInstance();
        // This five-argument Calendar.set keeps the current seconds and milliseconds, which the
        // day checks ignore.
        saturday.set(2026, Calendar.DECEMBER, 19, 10, 0);
        Calendar weekday = db.getNextWeekday(saturday);
        assertEquals(21, weekday.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.DECEMBER, weekday.get(Calendar.MONTH));
        // From a Saturday the next weekday is Monday and the next holiday is Sunday. Since the
        // search can return the given day itself, as the block below shows, Saturday counts as
        // neither a weekday nor a holiday.
        assertEquals(20, db.getNextHoliday(saturday).get(Calendar.DAY_OF_MONTH));

        // a national holiday on a weekday counts as a holiday: Monday 2026-11-23
        Calendar monday = Calendar.getInstance();
        monday.set(2026, Calendar.NOVEMBER, 23, 10, 0);
        // The given day can be its own answer: a holiday Monday is its own next holiday, while the
        // next weekday moves on to Tuesday.
        assertEquals(23, db.getNextHoliday(monday).get(Calendar.DAY_OF_MONTH));
        assertEquals(24, db.getNextWeekday(monday).get(Calendar.DAY_OF_MONTH));
        db.close();
    }

    @Test
    public void theFirstOfTheNextMonthIsTheNextWeekdayOrHoliday() throws Exception {
        StationDb.install(context);
        DBManager db = new DBManager(context);
        // Saturday 2027-01-30: Sunday the 31st, then Monday 2027-02-01
        Calendar saturday = Calendar.getInstance();
        saturday.set(2027, Calendar.JANUARY, 30, 10, 0);
        // The search passes the Sunday and carries into the next month.
        Calendar weekday = db.getNextWeekday(saturday);
        assertEquals(Calendar.FEBRUARY, weekday.get(Calendar.MONTH));
        assertEquals(1, weekday.get(Calendar.DAY_OF_MONTH));
        // Monday 2026-12-28: no holiday left in December, then New Year's Day 2027-01-01
        Calendar monday = Calendar.getInstance();
        monday.set(2026, Calendar.DECEMBER, 28, 10, 0);
        // The holiday search likewise carries past the year end, and the year field rolls over
        // with it.
        Calendar holiday = db.getNextHoliday(monday);
        assertEquals(2027, holiday.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, holiday.get(Calendar.MONTH));
        assertEquals(1, holiday.get(Calendar.DAY_OF_MONTH));
        db.close();
    }

    @Test
    public void missingDatabaseNeedsInstallAndFailsLookups() {
        DBManager db = new DBManager(context);
        assertTrue(db.isNeedDbInstall());
        assertNull(db.getStationCode("東京"));
        // isSystemError is static, so the flag set by the failed lookup is read through the class
        // rather than the instance.
        assertTrue(DBManager.isSystemError());
        db.close();
    }
}
