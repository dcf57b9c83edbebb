package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.runtime.MutableState

/**
 * Stores the undo reason input, cut to at most 2000 characters.
 */
internal class UndoTaskCardsDisplayUndoReasonInputBoxClosure1x1x1x1(
  private val input: MutableState<String>,
) : (String) -> Unit {
  override fun invoke(value: String) {
    // Input longer than 2000 characters keeps only its first 2000; shorter input is stored
    // unchanged.
    val trimmed = if (value.length > 2000) value.substring(0, 2000) else value
    input.value = trimmed
  }
}
