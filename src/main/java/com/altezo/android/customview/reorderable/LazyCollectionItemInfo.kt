/*
 * Sealed, so implementers must share this package and module. The offset, size and center values
 * are integers.
 */
package com.altezo.android.customview.reorderable

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

sealed interface LazyCollectionItemInfo<T> {
    val data: T
    val key: Any
    val index: Int
    val offset: IntOffset
    val size: IntSize
    val center: IntOffset
}
