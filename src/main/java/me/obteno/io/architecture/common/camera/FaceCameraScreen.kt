/*
 * Shows a face-capture overlay on top of whatever sits behind it. The overlay dims everything
 * outside a centred square, marks that square's four corners with thick strokes, and places a
 * capture button, a close icon, a hint line and an optional OTP switch around it. The square's
 * size is worked out once in dp from the screen width. It then goes two ways: converted to pixels
 * for the Canvas drawing, and used in dp to place the texts above and below the square. Each user
 * action is passed straight to the caller's lambdas; only the busy spinner reads the view model.
 */
package me.obteno.io.architecture.common.camera

import android.text.TextUtils

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import me.obteno.io.cps.R
import me.obteno.io.util.FuncSet
import me.obteno.ui.compose.IOCapsuleButton
import me.obteno.ui.compose.IOCapsuleColor
import me.obteno.ui.compose.IOCapsuleOption
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.design_system.ext.customClickable
import me.obteno.ui.compose.ext.scaleClickable
import me.obteno.ui.compose.ext.toPx

import theme.ThemeColors

/**
 * Fills its parent with stacked layers; Box draws children in declaration order, so every element
 * after the spinner is drawn over it.
 */
@Composable
fun FaceCameraScreen(
    modifier: Modifier = Modifier,
    onCapture :() -> Unit,
    onCancel :() -> Unit,
    onTransCamera :() -> Unit,
    onClickOTP :() -> Unit,
    viewModel: FaceCameraViewModel = viewModel()
){
    // Collected as Compose state, so each change of busyState recomposes this screen and shows or
    // hides the spinner.
    val busy by viewModel.busyState.collectAsState()

    val screenWidth = LocalConfiguration.current.screenWidthDp
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // Square side in dp, capped at 320 and otherwise leaving 29 dp on each side: a 360 dp wide
    // screen gives min(320, 302) = 302, while a 411 dp screen gives min(320, 353) = 320.
    val requiredSquareSize = minOf(320, screenWidth - 58)
    // Pixel size of the same square, because FaceCameraSection draws in the Canvas's pixel
    // coordinates while the other layout here works in dp.
    val faceRect = requiredSquareSize.dp.toPx()

    Box(modifier = modifier
        .fillMaxSize()) {
        // The spinner is centred, which falls inside the undimmed square, so the dim layer drawn
        // over it does not cover it.
        if (busy) {
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = colorResource(R.color.primary_300))
            }
        }

        // Drawn after the spinner but before the controls, so the dim layer never covers the
        // buttons and texts that follow.
        FaceCameraSection(rectSize = faceRect)

        // The top padding puts the button 60 dp above the square's top edge, assuming the square
        // is centred on the screen height: with height 760 and side 302, 380 - 151 - 60 = 169 dp.
        if(FuncSet.isOTPAuthUse()){
            IOCapsuleButton(
                Alignment.TopCenter,
                false,
                option = IOCapsuleOption.Kind.SWITCH,
                color = IOCapsuleColor.Solid(ThemeColors.text()),
                text = stringResource(R.string.user_auth_mode_select_otp),
                textColor = ThemeColors.text(),
                backgroundColor = ThemeColors.surface(),
                icon = R.drawable.ic_switch,
                iconTint = ThemeColors.text(),
                contentPadding = PaddingValues(
                    top = (screenHeight / 2 - requiredSquareSize / 2 - 32 - 28).dp
                ),
                onClick = {
                    onClickOTP.invoke()
                })
        }

        // Padding is applied after the clip, so the circular clip is computed on the image's full
        // bounds before the 34 dp bottom inset.
        Image(painter = painterResource(id = R.drawable.camera_action),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .clip(CircleShape)
                .padding(bottom = 34.dp)
                .scaleClickable(onClick = {
                    onCapture.invoke()
                }))

        // The top padding starts the hint 20 dp below the square's bottom edge, e.g. 380 + 151 +
        // 20 = 551 dp for a 760 dp tall screen and a 302 dp square; the horizontal padding keeps
        // long text 28 dp from either side.
        IOText(
            modifier = Modifier
                .padding(horizontal = 28.dp)
                .align(Alignment.TopCenter)
                .padding(
                    top = (screenHeight / 2 + requiredSquareSize / 2 + 20).dp
                ),
            text = stringResource(R.string.put_face_on_screen),
            color = ThemeColors.text(),
            fontSize = 14.sp,
            typeface = IOTypeface.BOLD,
            textAlign = TextAlign.Center,
        )

        // Sits in the top-end corner, independent of the square, and only calls onCancel.
        Icon(painter = painterResource(id = R.drawable.ic_navi_close), contentDescription = null, modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(top = 4.dp, end = 10.dp)
            .customClickable(false, onClick = {
                onCancel.invoke()
            }), tint = ThemeColors.text())

        if(TextUtils.equals("cps", "dev") || TextUtils.equals("cps", "qa")){
            IOText(modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 120.dp)
                .customClickable(false, onClick = {
                    onTransCamera.invoke()
                }),
                text = "카메라전환", color = ThemeColors.text(), fontSize = 16.sp)
        }
    }

}

