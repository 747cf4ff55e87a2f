/*
 * Single-method callback interface whose onFinished takes no arguments and returns nothing.
 */
package app.ads2;

public interface AdFinishedListener {
    void onFinished();
}
