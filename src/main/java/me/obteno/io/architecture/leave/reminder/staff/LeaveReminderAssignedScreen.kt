package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.datetime.DateTimeUtils
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.IOTopAppBar
import me.obteno.design_system.ProfileBasic
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.shared.user.User
import me.obteno.io.cps.R

/**
 * The leave plan the company assigned for the reminder loaded in [viewModel]: who assigned it (tap
 * opens [onSelectStaff]), the assigner's memo and the assigned leave dates. [isDialog] shows a
 * close icon instead of the back arrow; both call [onCancelOrClose].
 */
@Composable
fun LeaveReminderAssignedScreen(
    viewModel: LeaveReminderMainViewModel,
    isDialog: Boolean = false,
    onSelectStaff: (User) -> Unit,
    onCancelOrClose: () -> Unit,
) {
    val detail by viewModel.getDetailFlow().collectAsState()
    val plan = detail?.planInfo
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        IOTopAppBar(
            title = stringResource(R.string.leave_reminder_assigned_title),
            navigation = TopBarAction.Icon(
                if (isDialog) R.drawable.close else R.drawable.back,
                { onCancelOrClose() }
            )
        )
        if (plan == null) {
            IOText(
                text = stringResource(R.string.leave_reminder_assigned_none),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
                color = ColorPalette.textSecondary,
            )
            return@Column
        }
        plan.assignUserInfo?.let { assigner ->
            SectionTitle(stringResource(R.string.leave_reminder_assigned_by))
            ProfileBasic(
                userRoleType = assigner.userRoleType,
                imageUrl = assigner.userRegImg,
                userName = assigner.userName ?: "",
                groupName = assigner.groupInfo?.groupName ?: "",
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp),
                onClick = { onSelectStaff(assigner) },
            )
        }
        plan.assignMemo?.takeIf { it.isNotBlank() }?.let { memo ->
            SectionTitle(stringResource(R.string.leave_reminder_assigned_memo))
            IOText(
                text = memo,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
            )
        }
        SectionTitle(stringResource(R.string.leave_reminder_assigned_dates))
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            items(plan.planItemList ?: emptyList()) { item ->
                IOText(
                    text = DateTimeUtils.DOT_DATE_WEEKDAY.print(item.dateTime),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                )
            }
        }
    }
}

@Composable
private fun SectionTitle(text: String) {
    IOText(
        text = text,
        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 4.dp),
        color = ColorPalette.textSecondary,
        fontSize = 13.sp,
        typeface = IOTypeface.SEMI_BOLD,
    )
}
