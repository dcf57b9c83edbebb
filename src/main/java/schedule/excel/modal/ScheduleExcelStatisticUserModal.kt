/*
 * Shows a popup with one user's statistics for a schedule statistic type: a title, the user's
 * avatar and name, optional content for the type's template, and a scrollable list of that user's
 * schedules. Each list row parses the schedule's date string, shows it formatted, and passes taps
 * with the parsed DateTime, together with the user, to onClickCalendar. Avatar taps go to
 * onClickAvatar, and both the close button and popup dismissal call onDismiss. The only state held
 * is the list's remembered scroll position.
 */
package schedule.excel.modal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import config.ServerConfig
import app.util.format
import util2.parseDateTime
import me.obteno.core.common.utils.DateTimePrintFormat
import androidx.compose.ui.viewinterop.AndroidView
import me.obteno.io.architecture.component.IOAvatarView
import me.obteno.design_system.ext.clickableItem
import me.obteno.io.feature.schedule.calendar.ScheduleSeparator
import me.obteno.io.feature.schedule.excel.statistics.ScheduleExcelStatisticBottomContent
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import app.popup.showPopup
import me.obteno.design_system.util.IOTypeface
import resources.R
import app.schedule.stats.ScheduleStatisticType
import jalderia.IOText
import app.graphics.palette.ColorPalette

@Composable
internal fun ScheduleExcelStatisticUserModal(
    type: ScheduleStatisticType,
    user: User,
    schedules: List<ScheduleData>,
    onClickAvatar: (User) -> Unit,
    onClickCalendar: (User, DateTime) -> Unit,
    onDismiss: () -> Unit
) {
    // Created outside the popup content lambda and remembered, so the list keeps its scroll
    // position when this composable recomposes.
    val itemScrollState = rememberScrollState()

    // contentPadding sets no bottom value, so the space under the list comes from the 32.dp bottom
    // padding on the scrolling column.
    showPopup(
        isSingleButton = true,
        confirmText = stringResource(R.string.close),
        onClickConfirm = onDismiss,
        onDismiss = onDismiss,
        contentPadding = PaddingValues(start = 28.dp, top = 32.dp, end = 28.dp),
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                IOText(
                    text = stringResource(R.string.user_statistic_title),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = ColorPalette.textPrimary,
                    fontSize = 18.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                )
                // The image base URL is joined only when userRegImg is non-null; otherwise null is
                // passed to setAvatar rather than the bare base URL.
                val url = if (user.userRegImg != null) ServerConfig.imageBaseUrl() + user.userRegImg else null
                Row(
                    modifier = Modifier.fillMaxWidth().height(30.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The member's avatar (the built IOAvatarView, as the calendar's header draws
                    // it), ringed when the member has maternity information.
                    AndroidView(
                        factory = { context -> IOAvatarView(context) },
                        update = {
                            it.setAvatar(url, listOf("2", "7", "9").contains(user.userRoleType), user.userRoleType == "1")
                            it.setMaternity(user.maternityInfo != null)
                        },
                        modifier = Modifier
                            .size(30.dp)
                            .clickableItem(showRipple = false, onClick = { onClickAvatar(user) })
                    )
                    // weight(1f) gives the name whatever width is left after the 30.dp avatar and
                    // the 8.dp gap, cut to one line with an ellipsis; a null name shows as empty
                    // text.
                    IOText(
                        text = user.userName ?: "",
                        modifier = Modifier.weight(1f),
                        color = ColorPalette.textPrimary,
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // The template block is drawn only when the type has a non-null template;
                // otherwise the separator comes right after the user row.
                type.template?.let {
                    Box(Modifier.padding(top = 16.dp)) { ScheduleExcelStatisticBottomContent(it) }
                }

                ScheduleSeparator(
                    modifier = Modifier.padding(vertical = 20.dp),
                )

                // The count is the size of the whole schedules list, including entries whose date
                // fails to parse and are therefore not drawn, so it can be higher than the number
                // of visible rows.
                IOText(
                    text = stringResource(R.string.schedule_list_title) + "(" + schedules.size + ")",
                    color = ColorPalette.textPrimary,
                    fontSize = 16.sp,
                )

                Spacer(modifier = Modifier.height(12.dp))

                // The verticalScroll is on this inner column only, so the title, user row and
                // template content above it do not scroll with the list.
                Column(
                    modifier = Modifier.verticalScroll(itemScrollState).padding(bottom = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Rows appear in the list's own order; no sorting or filtering is done here
                    // beyond the date check in each row.
                    schedules.forEach {
                        // Inside onDateClick, `it` is the parsed DateTime the row passes back,
                        // shadowing the ScheduleData `it` of forEach.
                        ScheduleExcelStatisticDateType(
                            modifier = Modifier.padding(top = 4.dp),
                            data = it,
                            onDateClick = { onClickCalendar(user, it) },
                        )
                    }
                }

            }

        },
    )
}

/**
 * One tappable 46.dp row per schedule; the date is parsed once and the same DateTime is used for
 * both the label and the click callback.
 */
@Composable
private fun ScheduleExcelStatisticDateType(
    modifier: Modifier = Modifier,
    data: ScheduleData,
    onDateClick: (DateTime) -> Unit,
) {

    // Rows whose date can't be parsed are not shown
    data.SCH_DATE.parseDateTime()?.let { date ->
        Row(modifier = modifier.fillMaxWidth().height(46.dp).clickableItem(
            showRipple = false,
            onClick = { onDateClick(date) },
        ), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // weight(1f) lets the date fill the row so the arrow icon sits at the end.
            IOText(
                text = date.format(DateTimePrintFormat.yyyyMMddEEE),
                modifier = Modifier.weight(1f),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
            )
            // Decorative arrow with no content description, tinted with the palette icon color.
            Image(
                modifier = Modifier.size(14.dp),
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                colorFilter = ColorFilter.tint(ColorPalette.iconColor)
            )

        }
    }

}
