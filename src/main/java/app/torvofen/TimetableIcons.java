package app.torvofen;

import app.collections2.ComposableLambda;

/**
 * Each field wraps one LazyItemContent constant and is built once when the class loads. Field
 * names do not match the wrapped items; for example, iconSmall wraps SPACER_ITEM.
 */
public abstract class TimetableIcons {
    public static final ComposableLambda iconActive;
    public static final ComposableLambda iconDisabled;
    public static final ComposableLambda iconLarge;
    public static final ComposableLambda iconPressed;
    public static final ComposableLambda iconSmall;

    static {
        LazyItemContent lazyItemContent = LazyItemContent.SPACER_ITEM;
        iconSmall = new ComposableLambda(1109961375, lazyItemContent, false);
        LazyItemContent lazyItemContent2 = LazyItemContent.MY_DATA_TITLE_ITEM;
        iconLarge = new ComposableLambda(1573298397, lazyItemContent2, false);
        LazyItemContent lazyItemContent3 = LazyItemContent.DIVIDER_ITEM;
        iconDisabled = new ComposableLambda(-775297621, lazyItemContent3, false);
        LazyItemContent lazyItemContent4 = LazyItemContent.HISTORY_TITLE_ITEM;
        iconActive = new ComposableLambda(1804966908, lazyItemContent4, false);
        LazyItemContent lazyItemContent5 = LazyItemContent.EMPTY_HISTORY_ITEM;
        iconPressed = new ComposableLambda(438747740, lazyItemContent5, false);
    }
}
