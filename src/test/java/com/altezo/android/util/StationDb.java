/*
 * Runs the SQL script at stubs/server/stations-db.sql, a path relative to the working directory,
 * into the database file named by the db_name resource. Tests that call install before building a
 * DBManager find the tables already in place.
 */
package com.altezo.android.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.altezo.android.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Puts the station database that the stand-in server serves where DBManager opens it. */
public final class StationDb {
    private StationDb() {
    }

    public static void install(Context context) throws Exception {
        File file = context.getDatabasePath(context.getString(R.string.db_name));
        // The databases directory may not exist yet in a fresh test app, so it is created before
        // the file is opened.
        file.getParentFile().mkdirs();
        String script = new String(Files.readAllBytes(Paths.get("stubs/server/stations-db.sql")), StandardCharsets.UTF_8);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        StringBuilder statement = new StringBuilder();
        // Statements are gathered line by line and run once a line ends with a semicolon, so one
        // statement can span several lines. Lines starting with -- are skipped entirely.
        for (String line : script.split("\n")) {
            if (line.startsWith("--")) {
                continue;
            }
            statement.append(line).append('\n');
            if (line.trim().endsWith(";")) {
                db.execSQL(statement.toString());
                statement.setLength(0);
            }
        }
        db.close();
    }
}
