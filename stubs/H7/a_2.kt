// Stand-in, not first-commit code: H7.a_2 is the ad SDK's error (a code from AdErrorCode and the value that caused it)
// under its minified name.
package H7

import ads.fivead.AdErrorCode

class a_2(@JvmField val a: AdErrorCode, @JvmField val b: Int) : Exception("$a: $b")
