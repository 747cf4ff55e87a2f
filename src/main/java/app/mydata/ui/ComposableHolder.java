package app.mydata.ui;

import app.collections2.ComposableLambda;

public abstract class ComposableHolder {

    /**
     * One shared instance, so every use gets the same lambda object.
     */
    public static final ComposableLambda arrowIcon = new ComposableLambda(1814577373, ArrowIconLambda.INSTANCE, false);
}
