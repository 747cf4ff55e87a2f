/*
 * Reports no size: measure always returns DpSize.Unspecified, all instances compare equal, and
 * each hashes like DpSize.Unspecified, which keeps hashCode consistent with equals.
 */
package app.size

import U.*

import app.exceptions.h_2

public class DefaultSizeProvider : SizeProvider {
    override fun measure(scope: h_2): Any {
        return DpSize.Unspecified
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DefaultSizeProvider) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return DpSize.Unspecified.hashCode()
    }
}
