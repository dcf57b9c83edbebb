/*
 * Backs a screen that lists report groups in two sections: favorites (header, items, divider) and
 * all groups (header, items). Loading fills favoriteItems and allItems and publishes their
 * concatenation through listLiveData, while one-shot UI commands go out through uiStateLiveData.
 * Bookmark toggling, reordering and search filtering all edit those two lists in place and then
 * rebuild the published list from them. Both lists must be cleared before a load, because
 * applyGroups only appends.
 */
package me.obteno.io.architecture.legoreport.select.group

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.legoreport.EditLegoReportGroupBookmark
import me.obteno.domain.usecase.legoreport.EditLegoReportGroupBookmarkOrder
import me.obteno.domain.usecase.legoreport.GetLegoReportGroupList
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.shared.legoreport.LegoReportGroup
import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import app.text.AppUtils
import me.obteno.io.cps.R

@HiltViewModel
class LGRGroupSelectViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getLegoReportGroupList: GetLegoReportGroupList,
    private val editLegoReportGroupBookmark: EditLegoReportGroupBookmark,
    private val editLegoReportGroupBookmarkOrder: EditLegoReportGroupBookmarkOrder
): KotlinBaseViewModel(context) {

    /**
     * Commands for the screen rather than lasting state. LiveData setValue dispatches at once to
     * active observers, so two assignments in a row (such as Refresh then IsShowProgress) are both
     * delivered.
     */
    sealed class UiState {
        object Idle: UiState()
        data class GotoLGRActivity(val data: LegoReportGroup): UiState()
        object Done: UiState()
        data class IsShowProgress(val isShow: Boolean): UiState()
        data class NotifyItemRangeChanged(val start: Int, val end: Int): UiState()
        object Refresh: UiState()
        data class OpenBookmarkOrderDialogFragment(val bookmarkedItemList: List<LegoReportGroup>): UiState()
    }

    private val uiStateData = MutableLiveData<UiState>()
    val uiStateLiveData: LiveData<UiState> = uiStateData

    /**
     * Holds the current search text. A bookmark change re-runs filter with this value so the list
     * stays filtered.
     */
    val searchQuery = MutableStateFlow("")
    private val emptyStateData = MutableLiveData<Boolean>().apply { value = false }
    private val emptyStateLiveData: LiveData<Boolean> = emptyStateData
    fun getEmptyStateLiveData() = emptyStateLiveData

    private val listData = MutableLiveData<ArrayList<LGRGroupSelectFragment.Adapter.UiModel>>()
    private val listLiveData: LiveData<ArrayList<LGRGroupSelectFragment.Adapter.UiModel>> = listData
    fun getListLiveData() = listLiveData

    /**
     * Kept apart from allItems so the favorites section can be rebuilt, reordered or hidden
     * without touching the full list.
     */
    private val favoriteItems = arrayListOf<LGRGroupSelectFragment.Adapter.UiModel>()
    private val allItems = arrayListOf<LGRGroupSelectFragment.Adapter.UiModel>()
    /**
     * Reused across searches: it is cleared and refilled, then published as the list value itself.
     */
    private val filteredItems = arrayListOf<LGRGroupSelectFragment.Adapter.UiModel>()

    /**
     * Builds the section title as the localized title, a space and the formatted count, with only
     * the count colored. Clicking either header opens the bookmark order dialog.
     */
    fun createHeader(counter: Int, isFavoriteHeader: Boolean): LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupTitleModel {
        val titleModel = LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupTitleModel(isFavoriteHeader) {
            openBookmarkOrder()
        }

        val countStr = AppUtils.formatInt(counter)
        val text = SpannableString(
            IOApp.getLocalizedContext()
                .getString(
                    if (isFavoriteHeader) R.string.group_select_favorites_title
                    else R.string.group_select_all_title
                ) + " $countStr"
        )
        titleModel.title = text.colorizeSpannable(R.color.count_highlight, countStr)
        return titleModel
    }

    /**
     * Binds bookmarkGroup and openGroup as the item's callbacks, so each list row reports back to
     * this view model.
     */
    fun LegoReportGroup.toGroupItem() =
        LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupModel(this, ::bookmarkGroup, ::openGroup)

    /**
     * Keeps only group models, dropping the header and divider. The groups come out in their
     * on-screen favorites order.
     */
    private fun getFavoriteGroups(): List<LegoReportGroup> =
        favoriteItems.filterIsInstance<LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupModel>().map { it.group }

    /**
     * For example, 2 favorites out of 10 groups gives favoriteItems = header(2), 2 items, divider
     * and allItems = header(10), 10 items. The all-groups count includes the favorites. With no
     * favorites, favoriteItems stays empty and only the all section is shown.
     */
    private fun applyGroups(list: List<LegoReportGroup>) {
        val filteringFavoriteList = list.filter { it.isFavorites }.sortedWith(FavoritesComparator())
        if (filteringFavoriteList.isNotEmpty()) {
            favoriteItems.add(createHeader(filteringFavoriteList.size, true))
            favoriteItems.addAll(filteringFavoriteList.map { it.toGroupItem() })
            favoriteItems.add(LGRGroupSelectFragment.Adapter.UiModel.DividerModel.instance)
        }

        allItems.add(createHeader(list.size, false))
        allItems.addAll(list.sortedWith(LgrgIndexComparator()).map { it.toGroupItem() })
        listData.value = arrayListOf<LGRGroupSelectFragment.Adapter.UiModel>().apply {
            addAll(favoriteItems)
            addAll(allItems)
        }
        uiStateData.value = UiState.Refresh
        uiStateData.value = UiState.IsShowProgress(false)
    }

    /**
     * Expects lgrgList to hold exactly the current favorites in their new order. With 3 favorites,
     * positions 1 to 3 are replaced and the adapter is told to refresh from 1 with range 4.
     */
    private fun updateItemsOrder(lgrgList: List<LegoReportGroup>) {
        val range = lgrgList.size + 1
        // Index 0 of the favorites section is its header
        lgrgList.forEachIndexed { index, group -> favoriteItems[index + 1] = group.toGroupItem() }
        listData.value = arrayListOf()
        // Header and divider alone mean there are no favorites to show
        listData.value?.addAll(if(favoriteItems.size < 3) allItems else favoriteItems + allItems)
        emptyStateData.value = false
        uiStateData.value = UiState.NotifyItemRangeChanged(1, range)
    }

    /**
     * Rewrites the title on the existing header object in place instead of replacing it. This
     * needs favoriteItems[0] to be a header, which addFavoriteItem guarantees after a favorite is
     * added.
     */
    private fun updateFavoritesTitle() {
        // The favorites section holds a header and a divider besides its items
        val counterTxt = AppUtils.formatInt(favoriteItems.size - 2)
        (favoriteItems[0] as LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupTitleModel).apply {
            title = SpannableString(
                IOApp.getLocalizedContext()
                    .getString(R.string.group_select_favorites_title)
                    .plus(" ").plus(counterTxt)
            ).colorizeSpannable(R.color.count_highlight, counterTxt)
        }
    }

    /**
     * Resolves to this class's editLegoReportGroupBookmark method, which sends the request and
     * applies the toggle on success.
     */
    private fun bookmarkGroup(groupData: LegoReportGroup) {
        editLegoReportGroupBookmark(groupData)
    }

    private fun openBookmarkOrder() {
        uiStateData.value = UiState.OpenBookmarkOrderDialogFragment(getFavoriteGroups())
    }

    /**
     * Clears the flag on the same object the list row holds, so a rebind sees the cleared value.
     */
    private fun openGroup(legoReportGroupData: LegoReportGroup) {
        if (legoReportGroupData.isNewContents) {
            legoReportGroupData.isNewContents = false
        }
        uiStateData.value = UiState.GotoLGRActivity(legoReportGroupData)
    }

    /**
     * Chooses the message by status code: "EXCEPTION" gets the exception text, anything else the
     * request text. The server's message is added on a second line. Progress is hidden in both
     * cases.
     */
    fun showError(error: ApiResult.Error) {
        val errorResponse = error.errorBody
        if (error.statusCode == "EXCEPTION") {
            mutableThird.value = Event(
                wrappedContext.getString(R.string.error_exception_message)
                    .plus("\n")
                    .plus(errorResponse?.errorMessage)
            )
        } else {
            mutableThird.value = Event(
                wrappedContext.getString(R.string.error_request_message)
                    .plus("\n")
                    .plus(errorResponse?.errorMessage)
            )
        }
        uiStateData.value = UiState.IsShowProgress(false)
    }

    /**
     * Shows progress before the request. On success, applyGroups hides it after publishing the
     * list; on error, showError hides it.
     */
    fun loadLegoReportGroupList() {
        viewModelScope.launch {
            uiStateData.value = UiState.IsShowProgress(true)
            val result = getLegoReportGroupList(GetLegoReportGroupList.Params())
            when (result) {
                is ApiResult.Success -> {
                    applyGroups(result.data.list)
                }
                is ApiResult.Error -> {
                    showError(result)
                }
            }
        }
    }

    /**
     * Clears both sections first, since applyGroups appends to them.
     */
    override fun reload() {
        favoriteItems.clear()
        allItems.clear()
        loadLegoReportGroupList()
    }

    /**
     * Matches by lgrgId, not by object identity. The header and divider stay, so after the last
     * favorite is removed the section holds only those two entries.
     */
    fun removeFavoriteItem(groupModel: LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupModel) {
        favoriteItems.firstOrNull {
            it is LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupModel
                && it.group.lgrgId == groupModel.group.lgrgId
        }?.let { favoriteItems.remove(it) }
    }

    /**
     * Inserts at index 1, right under the header, so the newest favorite appears first. The header
     * and divider are created only when the section is empty.
     */
    fun addFavoriteItem(groupModel: LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupModel) {
        if (favoriteItems.isEmpty()) {
            favoriteItems.add(createHeader(0, true))
            favoriteItems.add(LGRGroupSelectFragment.Adapter.UiModel.DividerModel.instance)
        }
        favoriteItems.add(1, groupModel)
    }

    fun clearSearchQuery() {
        searchQuery.value = ""
    }

    override fun restoreState(bundle: Bundle?) {
        favoriteItems.clear()
        allItems.clear()
        loadLegoReportGroupList()
    }

    /**
     * An empty query restores both sections and hides the favorites section when it has no items.
     * A non-empty query matches group names case-insensitively and searches only allItems, so
     * results have no headers and no duplicates from the favorites section.
     */
    fun filter(query: String) {
        if (query.isEmpty()) {
            listData.value = arrayListOf()
            listData.value?.addAll(if(favoriteItems.size < 3) allItems else favoriteItems + allItems)
            emptyStateData.value = false
            mutableFirst.value = Event(NetworkState.FACTORY.running())
        } else {
            filteredItems.clear()
            for (item in allItems) {
                if (item is LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupModel) {
                    if (item.group.lgrgName.contains(query, true)) {
                        filteredItems.add(item)
                    }
                }
            }
            listData.value = filteredItems
            emptyStateData.value = filteredItems.isEmpty()
            mutableFirst.value = Event(NetworkState.FACTORY.running())
        }
        uiStateData.value = UiState.Refresh
    }

    /**
     * Finds the row by equality with the given group and flips the flag on the shared group
     * object. Because allItems and favoriteItems reference that same object, both sections see the
     * change.
     */
    fun toggleFavorite(group: LegoReportGroup) {
        (allItems
            .firstOrNull {
                it is LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupModel && it.group == group
            } as? LGRGroupSelectFragment.Adapter.UiModel.LegoReportGroupModel)?.apply {
            // A group missing from allItems leaves everything unchanged, since the safe cast
            // yields null and the block is skipped.
            this.group.isFavorites = !this.group.isFavorites
            if(this.group.isFavorites) {
                addFavoriteItem(this)
                // Header, divider and this item: the first favorite was just added
                if(favoriteItems.size < 4) {
                    uiStateData.value = UiState.Idle
                }
            }else {
                removeFavoriteItem(this)
            }
            updateFavoritesTitle()
        }
    }

    /**
     * The local list is reordered only after the server accepts the new ID order. On error nothing
     * is reordered.
     */
    fun editBookmarkOrder(lgrgList: List<LegoReportGroup>) {
        val lgrgIdList = lgrgList.map { it.lgrgId }

        viewModelScope.launch {
            val result = editLegoReportGroupBookmarkOrder(EditLegoReportGroupBookmarkOrder.Params(lgrgIdList))
            when (result) {

                is ApiResult.Success -> {
                    updateItemsOrder(lgrgList)
                    uiStateData.value = UiState.Done
                }

                is ApiResult.Error -> {
                    showError(result)
                }
            }
        }
    }

    /**
     * On success the toggle is applied first and the list is rebuilt by filter with the current
     * query, so the change appears even while a search is active.
     */
    fun editLegoReportGroupBookmark(lgrData: LegoReportGroup) {
        viewModelScope.launch {
            uiStateData.value = UiState.IsShowProgress(true)
            val result = editLegoReportGroupBookmark.invoke(EditLegoReportGroupBookmark.Params(lgrData.lgrgId))
            when (result) {

                is ApiResult.Success -> {
                    toggleFavorite(lgrData)
                    filter(searchQuery.value)
                    uiStateData.value = UiState.IsShowProgress(false)
                    uiStateData.value = UiState.Done
                }

                is ApiResult.Error -> {
                    showError(result)
                }
            }
        }
    }
}
