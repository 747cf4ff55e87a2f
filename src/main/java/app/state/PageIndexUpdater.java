/*
 * Takes the first argument's c field, passes it through m0.c_2.e and truncates it to an int
 * offset, then scans the list held in ranges for each inclusive (start, end) pair that contains
 * it. For a matching index that has a non-null label and differs from selected.h(), it stores the
 * index with selected.j and sets state to a Pair of 1 and that label. It always returns Unit.
 */
package app.state;

import U.e0_2;
import U.j0_2;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import z0.u_2;

public final class PageIndexUpdater implements kotlin.jvm.functions.Function2 {
    public final e0_2 ranges;
    public final List labels;
    public final j0_2 selected;
    public final e0_2 state;

    public PageIndexUpdater(e0_2 ranges, List labels, j0_2 selected, e0_2 state) {
        this.ranges = ranges;
        this.labels = labels;
        this.selected = selected;
        this.state = state;
    }

    @Override
    public final Object invoke(Object change, Object offset) {
        u_2 gestureScope = (u_2) change;
        gestureScope.a();
        int offsetX = (int) m0.c_2.e(gestureScope.c);
        Iterator iterator = ((List) ranges.getValue()).iterator();
        int index = 0;
        while (iterator.hasNext()) {
            int index2 = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Pair range = (Pair) iterator.next();
            Pair rangePair = range;
            int start = ((Number) rangePair.component1()).intValue();
            int end = ((Number) rangePair.component2()).intValue();
            // Both bounds are inclusive and every range is checked without stopping, so with
            // ranges (0,100) and (100,200) an offset of 100 matches index 0 and then index 1.
            // Ranges past labels.size() are skipped.
            if (start <= offsetX && offsetX <= end && index < labels.size()) {
                String label = (String) labels.get(index);
                if (label != null && selected.h() != index) {
                    selected.j(index);
                    Pair tabTarget = TuplesKt.to(1, label);
                    state.setValue(tabTarget);
                }
            }
            index = index2;
        }
        return kotlin.Unit.INSTANCE;
    }
}
