/*
 * Draws the leave reminder status page as a composable lambda object: a date row that opens the
 * date picker, a rate card, an optional remind banner, and a two-tab pager of submitted and
 * not-submitted lists. All inputs come in through the constructor, and the State fields are read
 * inside invoke, so the page recomposes when they change. The outer column scrolls with
 * scrollState. The pager reaches that same state through ScrollStateNestedScrollConnection, so
 * upward drags inside a page first scroll the header away. Tab taps move the pager in the given
 * coroutine scope, and refreshEvents is handed on to the pages.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.colorResource
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.datetime.DateTimeUtils
import jalderia.IOText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import me.obteno.design_system.IOTextTab
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.ext.formatDateRange
import me.obteno.io.shared.leave.LeaveReminderSubmitStatus
import org.joda.time.DateTime
import app.graphics.palette.ColorPalette
import resources.R
import app.text.AppUtils

class LeaveReminderStatusScreenLeaveReminderStatusContentClosure1x1(
    private val scrollState: ScrollState,
    private val viewModel: LeaveReminderStatusViewModel,
    private val submitStatus: State<LeaveReminderSubmitStatus?>,
    private val onRemind: (DateSelectDialog.TYPE, DateTime, DateTime) -> Unit,
    private val dateType: State<DateSelectDialog.TYPE>,
    private val startDate: State<DateTime>,
    private val endDate: State<DateTime>,
    private val height: Dp,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val refreshEvents: Flow<HashMap<String, String>?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            Spacer(Modifier.height(20.dp))
            // Tapping anywhere on this row asks the view model to open the date picker; the row's
            // label is rebuilt from dateType, startDate and endDate on each recomposition.
            Row(
                modifier = Modifier
                    .padding(start = 22.dp)
                    .ioClickable { viewModel.openDateSelectDialog() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A YEAR selection shows only the start date's year through DateTimeUtils.YEAR;
                // every other type shows the start-to-end range from formatDateRange.
                val reminderDateText = if (dateType.value == DateSelectDialog.TYPE.YEAR) {
                    DateTimeUtils.YEAR.print(startDate.value)
                } else {
                    startDate.value.formatDateRange(endDate.value)
                }
                IOText(
                    text = reminderDateText,
                    color = colorResource(R.color.text_title),
                    fontSize = 20.sp,
                    typeface = IOTypeface.SEMI_BOLD
                )
                Image(
                    painter = painterResource(R.drawable.ic_arrow_down),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(ColorPalette.iconTint)
                )
            }
            SubmitRateCard()
            // A null status counts as zero failed requests, so the remind banner appears only when
            // at least one request has failed.
            if ((submitStatus.value?.requestFailedCnt ?: 0) > 0) {
                NeedRequestSubmit(
                    Modifier
                        .padding(start = 18.dp, top = 12.dp, end = 18.dp)
                        .fillMaxWidth(),
                    submitStatus.value?.requestFailedCnt ?: 0
                ) {
                    // The selected type and range are read when the banner is clicked, not when it
                    // is composed, so the callback always gets the current selection.
                    onRemind(dateType.value, startDate.value, endDate.value)
                }
            }
            Spacer(Modifier.height(28.dp))
            // The fixed height passed in gives the tabs and pager a bounded area inside the
            // vertically scrolling column, which the pager's fillMaxSize then fills.
            Column(modifier = Modifier.height(height)) {
                // Each title joins the label and the formatted count with a space; for example, a
                // submittedCnt of 12 gives the submitted label followed by 12, and a null status
                // shows 0.
                val tabTitles = listOf(
                    "${stringResource(R.string.leave_reminder_submitted)} ${AppUtils.formatInt(
                        submitStatus.value?.submittedCnt ?: 0
                    )}",
                    "${stringResource(R.string.leave_reminder_not_submitted)} ${AppUtils.formatInt(
                        submitStatus.value?.notSubmittedCnt ?: 0
                    )}"
                )
                // The highlighted tab follows pagerState.currentPage; a tap launches scrollToPage
                // on scope because it suspends and cannot run in the click handler directly.
                IOTextTab(
                    Modifier.padding(horizontal = 14.dp),
                    tabTitles,
                    pagerState.currentPage
                ) { tabIndex ->
                    scope.launch { pagerState.scrollToPage(tabIndex) }
                }
                // remember keeps one connection across recompositions, so the nestedScroll
                // modifier is not given a new instance on every pass.
                val nestedScrollConnection = remember { ScrollStateNestedScrollConnection(scrollState) }
                // Each page index is drawn by PagerPageContent, where only the not-submitted page
                // uses refreshEvents.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .nestedScroll(nestedScrollConnection),
                ) { page ->
                    PagerPageContent(page, refreshEvents)
                }
            }
        }
    }
}
