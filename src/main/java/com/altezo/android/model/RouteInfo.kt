/*
 * Display strings for one route, plus whether it is the selected one.
 */
package com.altezo.android.model

data class RouteInfo(
    /// 出発時間
    val departure: String,

    /// 到着時間
    val arrival: String,

    /// 所要時間
    val totalTime: String,

    /// 現在選択中か
    val isCurrentRoute: Boolean
)
