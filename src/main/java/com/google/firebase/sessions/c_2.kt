package com.google.firebase.sessions

import androidx.navigation.PopUpToBuilder

/**
 * The app's small navigation lambdas that R8 merged into one class (placed in this package by R8, not Firebase's):
 * kind picks the body. Kind 27 is the popUpTo part of NavigationCallbacks kind 8, which pops up to the graph's start
 * destination: the start screen goes too.
 */
class c_2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            27 -> (p1 as PopUpToBuilder).inclusive = true
            else -> throw IllegalArgumentException("no body for kind $kind")
        }
        return Unit
    }
}
