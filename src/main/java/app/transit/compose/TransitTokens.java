/*
 * Holds one shared composable lambda, built once at class load around HeaderItemContent.INSTANCE.
 */
package app.transit.compose;

import androidx.compose.runtime.internal.ComposableLambda;

/** @noinspection WeakerAccess*/
public abstract class TransitTokens {
    public static final ComposableLambda transitStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1858793076, false,  HeaderItemContent.INSTANCE);
}
