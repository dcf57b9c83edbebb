package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import jalderia.IOText
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOInput
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import theme.ThemeColors

/**
 * Attendance authentication by one-time password: the user asks for a code, types the code the
 * server sent before the countdown runs out and confirms it. onResultOTP runs once the server
 * accepts the code; onClickFace switches to face authentication instead.
 */
@Composable
fun UserAuthOTPContent(
    onDismiss: () -> Unit,
    onClickFace: () -> Unit,
    onResultOTP: () -> Unit,
    model: UserAuthOTPViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val codeSent = remember { mutableStateOf(false) }
    val otp = remember { mutableStateOf("") }
    val contentState by model.contentStateFlow.collectAsStateWithLifecycle()
    val countdown by model.countdownStateFlow.collectAsStateWithLifecycle()
    val resendEnabled by model.resendEnabledFlow.collectAsStateWithLifecycle()

    LaunchedEffect(model) {
        model.eventFlow.collect(UserAuthOTPEventCollector(onResultOTP, context, codeSent))
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 32.dp)
    ) {
        IOText(
            text = stringResource(R.string.otpAuth),
            color = ThemeColors.textPrimary(),
            fontSize = 18.sp,
            typeface = IOTypeface.BOLD,
        )
        if (codeSent.value) {
            IOInput(
                outlineType = OutlineType.OUTLINE,
                value = otp.value,
                onValueChange = { otp.value = it },
                modifier = Modifier.padding(top = 20.dp),
                placeholder = stringResource(R.string.otp_input_hint),
                state = contentState,
            )
            // Remaining validity as m:ss
            IOText(
                text = "%d:%02d".format(countdown / 60, countdown % 60),
                modifier = Modifier.padding(top = 8.dp),
                color = ThemeColors.textSecondary(),
                fontSize = 14.sp,
            )
            if (resendEnabled) {
                IOText(
                    text = stringResource(R.string.authResendLink),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .clickable { model.sendOtpRequest() },
                    color = ThemeColors.textSecondary(),
                    fontSize = 14.sp,
                )
            }
            IOButton(
                text = stringResource(R.string.confirm),
                paddingValues = PaddingValues(top = 24.dp),
                enabled = otp.value.isNotBlank() && countdown > 0,
                onClick = { model.submitOtp(otp.value) },
            )
        } else {
            IOButton(
                text = stringResource(R.string.user_auth_mode_select_otp),
                paddingValues = PaddingValues(top = 24.dp),
                onClick = { model.sendOtpRequest() },
            )
        }
        IOText(
            text = stringResource(R.string.auth_with_face),
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable(onClick = onClickFace),
            color = ThemeColors.textSecondary(),
            fontSize = 14.sp,
        )
        IOText(
            text = stringResource(R.string.close),
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable(onClick = onDismiss),
            color = ThemeColors.textSecondary(),
            fontSize = 14.sp,
        )
    }
}
