package me.obteno.io.architecture.place.leader.add

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.elrarix.QRCodeBottomSheetContent

class QrDialogContent(
    private val first: String,
    private val second: String
) : (() -> Unit, Composer, Int) -> Unit {

    override fun invoke(dismiss: () -> Unit, composer: Composer, changed: Int) {
        var bits = changed

        // Compose change-tracking bits for the dismiss parameter
        if (bits and 6 == 0) {
            bits = bits or if (composer.changedInstance(dismiss)) 4 else 2
        }

        // Rendering is skipped only when the masked bits show nothing changed and the composer is
        // skipping.
        if (bits and 19 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress())
            traceEventStart(-396577213, bits, -1, "me.obteno.io.architecture.place.leader.add.PlaceLeaderAddDialogFragment.showQRDialog.<anonymous> (PlaceLeaderAddDialogFragment.kt:326)")

        // Shifting left by 6 and masking with 896 moves the dismiss bits into the slot for the
        // third parameter.
        QRCodeBottomSheetContent(first, second, dismiss, composer, bits shl 6 and 896)
        if (isTraceInProgress())
            traceEventEnd()
    }
}
