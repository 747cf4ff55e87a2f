/*
 * Kotlin two-argument function holding the values and state objects captured at construction. Each
 * invoke either skips the composer's current group or calls TimetableComponents.content with the
 * stored values, the current values of titleState and itemsState, and colors as a state object.
 */
package app.timetable.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;


import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final long version;
    public final String title;
    public final String subtitle;
    public final String label;
    public final MutableState titleState;
    public final MutableIntState colors;
    public final MutableState itemsState;

    public ContentLambda(
        long version,
        String title,
        String subtitle,
        String label,
        MutableState titleState,
        MutableIntState colors,
        MutableState itemsState
    ) {
        this.version = version;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.titleState = titleState;
        this.colors = colors;
        this.itemsState = itemsState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
        int changed = ((Number)o1).intValue();
        androidx.compose.runtime.Composer composerImpl;
        // When the low two bits of changed equal 2 and E() returns true, R() is called and nothing
        // is emitted. The cast to androidx.compose.runtime.Composer happens only on that path.
        if ((changed & 3) == 2 && (composerImpl = composer).getSkipping()) {
            // Example: changed = 6 gives 6 & 3 = 2, so when the composer reports getSkipping() as
            // true, it skips to the group end. changed = 7 gives 3, so content is called whatever
            // the composer reports.
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // titleState and itemsState are read here on each call and cast to String and List, while
        // colors is passed as the MutableIntState itself.
        TimetableComponents.content(
            version,
            title,
            subtitle,
            label,
            (String)titleState.getValue(),
            colors,
            (List)itemsState.getValue(),
            composer,
            196608
        );
        return Unit.INSTANCE;
    }
}
