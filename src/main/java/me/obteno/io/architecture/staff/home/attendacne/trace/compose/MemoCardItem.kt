/*
 * Wraps the MemoCard composable as lazy list item content. composeItem passes the MemoUiState and
 * event handler fixed at construction straight through. invoke forwards to it without using the
 * LazyItemScope.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import memo.ui.MemoUiState
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.MemoCard

/**
 * 备忘录卡片列表项。
 */
class MemoCardItem(
    private val state: MemoUiState,
    private val onEvent: Function1<Any, Unit>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    @NonRestartableComposable
    fun composeItem(
        item: LazyItemScope,
    ) {
        MemoCard(
            state = state,
            onEvent = onEvent,
        )
    }

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ): Unit =
        composeItem(p1)
}
