/*
 * Draws one row of a lazy list of Dropbox items as a selectable entry. The class is itself a
 * composable item-content lambda, so a list can take an instance directly. A row shows as checked
 * when its dropboxId matches any selected item's dropboxId. A checkbox tap goes to the view model
 * in multi-select mode, or reports just that item through onSelect.
 */
package me.obteno.io.architecture.todo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxItem

class DropboxItemsContent(
    private val viewModel: DropboxSelectViewModel,
    private val multiSelect: Boolean,
    private val onSelect: (List<DropboxItem>) -> Unit,
    private val items: State<List<DropboxItem>>
) : @Composable LazyItemScope.(DropboxItem?) -> Unit {
    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
        item: DropboxItem?
    ) {
        // A null item draws nothing, so its slot stays empty.
        if (item != null) {
            drawSelectItem(
                modifier = with(scope) { Modifier.animateItem() },
                item = item,
                isChecked = items.getSelectedItems().any { item.dropboxId == it.dropboxId },
                showAllCheckBox = multiSelect,
                isMultiSelectAvailable = viewModel.isMultiSelectAvailable,
                onCheckBox = {
                    onCheckBox(multiSelect, viewModel, item, onSelect)
                })
        }
    }

    companion object {
        private fun onCheckBox(
            multiSelect: Boolean,
            viewModel: DropboxSelectViewModel,
            item: DropboxItem,
            onSelect: (List<DropboxItem>) -> Unit
        ) {
            // In multi-select mode the view model keeps the selection. Otherwise the tap ends the
            // choice with a one-item list.
            if (multiSelect) {
                viewModel.onCheckBox(item)
            } else {
                onSelect(listOf(item))
            }
        }
    }
}
