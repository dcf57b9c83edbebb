/*
 * Exposes the model's QR scan result as a suspending function of a coroutine scope.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import kotlinx.coroutines.CoroutineScope

internal class AttendanceCardViewModelAuthWithQRScanResultDeferredClosure1x1(
    private val model: AttendanceCardViewModel
) : suspend (CoroutineScope) -> AttendanceCardViewModel.ContinuationEvent.QrResult? {
    /**
     * Any result other than a QrResult event comes back as null.
     */
    override suspend fun invoke(scope: CoroutineScope): AttendanceCardViewModel.ContinuationEvent.QrResult? =
        model.scanQRCodeResult() as? AttendanceCardViewModel.ContinuationEvent.QrResult
}
