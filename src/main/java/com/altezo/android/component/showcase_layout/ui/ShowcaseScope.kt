/*
 * Declares two suspend functions, a Modifier extension and a composable, all addressed by an Int
 * index except showGreeting. The message argument is nullable only for the last two, while
 * showGreeting requires one.
 */
package com.altezo.android.component.showcase_layout.ui

import T5.ShowcaseMessage

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface ShowcaseScope {
    suspend fun showGreeting(message: ShowcaseMessage)

    suspend fun showcaseItem(index: Int)

    fun Modifier.showcase(
        index: Int,
        message: ShowcaseMessage?,
    ): Modifier

    @Composable
    fun Showcase(
        index: Int,
        message: ShowcaseMessage?,
        content: @Composable () -> Unit,
    )
}
