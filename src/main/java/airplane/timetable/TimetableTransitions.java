/*
 * Creates five ComposableLambda values once, in the static initializer. Each one pairs a fixed
 * integer key with a ListItemContent constant and passes false as its third argument.
 */
package airplane.timetable;

import app.collections2.ComposableLambda;

public abstract class TimetableTransitions {

    public static final ComposableLambda fadeInTransition;
    public static final ComposableLambda fadeOutTransition;
    public static final ComposableLambda scaleTransition;
    public static final ComposableLambda slideInTransition;
    public static final ComposableLambda slideOutTransition;

    static {
        // The constants are read while this class initializes, so ListItemContent must be loadable
        // at that point. Each field keeps the pairing shown here; changing a key or a constant
        // changes what that field wraps.
        ListItemContent listItemContent = ListItemContent.SPACER;
        slideInTransition = new ComposableLambda(184581138, listItemContent, false);
        ListItemContent listItemContent2 = ListItemContent.MYDATA_TITLE;
        slideOutTransition = new ComposableLambda(72672916, listItemContent2, false);
        ListItemContent listItemContent3 = ListItemContent.DIVIDER;
        fadeInTransition = new ComposableLambda(453837255, listItemContent3, false);
        ListItemContent listItemContent4 = ListItemContent.HISTORY_TITLE;
        fadeOutTransition = new ComposableLambda(-2130764843, listItemContent4, false);
        ListItemContent listItemContent5 = ListItemContent.EMPTY_STATE;
        scaleTransition = new ComposableLambda(-110147914, listItemContent5, false);
    }
}
