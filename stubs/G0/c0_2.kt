// Stand-in, not first-commit code: G0.c0_2 is androidx.emoji2's initializer under its minified name (b = the
// context it loads the emoji font for).
package G0

import android.content.Context

class c0_2(@JvmField val b: Context)
