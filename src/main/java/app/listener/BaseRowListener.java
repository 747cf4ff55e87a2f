/*
 * Partial RowListener whose visitRow does nothing; subclasses still supply both column visits.
 */
package app.listener;

import app.cell.SolverCell;

public abstract class BaseRowListener
        implements RowListener {

    @Override
    public void visitRow(final SolverCell solverCell,
                         final int numRow) {
    }
}
