package jp.co.privonia.gnadsdk.internal.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.co.privonia.gnadsdk.common.GNSException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GNSImageRequestTaskTest {

    // An end card whose image can't be fetched leaves the image view empty and reports failure
    // 9001 to the player's listener.
    @Test
    public void unreachableEndCardReportsDownloadFailure() throws Exception {
        List<Integer> failures = new ArrayList<>();
        ImageView card = new ImageView(RuntimeEnvironment.getApplication());
        GNSImageRequestTask task = new GNSImageRequestTask(RuntimeEnvironment.getApplication());
        task.setUrl("https://127.0.0.1:1/endcard.png");
        task.setUiHandler(new Handler(Looper.getMainLooper()));
        task.setImageView(card);
        task.setListener(new GNSImageRequestTaskListener() {
            @Override
            public void onDownloadSuccess() {
                throw new AssertionError("nothing to download");
            }

            @Override
            public void onDownloadFailed(GNSException exception) {
                synchronized (failures) {
                    failures.add(exception.getCode());
                }
            }
        });
        task.run();
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            synchronized (failures) {
                if (!failures.isEmpty()) break;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        synchronized (failures) {
            assertEquals(List.of(9001), failures);
        }
        assertNull(card.getDrawable());
    }
}
