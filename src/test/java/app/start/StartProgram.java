package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.activity.compose.ComposeHost;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start, with Robolectric as its host (the README's start command runs it alone:
 * mvn test -Dtest=StartProgram [-Dactivity=CLASS]). It creates the application of the manifest,
 * launches the launcher activity (or the one named), lets its first screen load, prints what the
 * screen shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Activity activity = launch(System.getProperty("activity", ""));
        System.out.println("== " + activity.getClass().getName() + " shows:");
        for (String text : screenTexts(activity)) {
            System.out.println(text);
        }
        File png = new File("target/screen.png");
        ComposeHost host = ComposeHost.of(activity);
        if (host != null) {
            host.savePng(png);
            System.out.println("== screenshot: " + png.getAbsolutePath());
        }
    }

    /** Launches the named activity, or the manifest's launcher activity, and lets it settle. */
    public static Activity launch(String name) throws ClassNotFoundException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        if (name.isEmpty()) {
            Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(query, 0);
            name = found.get(0).activityInfo.name;
            intent = query.setClassName(context, name);
        } else {
            intent = new Intent().setClassName(context, name);
        }
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    /** The texts that the activity's screen shows: its Compose content's, else its views'. */
    public static List<String> screenTexts(Activity activity) {
        ComposeHost host = ComposeHost.of(activity);
        if (host != null) {
            return host.texts();
        }
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
