package com.google.firebase.sessions

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

/**
 * The app's small navigation lambdas that R8 merged into one class (placed in this package by R8, not Firebase's):
 * kind picks the body. Kind 27 is the popUpTo part of NavigationCallbacks kind 8, which pops up to the graph's start
 * destination: the start screen goes too; kinds 7 and 8 pop up to the current screen's route and to the result
 * route the same way (the screen is replaced). The other kinds declare the type of one argument of the root graph's
 * routes, as their screens read it back: 3, 10, 24, 25 and 28 Int (typeSearch, tabIndex, place_type x2, indexRoute), 5 Long
 * (dateSearch), 2, 4, 6, 26 and 29 Boolean (isFromMain, isFromTop, isFromAdvice, from_transit_screen, isAdvice).
 */
class NavBuilderLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            7, 8, 27 -> (p1 as PopUpToBuilder).inclusive = true
            3, 10, 24, 25, 28 -> (p1 as NavArgumentBuilder).type = NavType.IntType
            5 -> (p1 as NavArgumentBuilder).type = NavType.LongType
            2, 4, 6, 26, 29 -> (p1 as NavArgumentBuilder).type = NavType.BoolType
            else -> throw IllegalArgumentException("no body for kind $kind")
        }
        return Unit
    }
}
