/*
 * Fetches a binary response over HTTP GET on a loader background thread. The constructor stores a
 * base URL and a Bundle of parameters. Each start of the loader forces a new load.
 * loadInBackground turns the bundle into a query string, checks connectivity, runs the request
 * synchronously with OkHttp and returns the body bytes. It returns null when offline, on a
 * non-success status or after a caught exception.
 */
package com.altezo.android.model;

import logging.AppLogger;
import common.FcmRequestFactory;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;

import androidx.loader.content.AsyncTaskLoader;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 非同期ネットワークエンジン
 */
public class EKNetworkTaskLoaderWithBinay extends AsyncTaskLoader<byte[]> {

    private String url;
    private Bundle bundle;
    private OkHttpClient client;

    public EKNetworkTaskLoaderWithBinay(Context context, String url, Bundle bundle ){
        super(context);
        this.url = url;
        this.bundle = bundle;
        // Each loader instance builds its own client, so no connection pool is shared between
        // loaders.
        client = new OkHttpClient();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        // Forcing the load on every start means a previous result is never reused, so each start
        // sends a new request.
        this.forceLoad();
    }

    @Override
    public byte[] loadInBackground() {

        //get形式のURLを作成
        StringBuilder builder = new StringBuilder(url);
        String pre = "?";
        // Keys and values are URL encoded, and a non-string value in the bundle
        // yields the text "null".
        for (String key : bundle.keySet()) {
            builder.append(pre);
            builder.append(Uri.encode(key));
            builder.append("=");
            builder.append(Uri.encode(bundle.getString(key)));
            pre = "&";
        }

        AppLogger.INSTANCE.log("EKNetworkTaskLoaderWithBinay: loadInBackground start. " + builder.toString());
        //ネットワーク接続チェック
        if(!FcmRequestFactory.connectionChecker.isConnected(getContext())){
            AppLogger.INSTANCE.log("EKNetworkTaskLoaderWithBinay: Not Connected");
        }
        else {
            Response httpResp;
            Request req = new Request.Builder().url(builder.toString()).build();
            try {
                // execute blocks this background thread until the response or an IOException
                // arrives.
                httpResp = client.newCall(req).execute();
                try {
                    // The body is read only for a successful HTTP status; an error status yields null.
                    if (!httpResp.isSuccessful()) {
                        AppLogger.INSTANCE.log("EKNetworkTaskLoaderWithBinay: HTTP status " + httpResp.code());
                        httpResp.close();
                        return null;
                    }
                    // The whole body is read into memory at once.
                    byte[] result = httpResp.body().bytes();
                    AppLogger.INSTANCE.log(this.getClass().getName() + " binary");
                    return result;
                } catch (Exception e) {
                    // A failure while reading the body is logged and falls through to the final
                    // null.
                    AppLogger.INSTANCE.log("EKNetworkTaskLoaderWithBinay: Exception LoadInBackgournd " + e.getMessage());
                }

            } catch (IOException e) {
                AppLogger.INSTANCE.log("EKNetworkTaskLoaderWithBinay: Exception LoadInBackgournd " + e.getMessage());
            }
        }
        // Null stands for every failure: no connection, an error status or an exception.
        return null;
    }
}
