package me.obteno.io.architecture.document.select.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.binding.ComposeViewBinding
import app.graphics.palette.ColorPalette
import app.ui.dialog.ItemListDialog
import component.IOIcon
import dagger.hilt.android.AndroidEntryPoint
import jalderia.IOText
import kotlinx.coroutines.flow.debounce
import me.obteno.design_system.IOBasicEmpty
import me.obteno.design_system.IOSearchField
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.config.OutlineType
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.common.communication.CommunicationGroupViewModel
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.cps.R
import me.obteno.io.shared.document.DocumentGroup

/**
 * Lists the document groups, favourites first, with a search field; a tap hands the group to
 * onSelected, the star toggles the bookmark, and the favourite title opens the order dialog.
 * Shown by CommunicationGroupSelectActivity for the DOCUMENT type.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class DocumentGroupSelectFragment :
    Hilt_DocumentGroupSelectFragment<ComposeViewBinding, DocumentGroupSelectViewModel>(DocumentGroupSelectViewModel::class.java) {

    private var title: String? = null
    private var isSelectMode = false
    private var onSelected: ((DocumentGroup) -> Unit)? = null

    internal val communicationViewModel by activityViewModels<CommunicationGroupViewModel>()

    // Rows are changed in place by the view model, so every update recomposes.
    private val items = mutableStateOf<List<Adapter.UiModel>>(emptyList(), neverEqualPolicy())
    private val empty = mutableStateOf(false)
    private val query = mutableStateOf("")

    override fun getFragmentId(): Int = R.layout.compose_view

    override fun setupToolbar() {}

    override fun setupAdapter() {}

    override fun setupNavigation() {}

    override fun setupLayout() {
        viewModel.items.observe(viewLifecycleOwner) { items.value = it ?: emptyList() }
        viewModel.empty.observe(viewLifecycleOwner) { empty.value = it == true }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DocumentGroupSelectViewModel.UiState.IsShowProgress ->
                    if (state.isShow) baseActivity.showLoading() else baseActivity.hideLoading()
                is DocumentGroupSelectViewModel.UiState.GotoDocumentActivity -> onSelected?.invoke(state.data)
                is DocumentGroupSelectViewModel.UiState.OpenBookmarkOrderDialogFragment ->
                    openBookmarkOrderDialog(state.bookmarkedItemList)
                // A bookmark change alters the caller's group list.
                DocumentGroupSelectViewModel.UiState.ClearState,
                DocumentGroupSelectViewModel.UiState.IdleState -> communicationViewModel.listUpdated = true
                // The list is filled after it is posted, so the screen reads it again.
                DocumentGroupSelectViewModel.UiState.ContentState,
                is DocumentGroupSelectViewModel.UiState.NotifyItemRangeChanged ->
                    items.value = viewModel.items.value ?: emptyList()
            }
        }
        communicationViewModel.refresh.observe(viewLifecycleOwner) {
            if (it is CommunicationGroupViewModel.RefreshState.Refresh) viewModel.clearSections()
        }
        // Typing is debounced, so a burst of keystrokes filters once.
        viewLifecycleOwner.repeatOnStarted {
            viewModel.searchQueryFlow.debounce(500).collect { viewModel.filterItems(it) }
        }

        viewDataBinding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DocumentGroupSelectScreen(
                    title = title ?: stringResource(R.string.allGroupsTitle),
                    isSelectMode = isSelectMode,
                    query = query.value,
                    items = items.value,
                    empty = empty.value,
                    onQuery = {
                        query.value = it
                        viewModel.searchQueryFlow.value = it
                    },
                    onClose = { close() },
                )
            }
        }
    }

    override fun onBackPressed(): Boolean {
        setListUpdatedResult()
        return super.onBackPressed()
    }

    private fun close() {
        setListUpdatedResult()
        baseActivity.finish()
    }

    /**
     * The caller reads the list-updated extra, not the result code.
     */
    private fun setListUpdatedResult() {
        baseActivity.setResult(Activity.RESULT_CANCELED, Intent().apply {
            putExtra("EXTRA_KEY_IS_COMMUNICATION_GROUP_LIST_UPDATED", communicationViewModel.listUpdated)
        })
    }

    private fun openBookmarkOrderDialog(groups: List<DocumentGroup>) {
        val list = groups.map { ItemListDialog.SimpleItem(it.documentGroupId, it.name) }
        ItemListDialog(requireContext(), R.string.boardOrderTitle) { selected ->
            val ordered = selected.mapNotNull { item ->
                groups.firstOrNull { it.documentGroupId == (item as ItemListDialog.SimpleItem).id }
            }
            viewModel.editBookmarkOrder(ordered)
        }
            .setItems(list)
            .setEditable(false)
            .show()
    }

    /**
     * The rows the view model builds: section titles, a divider and one row per group.
     */
    class Adapter {
        sealed class UiModel {
            /**
             * A section title; editable marks the favourite title whose tap opens the order dialog.
             */
            class DocumentGroupTitleModel(
                val isEditable: Boolean,
                val onOrderClick: () -> Unit,
            ) : UiModel() {
                var title: CharSequence = ""
            }

            object Divider : UiModel()

            class GroupSelectItem(
                val group: DocumentGroup,
                val onBookmarkClick: (DocumentGroup) -> Unit,
                val onClick: (DocumentGroup) -> Unit,
            ) : UiModel()
        }
    }

    companion object {
        /**
         * The group id goes into the arguments, where the view model's restoreState reads it; the
         * title, mode and callback are set on the instance.
         */
        fun newInstance(
            title: String?,
            isSelectMode: Boolean,
            groupId: String,
            onSelected: ((DocumentGroup) -> Unit)?,
        ) = DocumentGroupSelectFragment().apply {
            arguments = Bundle().apply { putString("EXTRA_KEY_GROUP_ID", groupId) }
            this.title = title
            this.isSelectMode = isSelectMode
            this.onSelected = onSelected
        }
    }
}

