// Alias, not first-commit code: app.ui3.ConstraintLayoutMeasure is the constraint layout's measurer (g1.s_2), whose
// performLayout places the measured children (app/timetable/ui/LayoutBlockCallback).
package app.ui3

typealias ConstraintLayoutMeasure = g1.s_2
