/*
 * Renders the schedule type block: a label whose color reflects the selected flag, followed by a
 * dropdown selector showing the chosen type's name. The component holds no state. BasicWorkInfo
 * supplies the current type, and onDropDownClick is forwarded untouched to the selector, so
 * opening the list and choosing from it are handled by the caller.
 */
package me.obteno.io.architecture.schedule.basicwork.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.design_system.selector
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo
import me.obteno.io.cps.R

@Composable
fun TypeSection(
    modifier: Modifier = Modifier,
    basicWorkInfo: BasicWorkInfo,
    onDropDownClick: () -> Unit,
    selected: Boolean
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // selected switches the label from the secondary to the primary color. The same flag is
        // also passed to the selector as verticalAlign.
        IOTextStyled(
            stringResource(R.string.scheduleType),
            Modifier
                .padding(horizontal = 20.dp)
                .background(ColorPalette.surface())
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            if (selected) ColorPalette.primary() else ColorPalette.secondary(),
            16.sp,
            IOTypeface.SEMI_BOLD
        )

        // When no type is chosen, schType is null and the scheduleTypeNone placeholder is shown.
        // Otherwise the chosen type's own strId is resolved.
        val title =
            stringResource(
                basicWorkInfo.schType?.strId ?: R.string.scheduleTypeNone
            )

        // expended is true exactly when a type has been chosen, so the selector is told whether it
        // is showing the placeholder or a picked type.
        selector(
            title = title,
            expended = basicWorkInfo.schType != null,
            contentPadding = PaddingValues(horizontal = 20.dp),
            verticalAlign = selected,
            dropDownColor = ColorPalette.accent(),
            onClick = onDropDownClick
        )
    }
}
