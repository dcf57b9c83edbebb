package me.obteno.io.architecture.place.leader.add

import androidx.compose.runtime.Composable
import app.elrarix.QRCodeBottomSheetContent

/**
 * The bottom sheet content shown after a QR workplace is saved: its QR code and the save and cancel
 * buttons of QRCodeBottomSheetContent.
 */
@Composable
fun QrDialogContent(
    qrPath: String,
    workplaceName: String,
    dismiss: () -> Unit
) {
    QRCodeBottomSheetContent(qrPath, workplaceName, dismiss)
}
