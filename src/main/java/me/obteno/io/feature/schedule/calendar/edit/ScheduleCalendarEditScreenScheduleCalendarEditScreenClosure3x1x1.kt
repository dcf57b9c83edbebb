package me.obteno.io.feature.schedule.calendar.edit

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the bottom sheet of the provided [BottomSheetScaffoldState].
 *
 * @param scaffoldState The [BottomSheetScaffoldState] instance that controls the bottom sheet's visibility.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ScheduleCalendarEditScreenScheduleCalendarEditScreenClosure3x1x1(
  val scaffoldState: BottomSheetScaffoldState,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // show() suspends until the sheet finishes expanding, so the caller's coroutine waits for the
    // animation, and cancelling it interrupts the expansion.
    scaffoldState.bottomSheetState.show()
  }
}
