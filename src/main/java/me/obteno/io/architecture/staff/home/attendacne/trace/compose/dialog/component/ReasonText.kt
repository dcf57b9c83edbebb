/*
 * Shows a reason card as a rounded, padded column whose children are spaced 10dp apart. When a
 * user is given, a profile header comes first, and its department slot carries the modification
 * time followed by the "modified" label. The time is converted from DATE_TIME_FORMAT to
 * DISPLAY_DATE_TIME_FORMAT. The reason line always follows, prefixed by a resource label and a
 * colon.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose.dialog.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import api.Url
import datetime.DATE_TIME_FORMAT
import datetime.DISPLAY_DATE_TIME_FORMAT
import datetime.simpleDateTime
import me.obteno.io.cps.R
import me.obteno.io.shared.user.User
import jalderia.IOText
import me.obteno.ui.compose.Profile
import me.obteno.design_system.config.DisplayType
import theme.AppColors

@Composable
fun ReasonText(
    modifier: Modifier = Modifier,
    reason: String,
    user: User? = null,
    modifyDt: String? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.reasonBackground, RoundedCornerShape(8.dp))
            .padding(12.dp, 10.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {

        // The whole profile header is skipped when user is null; modifyDt can still be null here
        // and goes to simpleDateTime unchanged.
        user?.let {
            Profile(
                role = it.userRoleType,
                imgUrl = it.userRegImg?.let { img -> "${Url.imageBaseUrl()}$img" },
                name = it.userName ?: "",
                department = "${
                    modifyDt.simpleDateTime(
                        DATE_TIME_FORMAT,
                        DISPLAY_DATE_TIME_FORMAT
                    )
                } ${stringResource(id = R.string.modified)}",
                deptColor = AppColors.deptText,
                displayType = DisplayType.EMPHA
            )
        }

        // Rendered even when reason is empty, producing the label followed by " : ".
        IOText(
            modifier = Modifier,
            fontSize = 14.sp,
            text = "${stringResource(id = R.string.device_alert_sub_03)} : $reason",
            color = AppColors.textPrimary
        )
    }
}
