package com.altezo.android.customview.reorderable

/**
 * Layout of a lazy list or grid as LazyCollectionState reports it: the items now on screen.
 * Sealed like LazyCollectionItemInfo, so implementations must stay in this package and module.
 */
sealed interface LazyCollectionLayoutInfo<T> {
    val visibleItemsInfo: List<LazyCollectionItemInfo<T>>
}
