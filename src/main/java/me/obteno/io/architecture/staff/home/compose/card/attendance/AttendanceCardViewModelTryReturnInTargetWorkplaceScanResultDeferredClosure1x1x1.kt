/*
 * Deferred body for the return-in QR step: it keeps the scan result only when it is a QrResult.
 * Any other continuation event, or null, yields null.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import kotlinx.coroutines.CoroutineScope

internal class AttendanceCardViewModelTryReturnInTargetWorkplaceScanResultDeferredClosure1x1x1(
    private val viewModel: AttendanceCardViewModel,
) : suspend (CoroutineScope) -> AttendanceCardViewModel.ContinuationEvent.QrResult? {

    override suspend fun invoke(scope: CoroutineScope): AttendanceCardViewModel.ContinuationEvent.QrResult? =
        viewModel.scanQRCodeResult() as? AttendanceCardViewModel.ContinuationEvent.QrResult
}
