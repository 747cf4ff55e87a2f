package app.file;

import ads.error.AdResult;

/**
 * Receives an AdResult that describes a failure.
 */
public interface ErrorListener {
    void onError(AdResult error);
}
