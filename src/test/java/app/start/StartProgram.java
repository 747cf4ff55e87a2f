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
import com.altezo.android.Screens;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StandInServer;

/**
 * The program's start, with Robolectric as its host (the README's start command runs it alone:
 * mvn test -Dtest=StartProgram [-Dactivity=CLASS] [-Dlink=URI], the link opening the activity as a VIEW intent). It starts the stand-in server at api_base_url,
 * creates the application of the manifest, launches the launcher activity (or the one named; where
 * that one hands on to another and finishes, the one started), lets its first screen load from the
 * server, prints what the screen shows and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        StandInServer server = Screens.server();
        try {
            show(launch(System.getProperty("activity", "")));
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity) throws Exception {
        activity = handedOn(activity);
        waitForScreen(activity);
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
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(link));
        }
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return activity;
    }

    /** Where the activity started another one and finished (a shortcut, a link), that one, launched. */
    private static Activity handedOn(Activity activity) throws ClassNotFoundException {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        while (activity.isFinishing() && next != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            next = shadowOf(activity).peekNextStartedActivity();
        }
        return activity;
    }

    /**
     * Runs the main looper, its clock going with real time, until the screen has loaded from the server: its texts have
     * stayed the same for three seconds (twenty at the most).
     */
    private static void waitForScreen(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        long stableSince = System.currentTimeMillis();
        List<String> last = screenTexts(activity);
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 3_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            List<String> now = screenTexts(activity);
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            }
        }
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
