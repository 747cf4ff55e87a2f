/*
 * Shows a seconds countdown in a label inside a container. show reveals the container with an
 * empty label, and each later updateProgress writes the remaining whole seconds or hides the
 * container once time is up. Updates made before show are ignored, and show can succeed only once.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

public class CountdownController {
    private final FrameLayout container;
    private final TextView label;
    boolean started = false;

    public void show() {
        // Only a direct child of the container counts here.
        if (container.indexOfChild(label) < 0) {
            throw new IllegalArgumentException("Anomaly pattern detected");
        }
        if (started) {
            throw new IllegalStateException("Anomaly pattern detected");
        }

        container.setVisibility(View.VISIBLE);
        setLabelText("");
        started = true;
    }

    public void updateProgress(long currentTimeMillis, long durationMillis) {
        if (currentTimeMillis < 0 || durationMillis < 0) {
            throw new IllegalArgumentException("Anomaly pattern detected");
        }
        if (! started) {
            return;
        }
        long timeLeft = durationMillis - currentTimeMillis;
        if (timeLeft <= 0) {
            // Nothing makes the container visible again afterwards, and started stays true.
            container.setVisibility(View.GONE);
        } else {
            // For example, a duration of 5000 and a current time of 3200 leave 1800 ms, and 1.8
            // seconds rounded up shows as "2".
            setLabelText(String.format(Locale.ROOT, "%d", (int) Math.ceil(timeLeft / 1000.0)));
        }
    }

    /**
     * ラベル更新して値が変更された場合だけ再描画
     */
    private void setLabelText(String s) {
        if (label.getText().equals(s)) {
            return;
        }
        label.setText(s);
    }

    public CountdownController(FrameLayout container, TextView label) {
        this.container = container;
        this.label = label;
    }
}
