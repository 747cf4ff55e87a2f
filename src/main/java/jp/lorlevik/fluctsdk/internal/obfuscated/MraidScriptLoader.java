/*
 * Returns the bundled MRAID JavaScript with a configuration string inserted. loadMraid reads the
 * raw resource fluctsdk_mraid in full, decodes it as UTF-8 and replaces every "%@" placeholder
 * with the given text. loadDefaultMraid uses "{}".
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;

import jp.lorlevik.fluctsdk.R;

/**
 * mraid.jsの文字列を読み込んでくるヨ
 */
public class MraidScriptLoader {

    private final Context context;

    public MraidScriptLoader(final Context context) {
        this.context = context;
    }

    public String loadDefaultMraid() {
        return this.loadMraid("{}");
    }

    /**
     * The resource is read again on every call. Any read or decoding failure is rethrown wrapped
     * in a RuntimeException.
     */
    public String loadMraid(final String mraidConf) {
        String mraidJs;
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final BufferedInputStream input = new BufferedInputStream(
                    this.context.getResources()
                            .openRawResource(R.raw.fluctsdk_mraid));

            try {
                for (int b = input.read(); b != -1; b = input.read()) {
                    bytes.write((byte) b);
                }
            } finally {
                // The stream is closed in finally, even when a read fails.
                input.close();
            }

            // Decoding happens only after the whole stream is buffered, so multi-byte UTF-8
            // characters are never split.
            mraidJs = bytes.toString("UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return mraidJs.replace("%@", mraidConf);
    }
}
