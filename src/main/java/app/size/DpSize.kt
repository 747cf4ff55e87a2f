/*
 * Holds a width and height pair with value equality: equals compares both fields, hashCode
 * combines them as width hash times 31 plus height hash, and Unspecified uses
 * SizeDefaults.Unspecified for both sides.
 */
package app.size

import U.*

import app.compose.theme.c_2

public class DpSize(
    @JvmField val width: c_2,
    @JvmField val height: c_2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DpSize) {
            return false
        }
        if (width != other.width) {
            return false
        }
        if (height != other.height) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val i: Int = width.hashCode() * 31
        return height.hashCode() + i
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        @JvmField
        public val Unspecified: DpSize = DpSize(SizeDefaults.Unspecified, SizeDefaults.Unspecified)
    }
}
