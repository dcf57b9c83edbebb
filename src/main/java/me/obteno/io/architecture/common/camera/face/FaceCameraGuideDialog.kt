/*
 * Shows the guide popup before face capture. The popup has one button, and its content is a
 * centered column with an illustration, a title and a description, all loaded from resources so
 * they follow the device locale. The confirm action is passed straight through from the caller's
 * onConfirmClick.
 */
package me.obteno.io.architecture.common.camera.face

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.util.IOTypeface
import app.graphics.palette.ColorPalette
import app.popup.showPopup
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R
import jalderia.IOTextStyled

/**
 * 얼굴 촬영 안내 다이얼로그
 */
@Composable
fun FaceCameraGuideDialog(onConfirmClick: () -> Unit) {

    // A single-button popup: the confirm button and a back press both run onConfirmClick.
    showPopup(
        isSingleButton = true,
        onClickConfirm = onConfirmClick,
        content = {
            // 세로 방향으로 뷰 배치
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // contentDescription is null, so screen readers treat the illustration as
                // decorative and read only the title and description below it.
                Image(
                    painter = painterResource(R.drawable.faceCameraGuide),
                    contentDescription = null
                )
                // The 20dp gap sets the image apart from the text, while the smaller 10dp gap
                // further down keeps the title and description visually grouped.
                Spacer(Modifier.height(20.dp))

                // The title is 18sp semi-bold in the title color, and the description is 16sp in
                // the default weight and body color, which sets the hierarchy between them.
                IOTextStyled(stringResource(R.string.faceCameraGuideTitle),
                    fontSize = 18.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                    textAlign = TextAlign.Center,
                    color = ColorPalette.titleTextColor()
                )

                Spacer(Modifier.height(10.dp))

                IOTextStyled(stringResource(R.string.faceCameraGuideDescription),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    color = ColorPalette.bodyTextColor()
                )

            }
        }
    )
}
