package leave.model

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.approval.ApprovalLeaveDateChangeRequest
import app.graphics.palette.ColorPalette
import jalderia.IOTextStyled
import me.obteno.io.cps.R

/**
 * Card of a leave date change request in the approval detail: the leave dates before the change,
 * then the requested dates after it, each with its time, workplace, rest time and memo when given.
 */
@Composable
fun ApprovalLeaveDateChangeRequestCard(
    approval: ApprovalLeaveDateChangeRequest,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(start = 20.dp, top = 20.dp, end = 20.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        LeaveInfoSection(stringResource(R.string.leaveDateChangeBefore), approval.beforeLeave)
        LeaveInfoSection(stringResource(R.string.leaveDateChangeAfter), approval.afterLeaves)
    }
}

@Composable
private fun LeaveInfoSection(title: String, leaves: List<LeaveInfoUiState>) {
    IOTextStyled(
        text = title,
        modifier = Modifier.padding(horizontal = 10.dp),
        color = ColorPalette.textTitle,
        fontSize = 16.sp,
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.attachBackground, RoundedCornerShape(20.dp))
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        leaves.forEach { leave ->
            IOTextStyled(text = leave.date, color = ColorPalette.textTitle, fontSize = 14.sp)
            val time = listOfNotNull(leave.startTime, leave.endTime).joinToString("~")
            listOfNotNull(time.ifEmpty { null }, leave.workplace, leave.restTime, leave.memo).forEach {
                IOTextStyled(text = it, color = ColorPalette.textFileName, fontSize = 14.sp)
            }
        }
    }
}
