// Stand-in, not first-commit code: Volley's Cache (an Android library served only as an AAR), the members its
// callers use: an entry built from a response's cache headers.
package com.android.volley

interface Cache {
    /** One cached response: its body, validators, lifetimes (ms since the epoch) and headers. */
    class Entry {
        @JvmField var data: ByteArray? = null
        @JvmField var etag: String? = null
        @JvmField var serverDate: Long = 0
        @JvmField var lastModified: Long = 0
        @JvmField var ttl: Long = 0
        @JvmField var softTtl: Long = 0
        @JvmField var responseHeaders: Map<String, String> = emptyMap()
        @JvmField var allResponseHeaders: List<Header>? = null

        /** True when the entry is past its hard lifetime. */
        fun isExpired(): Boolean = ttl < System.currentTimeMillis()

        /** True when the entry should be refreshed from the server. */
        fun refreshNeeded(): Boolean = softTtl < System.currentTimeMillis()
    }
}
