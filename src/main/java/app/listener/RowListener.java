/*
 * Callback for visiting solver cells by row, by column, or by a named column, each passed with its
 * index.
 */
package app.listener;

import app.cell.SolverCell;

public interface RowListener {

    void visitRow(final SolverCell solverCell,
                  final int numRow);

    void visitColumn(final SolverCell solverCell,
                     final int numColumn);

    void visitNamedColumn(final SolverCell solverCell,
                          final int numColumn,
                          final String columnName);
}
