/*
 * Sealed interface with a single read-only Boolean, isAnyItemDragging.
 */
package com.altezo.android.customview.reorderable

sealed interface ReorderableLazyCollectionStateInterface {
    val isAnyItemDragging: Boolean
}
