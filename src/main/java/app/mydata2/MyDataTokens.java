/*
 * Holds two shared composable lambdas, each built once at class load with a fixed key, created
 * untracked, and wrapping an instance taken from MyDataContentSlot.
 */
package app.mydata2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** @noinspection WeakerAccess*/
public abstract class MyDataTokens {
    public static final ComposableLambda primaryStyle        = ComposableLambdaKt.composableLambdaInstance(-478795936, false, MyDataContentSlot.INSTANCE.getEmptyInstance());
    public static final ComposableLambda secondaryStyle      = ComposableLambdaKt.composableLambdaInstance(148451854, false, MyDataContentSlot.INSTANCE.getSaveButtonInstance());
}
