/*
 * Renders the task filter screen as the content of the filter bottom dialog, given a filter state
 * and the owning StaffFragment. When recomposition is needed, invoke emits TaskFilterScreen with
 * the fragment's view model and a remembered dismiss callback. That callback closes
 * fragment.bottomDialog and clears it.
 */
package me.obteno.io.architecture.staff

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import me.obteno.io.architecture.staff.task.TaskFilterState
import me.obteno.io.architecture.staff.task.compose.TaskFilterScreen

class OpenFilterContentLambda(
  private val filterState: TaskFilterState,
  private val fragment: StaffFragment
) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, changed: Int) {
    // Body is skipped through skipToGroupEnd only when the low two bits of changed equal 2 and the
    // composer is skipping; any other value recomposes.
    if ((changed and 3) != 2 || !composer.skipping) {
      if (isTraceInProgress()) {
          traceEventStart(714257616, changed, -1,
              "me.obteno.io.architecture.staff.StaffFragment.openFilter.<anonymous>.<anonymous> (StaffFragment.kt:175)"
          )
      }

      val filter = filterState
      val viewModel = fragment.viewModel
      composer.startReplaceableGroup(5004770)
      val fragmentChanged = composer.changed(fragment)
      var onDismiss = composer.rememberedValue()
      // The dismiss lambda is rebuilt only when the fragment instance changed or nothing is
      // remembered yet, so recompositions reuse one callback object.
      if (fragmentChanged || onDismiss == Composer.Empty) {
          onDismiss = {
              dismissDialog()
          }
          composer.updateRememberedValue(onDismiss)
      }
      composer.endReplaceableGroup()
      TaskFilterScreen(filter, viewModel, onDismiss as () -> Unit, composer, 0)

      if (isTraceInProgress()) {
          traceEventEnd()
      }
    } else {
        composer.skipToGroupEnd()
    }
  }

  /**
   * 필터 다이얼로그 종료 로직
   */
  private fun dismissDialog() {
    fragment.bottomDialog?.dismiss()
    // Clearing the reference after dismissing lets the next OpenFilter event assign a fresh
    // dialog, and a repeated dismiss does nothing.
    fragment.bottomDialog = null
  }
}
