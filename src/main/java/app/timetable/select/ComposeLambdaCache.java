/*
 * Holds ten shared c0.m_2 instances, each built once in a static initializer from a distinct
 * integer key, one member of LazySpacerItems or TitleContentFactory, and false. Callers read the
 * public fields, and the abstract class has no instance members.
 */
package app.timetable.select;

import c0.m_2;

public abstract class ComposeLambdaCache {

    public static final m_2 stationDialogLambda;
    public static final m_2 stationEmptyLambda;
    public static final m_2 stationErrorLambda;
    public static final m_2 stationFooterLambda;
    public static final m_2 stationHeaderLambda;
    public static final m_2 stationLoadingLambda;
    public static final m_2 stationRowLambda;
    public static final m_2 stationSearchLambda;
    public static final m_2 stationSelectLambda;
    public static final m_2 stationToolbarLambda;

    static {
        // The assignment order differs from the declaration order. This does no harm because each
        // final field is set exactly once and none reads another. A field's name does not tell
        // which member it wraps; for example, stationRowLambda holds textPlaceholder.
        stationHeaderLambda = new m_2(-879219844, LazySpacerItems.spacer50, false);
        stationRowLambda = new m_2(-1260836684, LazySpacerItems.textPlaceholder, false);
        stationFooterLambda = new m_2(-1637386454, TitleContentFactory.contentFirst, false);
        stationEmptyLambda = new m_2(1647247893, LazySpacerItems.circularProgress, false);
        stationErrorLambda = new m_2(1732333363, LazySpacerItems.emptyState, false);
        stationLoadingLambda = new m_2(-441947161, TitleContentFactory.timetableTitle, false);
        stationSearchLambda = new m_2(930055196, LazySpacerItems.progressWithSpacer8, false);
        stationSelectLambda = new m_2(-1731910077, TitleContentFactory.contentSecond, false);
        stationDialogLambda = new m_2(1344223608, LazySpacerItems.progressPlain, false);
        stationToolbarLambda = new m_2(220951097, TitleContentFactory.mydataTitle, false);
    }
}
