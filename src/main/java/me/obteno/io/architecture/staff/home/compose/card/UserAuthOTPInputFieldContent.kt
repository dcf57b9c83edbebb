/*
 * Composable content that shows the OTP underline input field. The class implements @Composable ()
 * -> Unit, so an instance can be passed anywhere a composable lambda is expected while carrying
 * its state holders. The text comes from phoneInput, the field's visual state from otpResultState,
 * and every edit also updates resultSent.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import me.obteno.design_system.IOUnderlineInput
import me.obteno.design_system.IOInputState

import app.resources2.StringIds
import me.obteno.io.cps.R

class UserAuthOTPInputFieldContent(
    val phoneInput : MutableState<String>,
    val otpResultState: State<IOInputState>,
    val resultSent: MutableState<Boolean>
) : @Composable () -> Unit {
    /**
     * Reading phoneInput.value and otpResultState.value here recomposes the field whenever either
     * changes. Each keystroke sets resultSent to true and stores the new text unfiltered.
     */
    @Composable
    override fun invoke() {


        // 입력필드 노출용

        IOUnderlineInput(
            value = phoneInput.value,
            hint = stringResource(
                R.string.otp_input_hint,
            ),
            state = otpResultState.value,
            padding = PaddingValues(top = 8.dp),
            onValueChange = {
                resultSent.value = true
                phoneInput.value = it
            },
        )
    }

}
