/*
 * Renders one invite history row as a HistoryCard. The invite comes from items at the given index,
 * while the card's position is judged against the list in historyState, so both lists must agree
 * in order and length. Failed invites get error colors, and the sender's image path is prefixed
 * with the REST base URL.
 */
package me.obteno.io.architecture.users.detail.inviteHistory.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.datetime.DateTimeUtils
import app.users.invite.InviteHistory
import app.users.invite.InviteHistoryModel
import me.obteno.design_system.HistoryCard
import me.obteno.design_system.HistoryPosition
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.net.IORestClient
import app.graphics.palette.ColorPalette

class InviteHistoryScreenInviteHistoryScreenInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure2x4x3x3(
    private val items: List<InviteHistory>,
    private val historyState: State<*>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        val history = items[index]
        // The unchecked cast throws ClassCastException if the state holds any other type.
        val histories = (historyState.value as InviteHistoryModel).inviteHistory

        // SOLO is checked first, so a single entry is never FIRST; with three entries, indexes 0,
        // 1 and 2 give FIRST, MIDDLE and LAST.
        val position = when {
            histories.size == 1 -> HistoryPosition.SOLO
            index == 0 -> HistoryPosition.FIRST
            index == histories.lastIndex -> HistoryPosition.LAST
            else -> HistoryPosition.MIDDLE
        }

        // Only InviteFail changes the palette; every other status uses the normal container and
        // content colors.
        val containerColor =
            if (history.inviteStatus == UsersViewModelV2.InviteStatus.InviteFail) {
                ColorPalette.errorContainerColor()
            } else {
                ColorPalette.containerColor()
            }

        val contentColor =
            if (history.inviteStatus == UsersViewModelV2.InviteStatus.InviteFail) {
                ColorPalette.errorContentColor()
            } else {
                ColorPalette.contentColor()
            }

        // Null when there is no sender or no image path; otherwise the base URL joined with the
        // stored path.
        val imageUrl = history.sender?.userRegImg?.let {
            IORestClient.baseUrl() + it
        }

        AnimatedVisibility(true) {
            // A missing sender falls back to fixed role, name and company values, and the
            // remembered handler keeps one no-op reference across recompositions.
            HistoryCard(
                role = history.sender?.userRoleType ?: "0",
                imageUrl = imageUrl,
                userName = history.sender?.userName ?: "",
                companyName = history.sender?.groupInfo?.groupName ?: "",
                date = DateTimeUtils.convertDateString(
                    history.regDt,
                    DateTimeUtils.ISO_DATE_TIME,
                    DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
                ),
                status = stringResource(history.inviteStatus.stringResId),
                containerColor = containerColor,
                contentColor = contentColor,
                position = position,
                onClicked = remember { EmptyClickAction::onClick },
                corner = 20.dp
            )
        }
    }
}
