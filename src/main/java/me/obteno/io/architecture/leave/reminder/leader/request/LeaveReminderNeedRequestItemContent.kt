/*
 * A composable item function that draws the list header from two states. Because their values are
 * read inside invoke, the header recomposes when either state changes; the item scope goes unused.
 */
package me.obteno.io.architecture.leave.reminder.leader.request

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class LeaveReminderNeedRequestItemContent(
    private val headerText: State<String>,
    private val headerCount: State<Int>
) :
    @Composable
    (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(
        item: LazyItemScope
    ) {
        LeaveReminderNeedRequestHeader(
            title = headerText.value,
            count = headerCount.value
        )
    }
}
