package me.obteno.io.architecture.legoreport.select.group

import android.app.Activity
import android.content.Intent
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
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.shared.legoreport.LegoReportGroup
import me.obteno.io.ui.help.HelpWebViewActivity
import me.obteno.io.ui.help.HelpWebViewType

/**
 * Lists the report groups, favourites first, with a search field; a tap hands the group to
 * onSelected, the star toggles the bookmark, and the favourite title opens the order dialog.
 * Shown by CommunicationGroupSelectActivity for the LEGO_REPORT type.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class LGRGroupSelectFragment :
    Hilt_LGRGroupSelectFragment<ComposeViewBinding, LGRGroupSelectViewModel>(LGRGroupSelectViewModel::class.java) {

    private var isSelectMode = false
    private var isHelpMode = false
    private var onSelected: ((LegoReportGroupData) -> Unit)? = null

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
        viewModel.getListLiveData().observe(viewLifecycleOwner) { items.value = it?.toList() ?: emptyList() }
        viewModel.getEmptyStateLiveData().observe(viewLifecycleOwner) { empty.value = it == true }
        viewModel.uiStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LGRGroupSelectViewModel.UiState.IsShowProgress ->
                    if (state.isShow) baseActivity.showLoading() else baseActivity.hideLoading()
                is LGRGroupSelectViewModel.UiState.GotoLGRActivity -> onSelected?.invoke(state.data.toGroupData())
                is LGRGroupSelectViewModel.UiState.OpenBookmarkOrderDialogFragment ->
                    openBookmarkOrderDialog(state.bookmarkedItemList)
                // A bookmark change alters the caller's group list.
                LGRGroupSelectViewModel.UiState.Done,
                LGRGroupSelectViewModel.UiState.Idle -> communicationViewModel.listUpdated = true
                // The list is filled after it is posted, so the screen reads it again.
                LGRGroupSelectViewModel.UiState.Refresh,
                is LGRGroupSelectViewModel.UiState.NotifyItemRangeChanged ->
                    items.value = viewModel.getListLiveData().value?.toList() ?: emptyList()
                else -> Unit
            }
        }
        communicationViewModel.refresh.observe(viewLifecycleOwner) {
            if (it is CommunicationGroupViewModel.RefreshState.Refresh) viewModel.reload()
        }
        // Typing is debounced, so a burst of keystrokes filters once.
        viewLifecycleOwner.repeatOnStarted {
            viewModel.searchQuery.debounce(500).collect { viewModel.filter(it) }
        }

        viewDataBinding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LGRGroupSelectScreen(
                    isSelectMode = isSelectMode,
                    isHelpMode = isHelpMode,
                    query = query.value,
                    items = items.value,
                    empty = empty.value,
                    onQuery = {
                        query.value = it
                        viewModel.searchQuery.value = it
                    },
                    onClose = { close() },
                    onHelp = { openHelp() },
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

    private fun openHelp() {
        startActivity(Intent(requireActivity(), HelpWebViewActivity::class.java).apply {
            putExtra("EXTRA_KEY_TYPE", HelpWebViewType.INTRO_REPORT)
        })
    }

    /**
     * The caller reads the list-updated extra, not the result code.
     */
    private fun setListUpdatedResult() {
        baseActivity.setResult(Activity.RESULT_CANCELED, Intent().apply {
            putExtra("EXTRA_KEY_IS_COMMUNICATION_GROUP_LIST_UPDATED", communicationViewModel.listUpdated)
        })
    }

    private fun openBookmarkOrderDialog(groups: List<LegoReportGroup>) {
        val list = groups.map { ItemListDialog.SimpleItem(it.lgrgId, it.lgrgName) }
        ItemListDialog(requireContext(), R.string.boardOrderTitle) { selected ->
            val ordered = selected.mapNotNull { item ->
                groups.firstOrNull { it.lgrgId == (item as ItemListDialog.SimpleItem).id }
            }
            viewModel.editBookmarkOrder(ordered)
        }
            .setItems(list)
            .setEditable(false)
            .show()
    }

    /**
     * The caller opens the report screen with the legacy group data.
     */
    private fun LegoReportGroup.toGroupData() = LegoReportGroupData().also {
        it.LGRG_ID = lgrgId
        it.LGRG_NAME = lgrgName
        it.LGRG_IDX = lgrgIdx
    }

    /**
     * The rows the view model builds: section titles, a divider and one row per group.
     */
    class Adapter {
        sealed class UiModel {
            /**
             * A section title; the favourite title's tap opens the order dialog.
             */
            class LegoReportGroupTitleModel(
                val isFavoriteHeader: Boolean,
                val onOrderClick: () -> Unit,
            ) : UiModel() {
                var title: CharSequence = ""
            }

            class DividerModel private constructor() : UiModel() {
                companion object {
                    val instance = DividerModel()
                }
            }

            class LegoReportGroupModel(
                val group: LegoReportGroup,
                val onBookmarkClick: (LegoReportGroup) -> Unit,
                val onClick: (LegoReportGroup) -> Unit,
            ) : UiModel()
        }
    }

    companion object {
        // The callback and mode flags are set on the new instance, not passed through arguments.
        fun newInstance(
            isSelectMode: Boolean,
            onSelected: ((LegoReportGroupData) -> Unit)?,
            isHelpMode: Boolean,
        ) = LGRGroupSelectFragment().apply {
            this.isSelectMode = isSelectMode
            this.onSelected = onSelected
            this.isHelpMode = isHelpMode
        }
    }
}

@Composable
private fun LGRGroupSelectScreen(
    isSelectMode: Boolean,
    isHelpMode: Boolean,
    query: String,
    items: List<LGRGroupSelectFragment.Adapter.UiModel>,
    empty: Boolean,
    onQuery: (String) -> Unit,
    onClose: () -> Unit,
    onHelp: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        IOTopBar(
            title = stringResource(R.string.group_select_all_title),
            navigationAction = if (isSelectMode && !isHelpMode) null else TopBarAction.Icon(icon = R.drawable.backIcon, onClick = onClose),
            actions = when {
                isHelpMode -> listOf(TopBarAction.IconAction(icon = R.drawable.icHelp, onClick = onHelp))
                isSelectMode -> listOf(TopBarAction.IconAction(icon = R.drawable.icClose, onClick = onClose))
                else -> emptyList()
            }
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
                items(items) { item -> LGRGroupRow(item) }
            }
        }
    }
}

@Composable
private fun LGRGroupRow(item: LGRGroupSelectFragment.Adapter.UiModel) {
    when (item) {
        is LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupTitleModel -> Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 8.dp, top = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IOText(text = item.title.toString(), modifier = Modifier.weight(1f), color = ColorPalette.textSecondary)
            if (item.isFavoriteHeader) {
                TextButton(onClick = item.onOrderClick) {
                    IOText(text = stringResource(R.string.boardOrderTitle))
                }
            }
        }
        is LGRGroupSelectFragment.Adapter.UiModel.DividerModel -> HorizontalDivider(Modifier.padding(vertical = 8.dp))
        is LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupModel -> Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { item.onClick(item.group) }
                .padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IOText(text = item.group.lgrgName, modifier = Modifier.weight(1f))
            IOIcon(
                resId = if (item.group.isFavorites) R.drawable.ic_star_solid else R.drawable.ic_star,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { item.onBookmarkClick(item.group) }
            )
        }
    }
}
