/*
 * SQLite helper for the database named by the db_name string resource at schema version 1. Because
 * onCreate and onUpgrade are empty, this helper creates and migrates no tables itself. It offers
 * one query for a station's coordinates, and a static AppUtils instance also serves as a lock
 * object.
 */
package app.bookmark;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.altezo.android.R;

import app.media.AppUtils;

public final class AdService extends SQLiteOpenHelper {
    public static final AppUtils cacheList = new AppUtils(8);
    /** The same lock under the name that the graph synchronizes on. */
    public static final Object lock = cacheList;
    public final Context context;
    public final String databaseName;


    public AdService(Context context) {
        super(context, context.getString(R.string.db_name), null, 1);
        this.context = context;
        this.databaseName = context.getString(R.string.db_name);
        // Opening here runs the helper's open path, including any onCreate or onUpgrade call, at
        // construction and not at the first query.
        getReadableDatabase();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns an open Cursor over latitude and longitude for the matching code, and the caller
     * must close it. If no row matches, the cursor is empty. String.valueOf binds a null code as
     * the text "null".
     */
    public final Cursor queryStationCoordinates(String stationCode) {
        String sql = "SELECT latitude,longitude FROM station WHERE code=?";
        return getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(stationCode)});
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
