/*
 * Single-method callback interface that hands an AdStateHolder to its implementer through
 * onResult.
 */
package app.ads2;

import app.actions.AdStateHolder;

public interface AdResultListener {
    void onResult(AdStateHolder adStateHolder);
}
