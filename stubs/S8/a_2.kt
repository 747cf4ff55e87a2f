// Stand-in glue, not first-commit code: S8.a_2 is the calendar library's week row model under its minified name:
// a = whether it is the month's first week (its days then align to the end), b = its days (N8.a_2).
package S8

class a_2(@JvmField val a: Boolean, @JvmField val b: List<N8.a_2>)
