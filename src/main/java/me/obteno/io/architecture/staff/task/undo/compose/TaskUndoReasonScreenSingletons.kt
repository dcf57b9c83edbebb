/*
 * Holds two lazy-list item lambdas that draw fixed spacers of 12 dp and 100 dp, kept as object
 * fields so each call site reuses one lambda instance.
 */
package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacer item lambdas used by TaskUndoReasonScreen.
 */
object TaskUndoReasonScreenSingletons {
  val spacer12Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(12.dp))
  }

  val spacer100Lambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(100.dp))
  }
}
