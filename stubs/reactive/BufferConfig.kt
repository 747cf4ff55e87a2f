// Forwarding object: reactive.BufferConfig.bufferSize is RxJava's io.reactivex.Flowable.bufferSize().
package reactive

object BufferConfig {
    val bufferSize: Int get() = io.reactivex.Flowable.bufferSize()
}

// reactive.ValueConsumer and ValueMapper are RxJava 2's Consumer and Function.
typealias ValueConsumer<T> = io.reactivex.functions.Consumer<T>
typealias ValueMapper<T, R> = io.reactivex.functions.Function<T, R>
