/*
 * Builds a complete HTML page as one string that displays an ad through a JavaScript ad script.
 * The request JSON, the given script, the sizes and optional targeting are concatenated directly
 * into the markup. The page defines a debug environment flag and runs the supplied script. It then
 * includes an external script and pushes a command that configures the ad and displays it for the
 * group.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import jp.lorlevik.fluctsdk.shared.LogWriter;

/**
 * formatLog returns the page instead of writing a log; only the request JSON is sent to the
 * LogWriter, as a debug line.
 */
public class AdHtmlGenerator implements EventLogFormatter {

    private static final String TAG = "i";

    @Override
    public String formatLog(String groupId, String unitId, AdRequest2 adRequest2, String js, int width, final int w, final int h, String bulk, LogWriter logWriter) {
        // 広告リクエストJsonをそのまま利用。
        final String dlvParams = adRequest2.toString();
        logWriter.debug(TAG, "DlvParams: `" + dlvParams + "`");

        // width sets only the viewport width, while w and h become the ad size; width 320, w 300
        // and h 250 give viewport width=320 and enableFeaturesForSDK({width: 300, height: 250}).
        final String width_ = String.valueOf(width);
        // height_ holds the unit id: it names the div class and is the key of the map passed to
        // loadByGroupAndDisplay, so unit u1 yields class lorlevik-unit-u1 and {u1:
        // ".lorlevik-unit-u1"}.
        final String height_ = unitId;
        final String debug = (SdkDebugConfig.isDebugEnabled()) ? "true" : "false";
        String sdkScript = js;
        final String adWidth = String.valueOf(w);
        final String adHeight = String.valueOf(h);
        // A null bulk emits no targeting call; otherwise bulk is inserted verbatim as the argument
        // of setTargetingBulk, so it must already be a valid JavaScript expression.
        String formatTargetingBulk = bulk == null ? "" : ("cmd.setTargetingBulk(" + bulk + ");");

        // Inline scripts run in document order, so lorlevikSdkEnv is already defined when
        // sdkScript executes.
        return (
                "<!DOCTYPE html>" +
                "<html><head>" +
                "  <meta name=\"viewport\" content=\"width=" + width_ + ", initial-scale=1.0, user-scalable=no\"/>" +
                "</head><body style=\"padding: 0; margin: 0; overflow: hidden;\">" +
                "  <div class=\"lorlevik-unit-" + height_ + "\" style=\"overflow: hidden;\"></div>" +
                "  <script type=\"text/javascript\">" +
                "    window.lorlevikSdkEnv = {'isDebug': " + debug + "};" +
                "  </script>" +
                "  <script type=\"text/javascript\">" + sdkScript + "" +
                "  </script>" +
                "  <script type=\"text/javascript\" src=\"https://ads.example/p.js\"></script>" +
                "  <script type=\"text/javascript\">" +
                "    lorlevikAdScript.cmd.push(function (cmd) {" +
                "      cmd.lorlevikSDK.enableFeaturesForSDK({width: " + adWidth + ", height: " + adHeight + "});" +
                "      cmd.setConfig({dlvParams: " + dlvParams + "});" +
                "      " + formatTargetingBulk + "" +
                "      cmd.loadByGroupAndDisplay(" +
                "        \"" + groupId +  "\"," +
                "        {" + height_ + ": \".lorlevik-unit-" + height_ + "\"}" +
                "      );" +
                "    });" +
                "  </script></body></html>"
        );
    }
}
