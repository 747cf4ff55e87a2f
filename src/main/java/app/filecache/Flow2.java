/*
 * Single-method interface whose toTimedValue yields an AdStateHolder.
 */
package app.filecache;

import app.actions.AdStateHolder;

public interface Flow2 {

         AdStateHolder toTimedValue();
}
