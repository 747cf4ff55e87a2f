/*
 * Declares callbacks an image load reports to its target (start, success, failure, clearing), a
 * size query through a ScrollRunnable, and a setter and getter for its AdServerRequestTask.
 */
package app.image;

import controller.LocalDataController;

import android.graphics.drawable.Drawable;

import request.AdServerRequestTask;
import request.ScrollRunnable;

public interface ImageTarget extends LocalDataController {
    void onResourceReady(Object obj);

    void onLoadFailed(Drawable drawable);

    void onLoadStarted(Drawable drawable);

    void getSize(ScrollRunnable scrollRunnable);

    void setRequest(AdServerRequestTask adServerRequestTask);

    void removeCallback(ScrollRunnable scrollRunnable);

    void onLoadCleared(Drawable drawable);

    AdServerRequestTask getRequest();
}
