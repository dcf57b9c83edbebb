/*
 * Draws a full-screen QR scanning overlay. QRCameraScreen sizes a square scan window from the
 * screen's dp dimensions and converts it to pixels. QRCameraSection takes that size, dims
 * everything outside a centred square and draws four corner marks around it. On top sit a centred
 * title placed just under the window and a close icon that calls onClickClose.
 */
package qrcamera

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.ext.dpToPx
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.common.camera.face.drawBottomLeftCorner
import me.obteno.io.architecture.common.camera.face.drawBottomRightCorner
import me.obteno.io.architecture.common.camera.face.drawTopLeftCorner
import me.obteno.io.architecture.common.camera.face.drawTopRightCorner
import me.obteno.io.architecture.common.camera.qr.QRCameraViewModel
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
fun QRCameraScreen(viewModel: QRCameraViewModel, onClickClose: () -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    // The window is 58 dp narrower than the screen, capped at 320 dp. A 360 dp screen gives 302,
    // and a 411 dp screen gives 320.
    val qrSize = minOf(320, screenWidthDp - 58)
    // Converted to pixels because the Canvas in QRCameraSection measures in pixels.
    val qrWidth = qrSize.dp.dpToPx()
    // The title sits just below the scan window, which is centred on the screen
    val verticalBias = (screenHeightDp / 2 + qrSize / 2 + 20).dp

    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first so that the title and the close icon paint over the dimmed overlay.
        QRCameraSection(cutoutSize = qrWidth)
        // With integer dp maths, an 800 dp tall screen and a 302 dp window put the title's top at
        // 400 + 151 + 20 = 571 dp.
        IOText(
            stringResource(R.string.qr_camera_title),
            Modifier
                .padding(horizontal = 28.dp)
                .align(Alignment.TopCenter)
                .padding(top = verticalBias),
            ColorPalette.contentColor,
            14.sp,
            IOTypeface.SEMI_BOLD,
            textAlign = TextAlign.Center
        )

        // Pinned to the top-right corner; a tap only calls onClickClose.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 4.dp, end = 10.dp)
                .customClickable(false, onClick = { onClickClose() }),
            tint = ColorPalette.contentColor
        )
    }
}

/**
 * Dims the canvas around a square hole of cutoutSize pixels centred in it. With the default 0 the
 * hole has no area, so the whole canvas is dimmed.
 */
@Composable
fun QRCameraSection(modifier: Modifier = Modifier, cutoutSize: Float = 0f) {
    val topShift = 6.dp.dpToPx()
    val cutoutHeight = 46.dp.dpToPx()
    Canvas(modifier = modifier.fillMaxSize()) {
        // Equal margins on each side keep the window centred. A 1080 px wide canvas with an 840 px
        // window gives left 120 and right 960.
        val left = (size.width - cutoutSize) / 2
        val top = (size.height - cutoutSize) / 2
        val right = size.width - (size.width - cutoutSize) / 2
        val bottom = size.height - (size.height - cutoutSize) / 2

        // Dim everything except the square scan window
        clipRect(left, top, right, bottom, ClipOp.Difference) {
            // At 0.7 alpha, what lies beneath the overlay stays faintly visible outside the
            // window.
            drawRect(brush = SolidColor(ColorPalette.overlayColor.copy(alpha = 0.7f)))
        }

        // All four corner calls get the same window size, the 46 dp value and the 6 dp shift, all
        // in pixels.
        drawTopLeftCorner(cutoutSize, cutoutHeight, topShift)
        drawTopRightCorner(cutoutSize, cutoutHeight, topShift)
        drawBottomLeftCorner(cutoutSize, cutoutHeight, topShift)
        drawBottomRightCorner(cutoutSize, cutoutHeight, topShift)
    }
}
