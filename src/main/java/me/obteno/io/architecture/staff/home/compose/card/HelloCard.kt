/*
 * Shows a bold 24sp welcome line that spans the full width with 8dp padding.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import me.obteno.io.cps.R
import me.obteno.design_system.util.IOTypeface
import jalderia.IOText

import theme.ThemeColors

@Composable
internal fun HelloCard(userName: String) {
    // userName is passed as the format argument of the join_invite_welcome resource, so it fills
    // that string's placeholder.
    IOText(text = stringResource(id = R.string.join_invite_welcome, userName),
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        color = ThemeColors.primary(),
        fontSize = 24.sp,
        typeface = IOTypeface.BOLD)
}
