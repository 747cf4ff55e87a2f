/*
 * Sealed, so implementations share this module and package. layoutInfo exposes a
 * LazyCollectionLayoutInfo, both scroll methods suspend, and animateScrollBy returns a Float.
 */
package com.altezo.android.customview.reorderable

import androidx.compose.animation.core.AnimationSpec

sealed interface LazyCollectionState<T> {
    val layoutInfo: LazyCollectionLayoutInfo<T>

    val firstVisibleItemIndex: Int

    val firstVisibleItemScrollOffset: Int

    suspend fun requestScrollToItem(index: Int, scrollOffset: Int)

    suspend fun animateScrollBy(value: Float, animationSpec: AnimationSpec<Float>): Float
}
