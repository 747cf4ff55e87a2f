/*
 * Holds a suggestion cell (cellType 6) whose message list starts with one message and grows
 * through addMessage.
 */
package com.altezo.android.model.route

import java.io.Serializable

class EKNorikaeRouteCellSuggest(message: String, val position: String?) : EKNorikaeRouteCell(),
    Serializable {
    val messages: MutableList<String> = mutableListOf()

    fun addMessage(message: String) {
        messages.add(message)
    }

    init {
        cellType = 6
        messages.add(message)
    }
}
