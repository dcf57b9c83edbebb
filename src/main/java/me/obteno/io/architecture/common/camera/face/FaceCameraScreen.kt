package me.obteno.io.architecture.common.camera.face

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.ext.ioClickable
import me.obteno.io.cps.R

/**
 * The controls drawn over the face camera's preview: back ([runOnCancel]) and the screen title at
 * the top, the framing hint in the middle, the shutter ([runOnCapture]) and the camera switch
 * ([runOnTransCamera]) at the bottom, and under them the way out of face authentication
 * ([runOnClickOTP]): OTP authentication, or face re-registration when the caller gave no skip path
 * ([hasNoSkipCallback]).
 */
@Composable
internal fun FaceCameraScreen(
    hasNoSkipCallback: Boolean,
    runOnCapture: () -> Unit,
    runOnCancel: () -> Unit,
    runOnTransCamera: () -> Unit,
    runOnClickOTP: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 10.dp)
                .align(Alignment.TopCenter),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.back),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .ioClickable { runOnCancel() }
            )
            IOText(
                text = stringResource(id = R.string.faceAuthLabel),
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.size(24.dp))
        }

        IOText(
            text = stringResource(id = R.string.put_face_on_screen),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 20.dp),
            color = Color.White,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.size(40.dp))
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(CircleShape)
                        .background(Color.White, CircleShape)
                        .border(4.dp, Color.LightGray, CircleShape)
                        .ioClickable { runOnCapture() }
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_switch),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .ioClickable { runOnTransCamera() }
                )
            }
            IOText(
                text = stringResource(id = if (hasNoSkipCallback) R.string.faceReRegister else R.string.otpAuth),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .ioClickable { runOnClickOTP() },
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
