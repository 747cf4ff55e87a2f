/*
 * Holds shared ComposableLambda wrappers, each built once at class initialization around one
 * LazyItemContent item or one of the two ArrowIconComposable singletons, with its own distinct
 * integer key and a false flag. Every reference to a constant reuses the same wrapper rather than
 * building a new one.
 */
package app.timetable;

import lambdas.ComposableLambda;

public abstract class ComposableLambdas {

    public static final ComposableLambda SPACER_18 = new ComposableLambda(
        -661923777,
        LazyItemContent.ITEM_SPACER_18,
        false
    );
    public static final ComposableLambda SPACER_12_A = new ComposableLambda(
        1848802311,
        LazyItemContent.ITEM_SPACER_12_A,
        false
    );
    public static final ComposableLambda SPACER_12_B = new ComposableLambda(
        -542501307,
        LazyItemContent.ITEM_SPACER_12_B,
        false
    );
    public static final ComposableLambda SPACER_12_C = new ComposableLambda(
        1361162371,
        LazyItemContent.ITEM_SPACER_12_C,
        false
    );
    public static final ComposableLambda MY_DATA_HEADER = new ComposableLambda(
        -1981973086,
        LazyItemContent.HEADER_MY_DATA,
        false
    );
    public static final ComposableLambda DIVIDER_B = new ComposableLambda(
        -1055612919,
        LazyItemContent.ITEM_DIVIDER_B,
        false
    );
    /**
     * Wraps the kind-0 body that draws ic_arrow_blue; ARROW_ICON below wraps the body that draws
     * ic_arrow.
     */
    public static final ComposableLambda BLUE_ARROW_ICON = new ComposableLambda(
        -482232433,
        ArrowIconComposable.BLUE_ARROW,
        false
    );
    public static final ComposableLambda HISTORY_HEADER = new ComposableLambda(
        -1030141247,
        LazyItemContent.HEADER_HISTORY,
        false
    );
    public static final ComposableLambda ARROW_ICON = new ComposableLambda(
        2003132764,
        ArrowIconComposable.ARROW,
        false
    );
    public static final ComposableLambda DIVIDER_A = new ComposableLambda(
        1617185220,
        LazyItemContent.ITEM_DIVIDER_A,
        false
    );
    public static final ComposableLambda SPACER_100 = new ComposableLambda(
        -78309408,
        LazyItemContent.ITEM_SPACER_100,
        false
    );
}
