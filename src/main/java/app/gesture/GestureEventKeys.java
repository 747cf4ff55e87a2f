/*
 * Exposes one ComposableLambda, defaultKey, which pairs a fixed integer key with
 * GestureKeyDefaults.defaultKey and passes false as its third argument.
 */
package app.gesture;

import app.collections2.ComposableLambda;

public abstract class GestureEventKeys {

    public static final ComposableLambda defaultKey;

    static {
        // These constructions run once, in the order written, when the class first initializes.
        new ComposableLambda(1855577858, GestureKeySet.keyOne, false);
        new ComposableLambda(-1844452935, GestureKeySet.keyTwo, false);
        new ComposableLambda(1838583389, GestureKeySet.keyThree, false);
        defaultKey = new ComposableLambda(-1488137589, GestureKeyDefaults.defaultKey, false);
        new ComposableLambda(-1805681438, GestureKeySet.keyFour, false);
        new ComposableLambda(2120193241, GestureKeySet.keyZero, false);
        new ComposableLambda(2096991357, GestureKeySet.keyFive, false);
        new ComposableLambda(-1123153109, GestureKeyDefaults.fallbackKey, false);
    }
}
