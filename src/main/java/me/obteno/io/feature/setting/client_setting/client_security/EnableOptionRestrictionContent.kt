package me.obteno.io.feature.setting.client_setting.client_security

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.cps.R
import me.obteno.io.feature.setting.client_setting.client_security.model.enums.EnableOptionUiType

/**
 * Body shared by the capture and document download restriction screens: one enable/disable choice
 * for leaders and one for staff, and a save button that is on only while a choice was changed.
 */
@Composable
internal fun EnableOptionRestrictionContent(
    @StringRes title: Int,
    @StringRes description: Int,
    leaderOption: EnableOptionUiType,
    staffOption: EnableOptionUiType,
    saveEnabled: Boolean,
    onBack: () -> Unit,
    onLeaderOptionChanged: (EnableOptionUiType) -> Unit,
    onStaffOptionChanged: (EnableOptionUiType) -> Unit,
    onSave: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            IOTopBar(
                title = stringResource(title),
                navigationAction = TopBarAction.Icon(R.drawable.ic_back, onBack)
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp, vertical = 16.dp)
            ) {
                Text(
                    text = stringResource(description),
                    color = ColorPalette.textSecondary,
                    fontSize = 14.sp,
                )
                Spacer(Modifier.height(24.dp))
                EnableOptionGroup(
                    label = R.string.clientSecurityLeader,
                    selected = leaderOption,
                    onSelected = onLeaderOptionChanged,
                )
                Spacer(Modifier.height(24.dp))
                EnableOptionGroup(
                    label = R.string.staff,
                    selected = staffOption,
                    onSelected = onStaffOptionChanged,
                )
                Spacer(Modifier.height(80.dp))
            }
        }
        IOBottomButtonInBox(
            alignment = Alignment.BottomCenter,
            text = stringResource(R.string.saveConfirmButton),
            enabled = saveEnabled,
            onClick = onSave,
        )
    }
}

@Composable
private fun EnableOptionGroup(
    @StringRes label: Int,
    selected: EnableOptionUiType,
    onSelected: (EnableOptionUiType) -> Unit,
) {
    Text(
        text = stringResource(label),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
    )
    Spacer(Modifier.height(8.dp))
    EnableOptionUiType.entries.forEach { option ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectable(
                    selected = option == selected,
                    role = Role.RadioButton,
                    onClick = { onSelected(option) },
                )
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(
                selected = option == selected,
                onClick = null,
                colors = RadioButtonDefaults.colors(selectedColor = ColorPalette.accent),
            )
            Text(
                text = stringResource(option.labelResId),
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 8.dp),
            )
        }
    }
}
