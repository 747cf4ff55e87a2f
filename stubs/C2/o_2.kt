// Stand-in, not first-commit code: C2.o_2 is the SQLite open helper's configuration under its minified name: b the context,
// c the database name, d the callback, a whether to use the no-backup directory.
package C2

class o_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val a: Boolean)
