// Stand-in, not first-commit code: S0.a_2 is a minified two-valued setting used by S0.c_2.
package S0

enum class a_2 { a, b }
