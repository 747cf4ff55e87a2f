// Alias, not first-commit code: u9.B_2 is OkHttp's Protocol under its minified name; a is the
// protocol's name ("http/1.1", "h2", ...), which Protocol gives as toString().
package u9

typealias B_2 = okhttp3.Protocol

val okhttp3.Protocol.a: String get() = toString()
