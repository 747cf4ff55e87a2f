package app.push

/** The push API callbacks' type: RxJava's consumer, as subscribe takes it. */
typealias Consumer2<T> = io.reactivex.functions.Consumer<T>
