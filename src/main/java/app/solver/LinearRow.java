/*
 * Holds one linear equation for a solver: a basic variable, a constant and weighted terms kept in
 * a RowStorage. Builders add terms, getLeavingVariable picks a negative-weight variable,
 * setBasicVariable solves the row for a variable, and the substitute methods fold known values or
 * other rows into the constant.
 */
package app.solver;

import app.ads.AdResult;
import app.storage.ArrayRowStorage;
import app.text.StringFormatter;

import java.util.ArrayList;

public class LinearRow {

    public SolverVariable basicVariable;
    public float constant;
    public ArrayList<SolverVariable> variables;
    public boolean simpleDefinition;
    public RowStorage storage;

    /**
     * Leaves every field unset, storage included, so a subclass must assign them itself as
     * DefaultLinearRow does.
     */
    public LinearRow() {
    }

    public LinearRow(final AdResult caches) {
        basicVariable = null;
        constant = 0.0F;
        variables = new ArrayList();
        simpleDefinition = false;

        storage = new ArrayRowStorage(this,
                caches);
    }

    /**
     * Adds weight 1 to the first variable the factory creates for numRow and -1 to a second one;
     * the constant is untouched.
     */
    public final void addDoubleTerm(final VariableFactory factory,
                                    final int numRow) {
        storage.addVariableWeight(factory.createVariable(numRow),
                1.0F);

        storage.addVariableWeight(factory.createVariable(numRow),
                -1.0F);
    }

    public final void createRowLowerEquals(final SolverVariable variable,
                                           final SolverVariable variable1,
                                           final SolverVariable variable2,
                                           int amount) {
        boolean flag = false;

        // A nonzero amount becomes the constant as its absolute value, and a negative one flips
        // every sign; zero keeps the old constant. Example: -5 gives constant 5 with weights +1,
        // -1, -1.
        if (amount != 0) {
            if (amount < 0) {
                flag = true;
                amount *= -1;
            }
            constant = amount;
        }
        if (!flag) {
            storage.addVariableWeight(variable,
                    -1.0F);

            storage.addVariableWeight(variable1,
                    1.0F);

            storage.addVariableWeight(variable2,
                    1.0F);
        } else {
            storage.addVariableWeight(variable,
                    1.0F);

            storage.addVariableWeight(variable1,
                    -1.0F);

            storage.addVariableWeight(variable2,
                    -1.0F);
        }
    }

    /**
     * Same sign handling as createRowLowerEquals, but variable2 takes the sign opposite to
     * variable1: weights -1, +1, -1, or +1, -1, +1 when amount is negative.
     */
    public final void createRowGreaterEquals(final SolverVariable variable,
                                             final SolverVariable variable1,
                                             final SolverVariable variable2,
                                             int amount) {
        boolean flag = false;

        if (amount != 0) {
            if (amount < 0) {
                flag = true;
                amount *= -1;
            }
            constant = amount;
        }
        if (flag == false) {
            storage.addVariableWeight(variable,
                    -1.0F);

            storage.addVariableWeight(variable1,
                    1.0F);

            storage.addVariableWeight(variable2,
                    -1.0F);
        } else {
            storage.addVariableWeight(variable,
                    1.0F);

            storage.addVariableWeight(variable1,
                    -1.0F);

            storage.addVariableWeight(variable2,
                    1.0F);
        }
    }

    public SolverVariable pickPivot(final boolean[] canPick) {

        return getLeavingVariable(canPick,
                null);
    }

    /**
     * Returns the type 3 or 4 variable with the most negative weight, skipping ids flagged in
     * canPick and the exception, or null if none fits. Since minimum starts at 0 only negative
     * weights win, and ties keep the earlier entry. Example: -2 (type 3), -5 (type 4), -7 (type 1)
     * pick the -5 variable.
     */
    public final SolverVariable getLeavingVariable(final boolean[] canPick,
                                                   final SolverVariable exception) {
        SolverVariable solverVar = null;
        float minimum = 0.0F;
        final int length = storage.getSize();
        for (int idx = 0; idx < length; idx++) {
            final float value = storage.getVariableValueAt(idx);
            if (value < 0.0F) {
                final SolverVariable next = storage.getVariable(idx);
                if ((canPick == null || !canPick[next.id]) && next != exception) {
                    final int name = next.type;
                    if ((name == 3 || name == 4) && value < minimum) {
                        minimum = value;
                        solverVar = next;
                    }
                }
            }
        }
        return solverVar;
    }

    /**
     * A previous basic variable first goes back into the terms with weight -1. The weight removed
     * for var is negated; unless that gives 1, the constant is divided by it and the storage
     * scaled by it. Example: weight -2 turns constant 6 into 3.
     */
    public final void setBasicVariable(final SolverVariable var) {
        if (basicVariable != null) {
            storage.addVariableWeight(basicVariable,
                    -1.0F);

            basicVariable = null;
        }
        final float value = -1.0F * storage.removeVariable(var,
                true);
        basicVariable = var;
        if (value == 1.0F) {
            return;
        }
        constant = constant / value;
        storage.scale(value);
    }

    /**
     * Variables without a value are left in place. Otherwise value times weight joins the
     * constant, so value 3 with weight 2 adds 6.
     */
    public final void substituteVariable(final SolverVariable variable,
                                         final boolean removeFromRows) {
        if (!variable.hasValue) {
            return;
        }
        final float valueFrom = storage.getVariableValue(variable);
        constant += variable.value * valueFrom;
        storage.removeVariable(variable,
                removeFromRows);
        if (removeFromRows) {
            variable.removeFromRow(this);
        }
    }

    /**
     * storage.addRow returns the factor it applied to row's terms, and the same factor scales
     * row.constant into this one; removeFromRows needs row to have a basic variable.
     */
    public void substituteRow(final LinearRow row,
                              final boolean removeFromRows) {
        final float value = storage.addRow(row,
                removeFromRows);
        constant += row.constant * value;
        if (removeFromRows) {
            row.basicVariable.removeFromRow(this);
        }
    }

    @Override
    public String toString() {
        // Prints basic = constant ± terms, using 0 without a basic variable, skipping zero
        // weights, printing weight 1 as the bare name and 0.0 for an empty side. Example: x, 2, y
        // -1, z 3 give x = 2.0 - y + 3.0 z.
        String out = StringFormatter.concat((basicVariable == null) ? "0" : ("" + basicVariable), " = ");
        boolean needsPlus = false;
        if (constant != 0.0F) {
            out = StringFormatter.toBuilder(out).append(constant).toString();
            needsPlus = true;
        }
        for (int tables = 0, length = storage.getSize(); tables < length; ++tables) {
            final SolverVariable variable = storage.getVariable(tables);
            if (variable != null) {
                float value = storage.getVariableValueAt(tables);
                if (value != 0.0F) {
                    final String name = variable.toString();
                    if (needsPlus) {
                        if (value > 0.0F) {
                            out = StringFormatter.concat(out, " + ");
                        } else {
                            out = StringFormatter.concat(out, " - ");
                            value *= -1.0F;
                        }
                    } else if (value < 0.0F) {
                        out = StringFormatter.concat(out, "- ");
                        value *= -1.0F;
                    }
                    if (value == 1.0F) {
                        out = StringFormatter.concat(out, name);
                    } else {
                        out = ((out + value) + " ") + name;
                    }
                    needsPlus = true;
                }
            }
        }
        if (!needsPlus) {
            out = StringFormatter.concat(out, "0.0");
        }
        return out;
    }
}
