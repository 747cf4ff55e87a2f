/*
 * Groups a b_2 instance, an AdStateCache and an ErrorCallback with a lock object and a remaining
 * counter that starts at zero.
 */
package app.filecache;

import diskcache.AdStateCache;

import ui.ime.ErrorCallback;

public final class VolleyCacheHolder {
    public final com.android.volley.toolbox.b_2 imageLoader;
    public final  AdStateCache cache;
    public final Object lock = new Object();
    public final ErrorCallback queue;
    public long remaining = 0L;

    static {
        // The static initializer only calls toString on the class object and stores nothing.
        VolleyCacheHolder.class.toString();
    }

    public VolleyCacheHolder(AdStateCache nullableDiskBasedCache, com.android.volley.toolbox.b_2 bitmapCache, ErrorCallback requestQueue) {
        this.imageLoader = bitmapCache;
        this.cache = nullableDiskBasedCache;
        this.queue = requestQueue;

    }
}
