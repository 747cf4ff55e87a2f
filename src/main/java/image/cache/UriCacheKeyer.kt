package image.cache

import U.*

import android.net.Uri
import image.request.Options

class UriCacheKeyer : Keyer {
    override fun key(data: Any, options: Options): String {
        data as Uri
        // Only android.resource URIs get the night-mode suffix; every other scheme is keyed by its
        // string alone.
        val cacheKey = if (data.scheme != "android.resource") {
            data.toString()
        } else {
            // resource URIs are keyed by the night-mode bits of uiMode as well
            "${data.toString()}-${options.context.resources.configuration.uiMode and 0x30}"
        }
        return cacheKey
    }
}
