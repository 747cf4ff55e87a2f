/*
 * Builds single JavaScript statements that call functions on window.mraidbridge, each ready to run
 * as given. Only screenSizeScript converts its input, from pixels to dips through the
 * DensityConverter. Every other value is written into the script as passed.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

public class MraidScriptBuilder {
    private final DensityConverter converter;

    public MraidScriptBuilder(DensityConverter converter) {
        this.converter = converter;
    }

    public String callCompleteScript(String callId) {
        return "window.mraidbridge.nativeCallComplete('" + callId + "');";
    }

    public String currentPositionScript(float width, float height) {
        // The x and y values are always 0. Floats print in Java form, so width 320f and height 50f
        // give "setCurrentPosition(0,0,320.0,50.0);".
        return "window.mraidbridge.setCurrentPosition(0,0," + width + "," + height + ");";
    }

    public String defaultPositionScript(float width, float height) {
        return "window.mraidbridge.setDefaultPosition(0,0," + width + "," + height + ");";
    }

    public String readyEventScript() {
        return "window.mraidbridge.notifyReadyEvent();";
    }

    public String screenSizeScript(ScreenSize screenSize) {
        // At density 3.0, a 1080 by 1920 pixel screen becomes setScreenSize(360.0,640.0).
        return "window.mraidbridge.setScreenSize(" + this.converter.toDip(screenSize.width) + "," + this.converter.toDip(screenSize.height) + ");";
    }

    public String stateScript(String state) {
        return "window.mraidbridge.setState('" + state + "');";
    }

    public String maxSizeScript(float width, float height) {
        return "window.mraidbridge.setMaxSize(" + width + ", " + height + ");";
    }

    public String viewableScript(boolean viewable) {
        return "window.mraidbridge.setIsViewable(" + (viewable ? "true" : "false") + ");";
    }

    public String exposureScript(int percentage) {
        // Both 0 and 100 are accepted, and any value outside that range throws.
        if (percentage < 0 || percentage > 100) {
            throw new IllegalArgumentException("Invalid viewability value detected.");
        }
        return "window.mraidbridge.setExposure(" + percentage + ");";
    }

    public String envScript(String str, String str2, String str3, boolean z, boolean z2) {
        // Writes the three strings in single quotes, then the two flags as true or false literals,
        // in argument order.
        StringBuilder sb = new StringBuilder("window.mraidbridge.setEnv(");
        sb.append("'" + str + "'");
        sb.append(",");
        sb.append("'" + str2 + "'");
        sb.append(",");
        sb.append("'" + str3 + "'");
        sb.append(",");
        sb.append(z ? "true" : "false");
        sb.append(",");
        sb.append(z2 ? "true" : "false");
        sb.append(");");
        return sb.toString();
    }
}
