/*
 * Request key lists; codeList takes precedence over routeKeyList when matching.
 */
package com.altezo.android.model.busfacility.busfacilities

class Condition (
        var routeKeyList: List<String>? = null,
        var codeList: List<String>? = null
)
