/*
 * Serves as a suspend block run in a coroutine scope. It reads the visibility state once per run,
 * so a later change to that state takes effect only when the block runs again.
 */
package me.obteno.io.feature.schedule.excel.view

import androidx.compose.runtime.MutableState
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.CoroutineScope

// Shows or dismisses the type balloon to match its visibility state.
internal class ScheduleExcelViewScreenFilterHeaderClosure1x2x2x1x1(
  private val balloonWindow: BalloonWindow,
  private val typeBalloonVisibility: MutableState<Boolean>,
) : suspend CoroutineScope.() -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    if (typeBalloonVisibility.value) {
      // Places the balloon below its anchor view.
      balloonWindow.showAlignBottom()
    } else {
      balloonWindow.dismiss()
    }
  }
}
