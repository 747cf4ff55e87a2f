/*
 * Holds fourteen shared c0.m_2 instances. Each is built once in a static initializer from a
 * distinct integer key, one member of LazySpacerItems or TitleContentFactory, and false. Callers
 * read the public fields directly, and the abstract class has no instance members.
 */
package app.timetable.select;

import c0.m_2;

public abstract class ButtonLambdaCache {

    public static final m_2 primaryButtonLambda;
    public static final m_2 secondaryButtonLambda;
    public static final m_2 cancelButtonLambda;
    public static final m_2 confirmButtonLambda;
    public static final m_2 deleteButtonLambda;
    public static final m_2 editButtonLambda;
    public static final m_2 saveButtonLambda;
    public static final m_2 backButtonLambda;
    public static final m_2 nextButtonLambda;
    public static final m_2 closeButtonLambda;
    public static final m_2 searchButtonLambda;
    public static final m_2 refreshButtonLambda;
    public static final m_2 shareButtonLambda;
    public static final m_2 moreButtonLambda;

    static {
        // The JVM runs this block once, when the class is first initialized, so every reader of a
        // field gets the same object. Each field wraps the member named on its own line whatever
        // the field is called; for example, primaryButtonLambda wraps iconWithSpacing.
        primaryButtonLambda = new m_2(1720319889, LazySpacerItems.iconWithSpacing, false);
        secondaryButtonLambda = new m_2(893543483, TitleContentFactory.mydataTitleAlt, false);
        cancelButtonLambda = new m_2(-1671431568, LazySpacerItems.imageWithSpacer12, false);
        confirmButtonLambda = new m_2(-1056577114, TitleContentFactory.contentFourth, false);
        deleteButtonLambda = new m_2(-1289268389, LazySpacerItems.imageD, false);
        editButtonLambda = new m_2(-768215729, LazySpacerItems.spacer24, false);
        saveButtonLambda = new m_2(-1594992135, TitleContentFactory.timetableTitleAlt, false);
        backButtonLambda = new m_2(135000110, LazySpacerItems.imageWithSpacer8, false);
        nextButtonLambda = new m_2(612412800, TitleContentFactory.contentFifth, false);
        closeButtonLambda = new m_2(-546060939, LazySpacerItems.iconImageI, false);
        searchButtonLambda = new m_2(1038215949, LazySpacerItems.iconRowAlt, false);
        refreshButtonLambda = new m_2(1736983995, TitleContentFactory.contentThird, false);
        shareButtonLambda = new m_2(578510256, LazySpacerItems.imageL, false);
        moreButtonLambda = new m_2(-1450319669, LazySpacerItems.spacer16, false);
    }
}
