// Shortened names of OkHttp's classes (Ha.*): aliases to okhttp3, so importers keep their import lines.
package Ha

typealias Request = okhttp3.Request
typealias Response = okhttp3.Response
