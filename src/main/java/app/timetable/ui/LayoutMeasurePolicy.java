/*
 * Measures a layout node by passing the packed constraints, the layout direction, a stored g1.p_2
 * object, the child measurables and a fresh LinkedHashMap to a g1.s_2 measurer. It then turns the
 * long that the measurer returns into a width and height for O_2.g0, together with a
 * LayoutBlockCallback. The same map instance goes first to the measurer and then into the
 * callback, so the two share it for that one pass only. Two MutableState objects are read around
 * the measurer call with their values discarded. The variant field only chooses the index given to
 * the callback.
 */
package app.timetable.ui;

import D0.JavaMeasurePolicy;
import D0.O_2;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import androidx.compose.runtime.MutableState;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every field is final and set once by the constructor, so one instance gives every measure pass
 * the same measurer, g1.p_2 object, states and callback index. Only the arguments of e differ
 * between passes.
 */
public final class LayoutMeasurePolicy extends JavaMeasurePolicy {
    /**
     * Index for each LayoutBlockCallback built in e. Values 0 to 25 are passed on unchanged, and
     * every other int, for example -1 or 40, becomes 26.
     */
    public final int variant;
    /**
     * Read at the start of every pass with the value dropped. Compose records state reads made
     * during measurement and measures again when such a state changes, so this read is what ties
     * the pass to densityState.
     */
    public final MutableState densityState;
    /**
     * Called once per pass and then stored in the callback, so the callback receives the very
     * instance that produced the size.
     */
    public final g1.s_2 measurer;
    /**
     * Passed unchanged as the third argument of every measurer call, while the constraints of the
     * current pass arrive separately as the long argument of e.
     */
    public final g1.p_2 constraints;
    /**
     * Read after the measurer call returns, with the value dropped, so each pass also depends on
     * sizeState in the same way as on densityState.
     */
    public final MutableState sizeState;

    /**
     * Stores each argument as is. The parameter order differs from the field order, with variant
     * last, so callers pass the callback index in the fifth position.
     */
    public LayoutMeasurePolicy(
        MutableState densityState,
        g1.s_2 measurer,
        g1.p_2 constraints,
        MutableState sizeState,
        int variant
    ) {
        this.variant = variant;
        this.densityState = densityState;
        this.measurer = measurer;
        this.constraints = constraints;
        this.sizeState = sizeState;
    }