/**
 * Draws the dimmed frame and four L-shaped corner marks around a square of side rectSize pixels,
 * centred in the Canvas's own size.
 */
@Composable
private fun FaceCameraSection(modifier: Modifier = Modifier, rectSize: Float) {
    // Stroke thickness and arm length are in pixels, so they match the pixel coordinates of the
    // DrawScope they are passed to.
    val strokeWidth = 6.dp.toPx()
    val strokeLength = 46.dp.toPx()
    // The square's left edge is (width - rectSize) / 2 and its right edge is width minus that,
    // e.g. 87 and 993 for width 1080 and rectSize 906; the top and bottom edges follow the same
    // rule with the height.
    Canvas(modifier = modifier.fillMaxSize()) {
        // dim everything outside the face square
        clipRect(left  = (size.width - rectSize) / 2,
            top  = (size.height - rectSize) / 2,
            right  = size.width - (size.width - rectSize) / 2,
            bottom  = size.height - (size.height - rectSize) / 2,
            clipOp = ClipOp.Difference) {
            // With ClipOp.Difference this fill reaches only the area outside the square, at 70%
            // opacity of the background colour, leaving the square clear.
            drawRect(brush = SolidColor(ThemeColors.background().copy(0.7f)))
        }

        // 가장 왼쪽 코너 선 그리기
        drawTopLeftCornerStrokes(this, rectSize, strokeLength, strokeWidth)

        // 가장 오른쪽 코너 선 그리기
        drawTopRightCornerStrokes(this, rectSize, strokeLength, strokeWidth)

        // 가장 왼쪽 아래 코너 선 그리기
        drawBottomLeftCornerStrokes(this, rectSize, strokeLength, strokeWidth)

        // 가장 오른쪽 아래 코너 선 그리기
        drawBottomRightCornerStrokes(this, rectSize, strokeLength, strokeWidth)

    }
}

/**
 * Each corner helper draws two strokes of length lineLength from one corner of the square, one
 * along the side and one along the top or bottom edge. A stroke is centred on its line, so each
 * line is shifted inward by half the stroke width, and its outer edge then lies on the square's
 * border instead of half outside it.
 */
private fun drawTopLeftCornerStrokes(drawScope: DrawScope, rectSize: Float, lineLength: Float, cornerWidth: Float) {
    val corner = ThemeColors.text()

    // Vertical arm: x moved right by cornerWidth / 2, running from the top edge down by
    // lineLength.
    drawScope.drawLine(
        corner, start = Offset(
            (drawScope.size.width - rectSize) / 2 + cornerWidth / 2,
            (drawScope.size.height - rectSize) / 2
        ), end = Offset(
            (drawScope.size.width - rectSize) / 2 + cornerWidth / 2,
            (drawScope.size.height - rectSize) / 2 + lineLength
        ), strokeWidth = cornerWidth
    )

    // Horizontal arm: y moved down by cornerWidth / 2, running from the left edge right by
    // lineLength.
    drawScope.drawLine(
        corner,
        start = Offset(
            (drawScope.size.width - rectSize) / 2,
            (drawScope.size.height - rectSize) / 2 + cornerWidth / 2
        ),
        end = Offset(
            (drawScope.size.width - rectSize) / 2 + lineLength,
            (drawScope.size.height - rectSize) / 2 + cornerWidth / 2
        ),
        strokeWidth = cornerWidth
    )
}

