package me.obteno.io.feature.setting.client_setting.client_info

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette

/**
 * One line of a settings list: a label, the current value under it, a tap opens its edit screen.
 */
@Composable
internal fun ClientSettingValueRow(
    label: String,
    value: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(text = label, color = ColorPalette.textPrimary, fontSize = 16.sp)
        if (value.isNotEmpty()) {
            Text(text = value, color = ColorPalette.textSecondary, fontSize = 14.sp)
        }
    }
    HorizontalDivider(color = ColorPalette.divider)
}

/**
 * One choice of a single-choice settings list; the whole row selects it.
 */
@Composable
internal fun ClientSettingOptionRow(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            modifier = Modifier.weight(1f),
        )
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(selectedColor = ColorPalette.accent),
        )
    }
    HorizontalDivider(color = ColorPalette.divider)
}
