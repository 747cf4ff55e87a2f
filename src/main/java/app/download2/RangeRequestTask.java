/*
 * Opens a GET request for the peer's resource URL, adding a Range header built from a start and a
 * length, and then connects. On success it stores the connection on the peer and posts
 * DownloadStepTask step 1, which handles the response on the peer's Handler. A failure to open or
 * to connect goes to onError, followed by finish.
 */
package app.download2;

import transfer.Peer;

import result.AdResult;

import app.status.InitResult;

import app.net.HttpConnection;

import android.os.Handler;

import app.media.AppSupport;

import java.util.regex.Pattern;

import resource.ResourceKey;

public final class RangeRequestTask implements Runnable {
    public final Peer downloadState;
    public final int rangeLength;
    public final int rangeStart;

    public RangeRequestTask(Peer peer, int rangeStart, int rangeLength) {
        this.downloadState = peer;
        this.rangeStart = rangeStart;
        this.rangeLength = rangeLength;
    }

    @Override
    public final void run() {
        String rangeHeader;
        Peer peer = this.downloadState;
        AdResult mediaError = null;
        Pattern pattern = ContentRangeParser.rangePattern;
        int rangeStart = this.rangeStart;
        int rangeLength = this.rangeLength;
        // Examples: start 500 with length 0 gives bytes=500-, start 0 with length 100 gives
        // bytes=0-99, and start 500 with length 100 gives bytes=500-599. Start 0 with length 0, or
        // any negative length, sends no Range header.
        if (rangeStart > 0 && rangeLength == 0)
            rangeHeader = String.format("bytes=%d-", Integer.valueOf(rangeStart));
        else
            rangeHeader = rangeLength > 0 ? String.format("bytes=%d-%d", Integer.valueOf(rangeStart), Integer.valueOf(rangeStart + rangeLength - 1)) : null;
        ResourceKey resourceKey = peer.resourceKey;
        peer.appSupport.getClass();
        // The two 60000 values are the last two arguments to openHttpRequest.
        InitResult httpResult = AppSupport.openHttpRequest(resourceKey.url, "GET", null, rangeHeader, null, null, 60000, 60000);
        if (!httpResult.success) {
            mediaError = httpResult.error;
        } else {
            HttpConnection connection = (HttpConnection)httpResult.value;
            // The connection is stored on the peer before connect() runs, so DownloadStepTask can
            // read from it later. It stays stored even if connect() fails.
            peer.connection = connection;
            InitResult masterKeyResult = connection.connect();
            if (!masterKeyResult.success) {
                mediaError = masterKeyResult.error;
            } else {
                peer.handler.post(new DownloadStepTask(peer, 1));
                return;
            }
        }
        peer.callback.onError(mediaError);
        peer.finish();
    }
}
