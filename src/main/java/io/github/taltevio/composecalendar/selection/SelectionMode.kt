/*
 * Lists four date selection modes: none, single, multiple and period.
 */
package io.github.taltevio.composecalendar.selection

enum class SelectionMode {
    None, Single, Multiple, Period
}
