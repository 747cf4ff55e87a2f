// Stand-in, not first-commit code: E3.a_2 / E3.b_2 are the SQLite open-helper factory (k = create(configuration)) and open
// helper interfaces under minified names (androidx.sqlite is an AAR this build can't resolve).
package E3

interface a_2 {
    fun k(configuration: C2.o_2): b_2
}

interface b_2
