/*
 * Renders DisplayEmptyTaskView from two State flags whenever the lazy list calls this object as
 * its item lambda; invoke only forwards to renderItem.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import me.obteno.io.architecture.staff.task.compose.card.DisplayEmptyTaskView

// Content of the lazy list item shown for the empty task state.
class ListItemContent(
  private val isEmpty: State<Boolean>,
  private val isFiltered: State<Boolean>,
) : @Composable LazyItemScope.() -> Unit {
  @Composable
  fun renderItem(
    scope: LazyItemScope,
  ) {
    // Reading both values during composition makes this item recompose when either flag changes.
    DisplayEmptyTaskView(isEmpty.value, isFiltered.value)
  }

  @Composable
  override fun invoke(
    p1: LazyItemScope,
  ) {
    renderItem(p1)
  }
}
