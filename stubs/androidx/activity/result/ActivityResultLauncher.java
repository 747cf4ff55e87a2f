// Stand-in, not first-commit code: androidx.activity's ActivityResultLauncher (an Android AAR that Maven can't
// resolve here). launch(input) hands the input to the launcher that rememberLauncherForActivityResult made.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public void launch(I input) {
        launch(input, null);
    }

    public abstract void launch(I input, Object options);

    public abstract void unregister();
}
