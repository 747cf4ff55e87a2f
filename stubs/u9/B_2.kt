// Alias, not first-commit code: a on OkHttp's Protocol is the protocol's name ("http/1.1", "h2", ...), which
// Protocol gives as toString() (import u9.a).
package u9

val okhttp3.Protocol.a: String get() = toString()