    /**
     * One measure pass runs in this order: a new map, a read of densityState, the measurer call, a
     * read of sizeState, then O_2.g0 with the unpacked width and height and a LayoutBlockCallback.
     * The switch only changes that callback's last argument.
     */
    @Override
    public final MeasureResult e(MeasureScope scope, List measurables, long constraintsValue) {
        // The measured size holds the width in the high and the height in the low 32 bits.
        switch (this.variant) {
            // Worked example of the unpacking used in every case: if the measurer returns (320L <<
            // 32) | 200, then size >> 32 gives width 320 and size & 0xFFFFFFFFL gives height 200.
            case 0:
                // Created empty on each call, so entries left by an earlier pass never reach this
                // pass's measurer or callback.
                LinkedHashMap map = new LinkedHashMap<>();
                this.densityState.getValue();
                // The layout direction is fetched from the scope on every call, so a switch
                // between left-to-right and right-to-left reaches the measurer on the next pass
                // without a new policy.
                long size = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map);
                this.sizeState.getValue();
                // The int cast keeps the low 32 bits as a signed value, so a low half of
                // 0xFFFFFFFF gives a height of -1. This branch gives the callback index 0.
                return O_2.g0(scope, (int)(size >> 32), (int)(size & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map, 0));
            // Variant 1 repeats the case 0 steps exactly, with its own local names, and only the
            // callback index changes. Any change to the measuring steps has to be made in all
            // twenty-seven branches to keep them alike.
            case 1:
                LinkedHashMap map1 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size1 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map1);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size1 >> 32), (int)(size1 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map1, 1));
            case 2:
                LinkedHashMap map2 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size2 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map2);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size2 >> 32), (int)(size2 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map2, 2));
            // Trace for variant 3: map3 is created empty and handed to measurer.e with the stored
            // constraints. It is then stored with the measurer and measurables in a
            // LayoutBlockCallback whose index is 3.
            case 3:
                LinkedHashMap map3 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size3 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map3);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size3 >> 32), (int)(size3 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map3, 3));
            case 4:
                LinkedHashMap map4 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size4 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map4);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size4 >> 32), (int)(size4 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map4, 4));
            case 5:
                LinkedHashMap map5 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size5 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map5);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size5 >> 32), (int)(size5 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map5, 5));
            case 6:
                LinkedHashMap map6 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size6 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map6);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size6 >> 32), (int)(size6 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map6, 6));
            case 7:
                LinkedHashMap map7 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size7 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map7);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size7 >> 32), (int)(size7 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map7, 7));
            case 8:
                LinkedHashMap map8 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size8 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map8);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size8 >> 32), (int)(size8 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map8, 8));
            case 9:
                LinkedHashMap map9 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size9 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map9);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size9 >> 32), (int)(size9 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map9, 9));
            // Variant 10 reaches this branch. The integer in each case label equals the index
            // given to its callback, so 10 goes to LayoutBlockCallback as 10.
            case 10:
                LinkedHashMap map10 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size10 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map10);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size10 >> 32), (int)(size10 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map10, 10));
            case 11:
                LinkedHashMap map11 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size11 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map11);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size11 >> 32), (int)(size11 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map11, 11));
            case 12:
                LinkedHashMap map12 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size12 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map12);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size12 >> 32), (int)(size12 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map12, 12));
            case 13:
                LinkedHashMap map13 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size13 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map13);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size13 >> 32), (int)(size13 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map13, 13));
            case 14:
                LinkedHashMap map14 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size14 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map14);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size14 >> 32), (int)(size14 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map14, 14));
            case 15:
                LinkedHashMap map15 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size15 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map15);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size15 >> 32), (int)(size15 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map15, 15));
            case 16:
                LinkedHashMap map16 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size16 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map16);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size16 >> 32), (int)(size16 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map16, 16));
            case 17:
                LinkedHashMap map17 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size17 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map17);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size17 >> 32), (int)(size17 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map17, 17));
            case 18:
                LinkedHashMap map18 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size18 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map18);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size18 >> 32), (int)(size18 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map18, 18));
            case 19:
                LinkedHashMap map19 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size19 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map19);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size19 >> 32), (int)(size19 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map19, 19));
            // Each branch calls scope.getLayoutDirection() itself, so every pass asks the scope
            // afresh whichever variant is set.
            case 20:
                LinkedHashMap map20 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size20 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map20);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size20 >> 32), (int)(size20 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map20, 20));
            case 21:
                LinkedHashMap map21 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size21 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map21);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size21 >> 32), (int)(size21 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map21, 21));
            case 22:
                LinkedHashMap map22 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size22 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map22);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size22 >> 32), (int)(size22 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map22, 22));
            case 23:
                LinkedHashMap map23 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size23 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map23);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size23 >> 32), (int)(size23 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map23, 23));
            case 24:
                LinkedHashMap map24 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size24 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map24);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size24 >> 32), (int)(size24 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map24, 24));
            // 25 is the last index passed through as is. A variant of 26 misses every case label
            // and reaches default, which also yields 26.
            case 25:
                LinkedHashMap map25 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size25 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map25);
                this.sizeState.getValue();
                return O_2.g0(scope, (int)(size25 >> 32), (int)(size25 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map25, 25));
            // Catches every variant not listed above, such as -1, 27 or 100, and gives the
            // callback 26, so all of them produce the same callback index.
            default:
                LinkedHashMap map26 = new LinkedHashMap<>();
                this.densityState.getValue();
                long size26 = this.measurer.e(constraintsValue, scope.getLayoutDirection(), this.constraints, measurables, map26);
                this.sizeState.getValue();
                // The size is unpacked here the same way, so a variant outside 0 to 25 still
                // passes the full measured width and height to O_2.g0.
                return O_2.g0(scope, (int)(size26 >> 32), (int)(size26 & 0xFFFFFFFFL), new LayoutBlockCallback(this.measurer, measurables, map26, 26));
        }

    }
}
