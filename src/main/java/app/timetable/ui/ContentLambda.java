package app.timetable.ui;

import U.e0_2;
import U.j0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds the values captured for TimetableComponents.content. The two state holders are kept as
 * holders so that their values are read each time this runs, not when this object is built.
 */
public final class ContentLambda implements Function2 {
    public final long version;
    public final String title;
    public final String subtitle;
    public final String label;
    public final e0_2 titleState;
    public final j0_2 colors;
    public final e0_2 itemsState;

    public ContentLambda(
        long version,
        String title,
        String subtitle,
        String label,
        e0_2 titleState,
        j0_2 colors,
        e0_2 itemsState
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
        U.n_2 composer = (U.n_2)o;
        int changed = ((Number)o1).intValue();
        U.r composerImpl;
        // When the low two bits of changed equal 2 and E() returns true, R() is called and nothing
        // is emitted. The cast to U.r happens only on that path.
        if ((changed & 3) == 2 && (composerImpl = (U.r)composer).E()) {
            composerImpl.R();
            return Unit.INSTANCE;
        }
        // The state values are read at this point, so each run passes their current contents. The
        // final argument is passed unchanged on every call.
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