/**
 * Mirror of the top-left helper: x is measured from the right edge, and the arms run leftward and
 * downward.
 */
private fun drawTopRightCornerStrokes(drawScope: DrawScope, rectSize: Float, lineLength: Float, cornerWidth: Float) {
    val corner = ThemeColors.text()

    // Horizontal arm starting at the right edge, inset down by half the stroke and running left by
    // lineLength.
    drawScope.drawLine(
        corner,
        start = Offset(
            drawScope.size.width - (drawScope.size.width - rectSize) / 2,
            (drawScope.size.height - rectSize) / 2 + cornerWidth / 2
        ),
        end = Offset(
            drawScope.size.width - (drawScope.size.width - rectSize) / 2 - lineLength,
            (drawScope.size.height - rectSize) / 2 + cornerWidth / 2
        ),
        strokeWidth = cornerWidth
    )

    // Vertical arm inset left by half the stroke from the right edge, running down from the top
    // edge.
    drawScope.drawLine(
        corner,
        start = Offset(
            drawScope.size.width - (drawScope.size.width - rectSize) / 2 - cornerWidth / 2,
            (drawScope.size.height - rectSize) / 2
        ),
        end = Offset(
            drawScope.size.width - (drawScope.size.width - rectSize) / 2 - cornerWidth / 2,
            (drawScope.size.height - rectSize) / 2 + lineLength
        ),
        strokeWidth = cornerWidth
    )
}

/**
 * Both arms start on the bottom edge and run upward or right, with the inset moving the lines up
 * or right into the square.
 */
private fun drawBottomLeftCornerStrokes(drawScope: DrawScope, rectSize: Float, lineLength: Float, cornerWidth: Float) {
    val corner = ThemeColors.text()
    drawScope.drawLine(
        corner, start = Offset(
            (drawScope.size.width - rectSize) / 2 + cornerWidth / 2,
            drawScope.size.height - (drawScope.size.height - rectSize) / 2
        ),
        end = Offset(
            (drawScope.size.width - rectSize) / 2 + cornerWidth / 2,
            drawScope.size.height - (drawScope.size.height - rectSize) / 2 - lineLength
        ),
        strokeWidth = cornerWidth
    )

    drawScope.drawLine(
        corner,
        start = Offset(
            (drawScope.size.width - rectSize) / 2,
            drawScope.size.height -  (drawScope.size.height - rectSize) / 2 - cornerWidth / 2
        ),
        end = Offset(
            (drawScope.size.width - rectSize) / 2 + lineLength,
            drawScope.size.height - (drawScope.size.height - rectSize) / 2 - cornerWidth / 2
        ),
        strokeWidth = cornerWidth
    )
}

/**
 * Both arms start at the bottom-right corner and run left or up, inset left and up by half the
 * stroke so the outer edges stay on the border.
 */
private fun drawBottomRightCornerStrokes(drawScope: DrawScope, rectSize: Float, lineLength: Float, cornerWidth: Float) {
    val corner = ThemeColors.text()
    drawScope.drawLine(
        corner,
        start = Offset(
            drawScope.size.width - (drawScope.size.width - rectSize) / 2,
            drawScope.size.height - (drawScope.size.height - rectSize) / 2 - cornerWidth / 2
        ),
        end = Offset(
            drawScope.size.width - (drawScope.size.width - rectSize) / 2 - lineLength,
            drawScope.size.height - (drawScope.size.height - rectSize) / 2 - cornerWidth / 2
        ),
        strokeWidth = cornerWidth
    )

    drawScope.drawLine(
        corner,
        start = Offset(
            drawScope.size.width - (drawScope.size.width - rectSize) / 2 - cornerWidth / 2,
            drawScope.size.height - (drawScope.size.height - rectSize) / 2
        ),
        end = Offset(
            drawScope.size.width - (drawScope.size.width - rectSize) / 2 - cornerWidth / 2,
            drawScope.size.height - (drawScope.size.height - rectSize) / 2 - lineLength
        ),
        strokeWidth = cornerWidth
    )
}
