package me.obteno.design_system

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.ui.compose.IOSelectedInputSingle
import theme.ThemeColors

/**
 * A titled picker field (the member form's work policy and managing workplaces): the title, then
 * the chosen value, or the placeholder while nothing is chosen; a tap calls onClick.
 */
@Composable
fun ioSelectedInputForm(
    type: IOFormType,
    title: String,
    placeholder: String?,
    value: String?,
    paddingValues: PaddingValues = PaddingValues(),
    onClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(paddingValues), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        IOText(
            text = title,
            color = ThemeColors.textPrimary(),
            fontSize = 16.sp,
            typeface = if (type == IOFormType.EMPHA) IOTypeface.SEMI_BOLD else IOTypeface.REGULAR,
        )
        IOSelectedInputSingle(
            text = value ?: placeholder,
            hasSelectedItem = value != null,
            marginValues = PaddingValues(),
            onClick = onClick,
        )
    }
}
