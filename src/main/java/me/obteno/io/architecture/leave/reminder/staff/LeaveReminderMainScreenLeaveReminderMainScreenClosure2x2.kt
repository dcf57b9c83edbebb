/*
 * Lays out the reminder screen body as one lazy column: a status card wired to three action
 * callbacks, a shared fixed item, one row per history entry, and a footer. Every part reads
 * detail.value during composition, so with no detail the card and the rows are left out while the
 * fixed item and the footer spacers remain. Each history row gets a HistoryPosition from its index
 * and the list size, and profile taps on a row go to onOpenProfile.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import androidx.compose.foundation.shape.RoundedCornerShape
import me.obteno.design_system.HistoryPosition
import me.obteno.io.shared.leave.LeaveReminderDetail
import me.obteno.io.shared.leave.LeaveReminderHistory
import me.obteno.io.shared.user.User
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType

internal class LeaveReminderMainScreenLeaveReminderMainScreenClosure2x2(
    private val detail: State<LeaveReminderDetail?>,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val onOpenProfile: (User) -> Unit
) {
    @Composable
    fun renderContent(padding: PaddingValues) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 10.dp)
        ) {
            item {
                // The status card appears only once detail is loaded; the spacer below it is
                // emitted either way.
                detail.value?.let {
                    LeaveReminderStatusCard(it, onFirstAction, onSecondAction, onThirdAction)
                }
                Spacer(Modifier.height(10.dp))
            }
            item(content = LeaveReminderMainComposables.itemLambda)
            // A null detail or a null history list counts as zero entries and yields no history
            // rows.
            val listCount = detail.value?.historyList?.size ?: 0
            itemsIndexed(detail.value?.historyList ?: emptyList()) { index, item ->
                val position: HistoryPosition = when {
                    // This case is checked first so that a single entry gets SOLO rather than
                    // FIRST; with three entries the rows get FIRST, MIDDLE and LAST.
                    listCount == 1 -> HistoryPosition.SOLO

                    index == 0 -> HistoryPosition.FIRST

                    index == listCount - 1 -> HistoryPosition.LAST

                    else -> HistoryPosition.MIDDLE
                }

                AnimatedVisibility(
                    visible = true,
                ) {
                    LeaveReminderStatusHistoryView(
                        history = item,
                        position = position,
                        openProfile = onOpenProfile
                    )
                }
            }
            item {
                // The waiting view shows only while the status is WAIT_APPROVE; a null detail
                // never matches.
                if (detail.value?.submitStatus == LeaveReminderSubmitStatusType.WAIT_APPROVE)
                    LeaveReminderWaitingView()
                // A 28dp strip in the card background colour, with only its bottom corners
                // rounded, is drawn after the history rows and the waiting view.
                Spacer(
                    Modifier.height(28.dp)
                        .fillMaxWidth()
                        .background(
                            color = ColorPalette.cardBackground(),
                            shape = RoundedCornerShape(
                                bottomStart = 20.dp,
                                bottomEnd = 20.dp
                            )
                        )
                )
                Spacer(
                    Modifier.height(
                        40.dp
                    )
                )
            }
        }
    }
}
