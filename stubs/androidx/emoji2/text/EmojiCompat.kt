// Stand-in for androidx.emoji2's EmojiCompat (an Android AAR no registry serves as a jar): only the callback that a
// metadata loader reports to (the emoji font could not be loaded: onFailed).
package androidx.emoji2.text

class EmojiCompat {
    abstract class MetadataRepoLoaderCallback {
        abstract fun onFailed(throwable: Throwable?)
    }
}
