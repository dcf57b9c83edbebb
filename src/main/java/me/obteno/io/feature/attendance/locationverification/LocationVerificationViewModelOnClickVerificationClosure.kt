/*
 * Runs as a suspend click handler that checks the reply deadline against ServerClock time. If the
 * deadline has passed, it calls onExpired. Otherwise it checks for fake GPS and then moves to face
 * auth or emits Confirm.
 */
package me.obteno.io.feature.attendance.locationverification

import kotlinx.coroutines.CoroutineScope
import app.attendance.trace2.LocationCheckCall
import app.util.ServerClock
import util2.parseDateTime

internal class LocationVerificationViewModelOnClickVerificationClosure(
  private val locationCheckCall: LocationCheckCall,
  private val onExpired: () -> Unit,
  private val viewModel: LocationVerificationViewModel,
  private val onFakeGPS: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    if (ServerClock.instance.now().isAfter(locationCheckCall.replyTakenLimitDt.parseDateTime())) {
      onExpired()
    } else {
      val isFakeGps = viewModel.checkFakeGps()
      // Face auth or confirmation happens only when the first fake-GPS check passes.
      if (isFakeGps.not()) {
        if (locationCheckCall.isUseFaceAuth) {
          viewModel.verifyFaceAuth(locationCheckCall.isUseFaceAuth)
        } else {
          viewModel.emitAction(LocationVerificationViewModel.UiAction.Confirm)
        }
      } else {
        // The callback receives the result of a second check
        onFakeGPS(viewModel.checkFakeGps())
      }
    }
  }
}
