package com.altezo.android.util;

import android.content.Context;

import com.altezo.android.R;

import server.AltezoServer;

/** Puts the station database that the stand-in server serves where DBManager opens it. */
public final class StationDb {
    private StationDb() {
    }

    public static void install(Context context) throws Exception {
        AltezoServer.buildDatabase(context.getDatabasePath(context.getString(R.string.db_name)));
    }
}
