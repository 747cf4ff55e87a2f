// Alias, not first-commit code: N5.o_2 is the route result page's scroll holder under its shortened name: the capture
// source that the page remembers (N5.o_2()) and hands to its capture layout and to its page effect, which scrolls the
// page back to its top (app.data.ScrollViewHolder).
package N5

typealias o_2 = app.data.ScrollViewHolder
