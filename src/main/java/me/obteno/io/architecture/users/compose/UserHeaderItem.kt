/*
 * Draws the list's header row from two observed states and sends label taps to the view model.
 * Because invoke reads titleState.value and selectedGroupsState.value while composing, a change to
 * either state recomposes this item with the new title and count.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.users.UsersViewModelV2
import java.util.ArrayList

/**
 * Header item of the list: a 16dp spacer followed by [groupNameLabel] with the
 * title and the number of selected groups. Tapping the label calls
 * `viewModel.showGroupSelectDialog()`.
 */
class UserHeaderItem(
    private val viewModel: UsersViewModelV2,
    private val titleState: State<String>,
    private val selectedGroupsState: State<ArrayList<*>?>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
        val name = titleState.value
        // A null selection counts as zero groups, and a list holding three entries gives a count
        // of 3.
        val count = selectedGroupsState.value?.size ?: 0
        // The click lambda is rebuilt on each composition and only forwards to onHeaderClick,
        // which asks the view model to show the group selection dialog.
        GroupNameLabel(
            modifier = Modifier,
            firstGroupName = name,
            selectedGroupCount = count,
            onClickLabel = { onHeaderClick(viewModel) },
        )
    }

    private fun onHeaderClick(viewModel: UsersViewModelV2) {
        viewModel.showGroupSelectDialog()
    }
}
