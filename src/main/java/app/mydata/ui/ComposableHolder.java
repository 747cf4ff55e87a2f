package app.mydata.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {

    /**
     * One shared instance, so every use gets the same lambda object.
     */
    public static final ComposableLambda arrowIcon = ComposableLambdaKt.composableLambdaInstance(1814577373, false, ArrowIconLambda.INSTANCE);
}
