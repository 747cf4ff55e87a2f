/*
 * Builds five static ComposableLambda objects once, during class initialization, each wrapping the
 * row content of a LazyItemContent made for one item kind. Each call passes a fixed integer key
 * and false for tracking, so the instances are shared by every caller that reads these fields.
 */
package app.torvofen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TimetableIcons {
    public static final ComposableLambda iconActive;
    public static final ComposableLambda iconDisabled;
    public static final ComposableLambda iconLarge;
    public static final ComposableLambda iconPressed;
    public static final ComposableLambda iconSmall;

    static {
        LazyItemContent lazyItemContent = new LazyItemContent(LazyItemContent.SPACER_ITEM);
        // Field names do not follow item kinds: iconSmall wraps SPACER_ITEM, iconLarge
        // MY_DATA_TITLE_ITEM, iconDisabled NO_REGISTERED_DATA_ITEM, iconActive HISTORY_TITLE_ITEM
        // and iconPressed EMPTY_HISTORY_ITEM.
        iconSmall = ComposableLambdaKt.composableLambdaInstance(1109961375, false, lazyItemContent.getRow());
        LazyItemContent lazyItemContent2 = new LazyItemContent(LazyItemContent.MY_DATA_TITLE_ITEM);
        iconLarge = ComposableLambdaKt.composableLambdaInstance(1573298397, false, lazyItemContent2.getRow());
        LazyItemContent lazyItemContent3 = new LazyItemContent(LazyItemContent.NO_REGISTERED_DATA_ITEM);
        iconDisabled = ComposableLambdaKt.composableLambdaInstance(-775297621, false, lazyItemContent3.getRow());
        LazyItemContent lazyItemContent4 = new LazyItemContent(LazyItemContent.HISTORY_TITLE_ITEM);
        iconActive = ComposableLambdaKt.composableLambdaInstance(1804966908, false, lazyItemContent4.getRow());
        LazyItemContent lazyItemContent5 = new LazyItemContent(LazyItemContent.EMPTY_HISTORY_ITEM);
        iconPressed = ComposableLambdaKt.composableLambdaInstance(438747740, false, lazyItemContent5.getRow());
    }
}
