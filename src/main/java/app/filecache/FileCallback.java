/*
 * Result listener: onSuccess receives the absolute file path, and onError receives an AdResult.
 */
package app.filecache;

import result.AdResult;

public interface FileCallback {
    void onError(AdResult clickerError);

    void onSuccess(String s);
}
