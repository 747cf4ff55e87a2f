package transfer;

import android.os.Handler;

import app.download2.DownloadCallback;
import app.media.AppSupport;
import app.net.HttpConnection;
import resource.ResourceKey;

/**
 * One HTTP download of app.download2: the resource it fetches, the AppSupport that opens its
 * request, the Handler its steps (RangeRequestTask, DownloadStepTask) run on, the callback that
 * hears of it, and its connection once opened.
 */
public final class Peer {
    public final ResourceKey resourceKey;
    public final AppSupport appSupport;
    public final Handler handler;
    public final DownloadCallback callback;
    public HttpConnection connection;
    public boolean finished;

    public Peer(ResourceKey resourceKey, AppSupport appSupport, Handler handler, DownloadCallback callback) {
        this.resourceKey = resourceKey;
        this.appSupport = appSupport;
        this.handler = handler;
        this.callback = callback;
    }

    /** Ends the download and closes its connection, if one was opened; later calls do nothing. */
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        if (connection != null) {
            connection.close();
        }
    }
}
