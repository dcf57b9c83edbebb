/*
 * Renders one schedule card of a lazy list by index, taking the item from the captured list. The
 * card gets two callbacks that forward edits to the view model, and both are remembered per view
 * model so recompositions reuse them.
 */
package me.obteno.io.scheduleV2.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import me.obteno.io.architecture.users.edit.adapter.data.UserWorkSchedule
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel
import workschedule.UserScheduleEditCard

internal class BasicWorkScheduleScreenBasicWorkScheduleScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure4x7x4x3x4(
    private val items: List<UserWorkSchedule>,
    private val viewModel: BasicWorkScheduleViewModel
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside the list throws here.
        val item = items[index]
        val onItemsChanged = remember(viewModel) { ItemsChangedListener(viewModel) }
        val onItemsSet = remember(viewModel) { ItemsSetListener(viewModel) }
        UserScheduleEditCard(item, onItemsChanged, onItemsSet)
    }
}
