// Stand-in, not first-commit code: S4.D_2 is the image loader's video media initializer under its minified name
// (i = initialize a MediaExtractor, j = a MediaMetadataRetriever, from a file descriptor).
package S4

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

interface D_2 {
    fun i(ex: MediaExtractor, filefd: Any)
    fun j(metaReader: MediaMetadataRetriever, filefd: Any)
}
