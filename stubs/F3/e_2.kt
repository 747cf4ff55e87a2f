// Stand-in, not first-commit code: F3.e_2 is the framework SQLite open helper under its minified name: made from the context,
// database name, callback and no-backup choice of a configuration (AppSupport.k); no member of it is called.
package F3

import android.content.Context

class e_2(val context: Context, val name: String?, val callback: N.u_2, val useNoBackupDirectory: Boolean) : E3.b_2
