// Stand-in, not first-commit code: N.u_2 is the SQLite open helper's callback under its minified name (no member is called).
package N

abstract class u_2
