// Stand-in, not first-commit code: L4.i_2 is the minified callback that a main-thread call (N9.m_2, in c) hands
// its result through.
package L4

class i_2(@JvmField val c: Any?)
