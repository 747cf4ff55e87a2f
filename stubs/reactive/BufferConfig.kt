// Forwarding object: reactive.BufferConfig.bufferSize is RxJava's io.reactivex.Flowable.bufferSize().
package reactive

object BufferConfig {
    val bufferSize: Int get() = io.reactivex.Flowable.bufferSize()
}
