package me.obteno.io.feature.setting.client_setting.client_security.password_change_reminder

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.settings.passwordchange.EditPasswordChangeFendaZaState
import app.settings.passwordchange.PasswordChangeEvent
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOToggle
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.cps.R

/**
 * Password change reminder: whether users are reminded to change their password, after what
 * interval, and whether the change is forced. Every user action goes to the view model as an
 * event; the save button is on only while something was changed.
 */
@Composable
fun EditPasswordChangeReminderScreen(
    state: EditPasswordChangeFendaZaState,
    onUiAction: (PasswordChangeEvent) -> Unit,
) {
    BackHandler { onUiAction(PasswordChangeEvent.Back) }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            IOTopBar(
                title = stringResource(R.string.clientSecurityPasswordChangeReminder),
                navigationAction = TopBarAction.Icon(R.drawable.ic_back, { onUiAction(PasswordChangeEvent.Back) })
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 16.dp)
            ) {
                ToggleRow(
                    label = stringResource(R.string.clientSecurityPasswordChangeReminder),
                    checked = state.isPasswordChangeReminderEnabled,
                    onToggle = { onUiAction(PasswordChangeEvent.PasswordChangeReminderEnabledToggled) },
                )
                // The interval and the forced change only apply while reminders are on.
                if (state.isPasswordChangeReminderEnabled) {
                    Spacer(Modifier.height(24.dp))
                    Text(
                        text = stringResource(R.string.clientSecurityPasswordChangeInterval),
                        color = ColorPalette.textPrimary,
                        fontSize = 16.sp,
                    )
                    Spacer(Modifier.height(8.dp))
                    var intervalText by remember(state.selectedPasswordChangeInterval) {
                        mutableStateOf(state.selectedPasswordChangeInterval.toString())
                    }
                    OutlinedTextField(
                        value = intervalText,
                        onValueChange = { text ->
                            val number = text.toIntOrNull()
                            if (text.isEmpty() || number != null) intervalText = text
                            number?.let { onUiAction(PasswordChangeEvent.PasswordChangeIntervalSelected(it)) }
                        },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Spacer(Modifier.height(24.dp))
                    ToggleRow(
                        label = stringResource(R.string.clientSecurityPasswordForceChange),
                        checked = state.isPasswordForceChangeEnabled,
                        onToggle = {
                            onUiAction(PasswordChangeEvent.PasswordForceChangeEnabled(!state.isPasswordForceChangeEnabled))
                        },
                    )
                }
                Spacer(Modifier.height(80.dp))
            }
        }
        IOBottomButtonInBox(
            alignment = Alignment.BottomCenter,
            text = stringResource(R.string.saveConfirmButton),
            enabled = state.enableSaveButton,
            onClick = { onUiAction(PasswordChangeEvent.SaveButtonClicked) },
        )
    }
}

@Composable
private fun ToggleRow(
    label: String,
    checked: Boolean,
    onToggle: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            modifier = Modifier.weight(1f),
        )
        IOToggle(checked = checked, onCheckedChange = onToggle)
    }
}
