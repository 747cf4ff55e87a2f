/*
 * Maps an integer kind, fixed at construction, to one action applied to each value passed in, so a
 * single class can serve as many distinct callbacks. Most kinds configure a NavArgumentBuilder
 * with a type and sometimes non-nullability, others pass an Int with a text prefix to d0_2.i, and
 * a few return a fixed result.
 */
package app.timetable.ui

import U.*

import androidx.appcompat.widget.d0_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import M0.t_2
import androidx.navigation.NavType
import androidx.navigation.NavArgumentBuilder

class NavArgBuilder(private val kind: Int) : (Any?) -> Any? {
    /**
     * Every branch casts value to the type it needs, so a value of the wrong type for the kind
     * throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        26 -> true
        23 -> { t_2.u.a(value as SemanticsPropertyReceiver, "canvas"); Unit }
        // Kinds 9 to 15 set only the type and leave the builder's nullable setting as it was.
        9 -> { (value as NavArgumentBuilder).type = NavType.StringType; Unit }
        10 -> { (value as NavArgumentBuilder).type = NavType.StringType; Unit }
        11 -> { (value as NavArgumentBuilder).type = NavType.StringType; Unit }
        12 -> { (value as NavArgumentBuilder).type = NavType.StringType; Unit }
        13 -> { (value as NavArgumentBuilder).type = NavType.StringType; Unit }
        14 -> { (value as NavArgumentBuilder).type = NavType.StringType; Unit }
        15 -> { (value as NavArgumentBuilder).type = NavType.StringType; Unit }
        // Kinds 16 to 22, 1, 0, 4 and 5 also force nullable to false; 19, 22 and 1 use LongType, 0
        // and 4 IntType, and 5 BoolType.
        16 -> { val b = value as NavArgumentBuilder; b.type = NavType.StringType; b.nullable = false; Unit }
        17 -> { val b = value as NavArgumentBuilder; b.type = NavType.StringType; b.nullable = false; Unit }
        18 -> { val b = value as NavArgumentBuilder; b.type = NavType.StringType; b.nullable = false; Unit }
        19 -> { val b = value as NavArgumentBuilder; b.type = NavType.LongType; b.nullable = false; Unit }
        20 -> { val b = value as NavArgumentBuilder; b.type = NavType.StringType; b.nullable = false; Unit }
        21 -> { val b = value as NavArgumentBuilder; b.type = NavType.StringType; b.nullable = false; Unit }
        22 -> { val b = value as NavArgumentBuilder; b.type = NavType.LongType; b.nullable = false; Unit }
        1 -> { val b = value as NavArgumentBuilder; b.type = NavType.LongType; b.nullable = false; Unit }
        0 -> { val b = value as NavArgumentBuilder; b.type = NavType.IntType; b.nullable = false; Unit }
        4 -> { val b = value as NavArgumentBuilder; b.type = NavType.IntType; b.nullable = false; Unit }
        5 -> { val b = value as NavArgumentBuilder; b.type = NavType.BoolType; b.nullable = false; Unit }
        25 -> Unit
        24 -> Unit
        // These kinds return whatever d0_2.i gives back; any unlisted kind, for example 99, falls
        // to the else branch with the same prefix as kinds 3 and 6.
        7 -> d0_2.i(value as Int, "hisSearch-")
        2 -> d0_2.i(value as Int, "history-")
        3 -> d0_2.i(value as Int, "bookmark-")
        6 -> d0_2.i(value as Int, "bookmark-")
        28 -> d0_2.i(value as Int, "hisSearch-")
        8 -> d0_2.i(value as Int, "area-")
        27 -> d0_2.i(value as Int, "ItemDrag-")
        else -> d0_2.i(value as Int, "bookmark-")
    }
}
