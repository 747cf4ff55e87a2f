/*
 * Single callback that receives an AdResult describing an error.
 */
package app.file;

import result.AdResult;

public interface ErrorListener {
    void onError(AdResult error);
}
