// Alias: X8.c_2 is RxJava 2's io.reactivex.functions.Consumer under a minified name.
package X8

typealias c_2<T> = io.reactivex.functions.Consumer<T>
