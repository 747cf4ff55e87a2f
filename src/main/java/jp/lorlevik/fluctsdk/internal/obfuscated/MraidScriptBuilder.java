package jp.lorlevik.fluctsdk.internal.obfuscated;

/**
 * Builds JavaScript calls on window.mraidbridge; string arguments are inserted between single
 * quotes as given.
 */
public class MraidScriptBuilder {
    private final DensityConverter converter;

    public MraidScriptBuilder(DensityConverter converter) {
        this.converter = converter;
    }

    public String callCompleteScript(String callId) {
        return "window.mraidbridge.nativeCallComplete('" + callId + "');";
    }

    public String currentPositionScript(float f, float f2) {
        // Position is always reported at origin 0,0; Java float formatting gives values like
        // 320.0.
        return "window.mraidbridge.setCurrentPosition(0,0," + f + "," + f2 + ");";
    }

    public String defaultPositionScript(float f, float f2) {
        return "window.mraidbridge.setDefaultPosition(0,0," + f + "," + f2 + ");";
    }

    public String readyEventScript() {
        return "window.mraidbridge.notifyReadyEvent();";
    }

    public String screenSizeScript(ScreenSize screenSize) {
        // Screen size comes in pixels and is converted to dip, e.g. 1080 px at density 3.0 gives
        // 360.0.
        return "window.mraidbridge.setScreenSize(" + this.converter.toDip(screenSize.width) + "," + this.converter.toDip(screenSize.height) + ");";
    }

    public String stateScript(String str) {
        return "window.mraidbridge.setState('" + str + "');";
    }

    public String maxSizeScript(float f, float f2) {
        // Unlike the screen size, these values are inserted without conversion.
        return "window.mraidbridge.setMaxSize(" + f + ", " + f2 + ");";
    }

    public String viewableScript(boolean z) {
        return "window.mraidbridge.setIsViewable(" + (z ? "true" : "false") + ");";
    }

    public String exposureScript(int i) {
        // Exposure is a percentage; anything outside 0 to 100 throws instead of reaching the
        // script.
        if (i < 0 || i > 100) {
            throw new IllegalArgumentException("Invalid viewability value detected.");
        }
        return "window.mraidbridge.setExposure(" + i + ");";
    }

    public String envScript(String str, String str2, String str3, boolean z, boolean z2) {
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