@Composable
private fun DocumentGroupSelectScreen(
    title: String,
    isSelectMode: Boolean,
    query: String,
    items: List<DocumentGroupSelectFragment.Adapter.UiModel>,
    empty: Boolean,
    onQuery: (String) -> Unit,
    onClose: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        IOTopBar(
            title = title,
            navigationAction = if (isSelectMode) null else TopBarAction.Icon(icon = R.drawable.backIcon, onClick = onClose),
            actions = if (isSelectMode) listOf(TopBarAction.IconAction(icon = R.drawable.icClose, onClick = onClose)) else emptyList()
        )
        Row(Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
            IOSearchField(
                weight = 1f,
                fillWidth = true,
                outlineType = OutlineType.BASIC,
                input = query,
                icon = R.drawable.ic_search,
                hint = stringResource(R.string.searchHint),
                isEnabled = true,
                onInput = onQuery,
                onDelete = { onQuery("") },
            )
        }
        if (empty) {
            IOBasicEmpty(iconId = R.drawable.emptySearchIcon, textId = R.string.noSearchResult)
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(items) { item -> DocumentGroupRow(item) }
            }
        }
    }
}

@Composable
private fun DocumentGroupRow(item: DocumentGroupSelectFragment.Adapter.UiModel) {
    when (item) {
        is DocumentGroupSelectFragment.Adapter.UiModel.DocumentGroupTitleModel -> Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 8.dp, top = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IOText(text = item.title.toString(), modifier = Modifier.weight(1f), color = ColorPalette.textSecondary)
            if (item.isEditable) {
                TextButton(onClick = item.onOrderClick) {
                    IOText(text = stringResource(R.string.boardOrderTitle))
                }
            }
        }
        DocumentGroupSelectFragment.Adapter.UiModel.Divider -> HorizontalDivider(Modifier.padding(vertical = 8.dp))
        is DocumentGroupSelectFragment.Adapter.UiModel.GroupSelectItem -> Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { item.onClick(item.group) }
                .padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IOText(text = item.group.name, modifier = Modifier.weight(1f))
            IOIcon(
                resId = if (item.group.isFavorites) R.drawable.ic_star_solid else R.drawable.ic_star,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { item.onBookmarkClick(item.group) }
            )
        }
    }
}
