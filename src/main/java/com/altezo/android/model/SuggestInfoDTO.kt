/*
 * An immutable suggestion record that pairs a route group and a guide with the position,
 * searchKind and requestTimeKey strings.
 */
package com.altezo.android.model

data class SuggestInfoDTO(
    val routeGroup: RouteGroupDTO? = null,
    val position: String? = null,
    val searchKind: String? = null,
    val requestTimeKey: String? = null,
    val guide: GuideDTO? = null
)
