// Stand-in, not first-commit code: H7.a_2 is the ad SDK's error (a code from t7.h_2 and the value that caused it)
// under its minified name.
package H7

class a_2(@JvmField val a: t7.h_2, @JvmField val b: Int) : Exception("$a: $b")
