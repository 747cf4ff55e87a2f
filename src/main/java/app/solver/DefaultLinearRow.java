/*
 * A LinearRow set up like the caches constructor, but it stores terms in a ColumnRowStorage
 * instead of an ArrayRowStorage.
 */
package app.solver;

import app.ads.AdResult;

import java.util.ArrayList;

public final class DefaultLinearRow
        extends LinearRow {

    public DefaultLinearRow(final AdResult caches) {
        basicVariable = null;
        constant = 0.0F;
        variables = new ArrayList();
        simpleDefinition = false;
        storage = new ColumnRowStorage(this,
                caches);
    }
}
