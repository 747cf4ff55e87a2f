/*
 * Holds one on/off flag, true until setEnabled(false), in a single instance that getInstance
 * creates on first call and then reuses.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

public class LogSwitch {

    private static LogSwitch instance;

    private boolean enabled = true;

    public static LogSwitch getInstance() {
        if (instance == null) {
            instance = new LogSwitch();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
