// Stand-in, not first-commit code: L4.A_2 is Glide's Resource under its minified name.
package L4

interface A_2<T> {
    fun get(): T
}
