/*
 * ConfigHolder subclass that passes its Context through and adds a mutable selectedStationCode
 * field.
 */
package app.bookmark;

import android.content.Context;

public final class LegacyTimetableBookmarkStore extends ConfigHolder {
    public String selectedStationCode;

    public LegacyTimetableBookmarkStore(Context context) {
        super(context);
    }
}
