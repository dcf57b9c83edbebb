package me.obteno.io.feature.workplace.detail.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.util.format
import jalderia.IOText
import me.obteno.core.common.enums.TodoTaskUIStatus
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.ext.clickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.todo.ConfirmType
import org.joda.time.DateTime

/**
 * One to-do task as a card (the workplace's to-do page): the to-do's category and title, the
 * task's state and, when there is one, its due date. A tap calls onClick. Written from its caller
 * (TodoCardItem), being declared nowhere; messageType is the task's confirm type, which the card
 * does not show apart from the state.
 */
@Composable
fun todoCard(
    modifier: Modifier = Modifier,
    messageType: ConfirmType?,
    status: TodoTaskUIStatus,
    categoryName: String,
    remarks: String,
    dueDate: DateTime?,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(true, ColorPalette.secondaryText()) { onClick() }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        if (categoryName.isNotBlank()) {
            IOText(
                text = categoryName,
                color = ColorPalette.secondaryText(),
                fontSize = 13.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        IOText(
            text = remarks,
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            IOText(
                text = stringResource(status.labelResId),
                color = ColorPalette.PRIMARY,
                fontSize = 13.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
            if (dueDate != null) {
                IOText(
                    text = dueDate.format(DateTimePrintFormat.yyyyMMddEEEHHmm),
                    color = ColorPalette.secondaryText(),
                    fontSize = 13.sp,
                )
            }
        }
    }
}
