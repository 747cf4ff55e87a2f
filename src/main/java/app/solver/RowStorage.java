/*
 * Holds a LinearRow's weighted terms, reached by position through getSize, getVariable and
 * getVariableValueAt or by variable. LinearRow relies on removeVariable returning the removed
 * weight, addRow returning the factor it applied, and scale rescaling every term.
 */
package app.solver;

public interface RowStorage {

    int getSize();

    SolverVariable getVariable(final int numVariable);

    float getVariableValueAt(final int numVariable);

    float getVariableValue(final SolverVariable solverVar);

    void addVariableWeight(final SolverVariable solverVar,
                           final float weight);

    void setVariable(final SolverVariable solverVar,
                     final float weight,
                     final boolean isNewVariable);

    float removeVariable(final SolverVariable solverVar,
                         final boolean removeFromRowsToo);

    boolean containsVariable(final SolverVariable solverVar);

    void clear();

    float addRow(final LinearRow row,
                 final boolean removeFromRows);

    void scale(final float factor);

    void reset();
}
