package app.attendance.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOTextStyled
import me.obteno.design_system.util.IOTypeface

/**
 * A label above its value, as the trace's late and early-leave dialogs show the scheduled and the
 * punched time.
 */
@Composable
fun WorkInfo(
    modifier: Modifier = Modifier,
    title: String,
    titleColor: Color,
    value: String,
    valueColor: Color
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        IOTextStyled(text = title, color = titleColor, fontSize = 14.sp)
        IOTextStyled(text = value, color = valueColor, fontSize = 16.sp, typeface = IOTypeface.SEMI_BOLD)
    }
}

/**
 * The label over a date and time, with the workplace under them when there is one, as the trace's
 * abnormal-record dialog shows the record before and after a change.
 */
@Composable
fun WorkInfo(
    modifier: Modifier = Modifier,
    actualLabel: String,
    actualLabelColor: Color,
    actualDateTime: String?,
    actualDateTimeColor: Color,
    actualWorkplace: String? = null
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        WorkInfo(title = actualLabel, titleColor = actualLabelColor, value = actualDateTime.orEmpty(), valueColor = actualDateTimeColor)
        actualWorkplace?.let { IOTextStyled(text = it, color = actualDateTimeColor, fontSize = 14.sp) }
    }
}
