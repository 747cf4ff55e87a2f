package ui.ime;

/**
 * Exposes ImeViewHolderFactory.factory under a second name, read once at class load.
 */
public abstract class DefaultInstances {
    public static final ImeViewHolderFactory defaultInstance;

    static {
        defaultInstance = ImeViewHolderFactory.factory;
    }
}
