/*
 * Builds and filters the list of document groups on a selection screen: a section of bookmarked
 * groups sits above a section of all groups. restoreState reads an optional current group id,
 * loads groups through GetDocumentGroupList and drops that group. buildSections then fills two
 * backing lists, which filterItems and updateFavoriteItems later publish into items. Bookmark
 * toggles and reorders call the edit use cases and then patch the backing lists in place instead
 * of reloading. Progress, navigation and the order dialog are requested through state, and
 * favoriteSection keeps the layout title, items, divider that index-based code depends on.
 */
package me.obteno.io.architecture.document.select.group

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import me.obteno.domain.usecase.document.EditDocumentGroupBookmark
import me.obteno.domain.usecase.document.EditDocumentGroupBookmarkOrder
import me.obteno.domain.usecase.document.GetDocumentGroupList
import me.obteno.io.IOApp
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectFragment.Adapter.UiModel
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectFragment.Adapter.UiModel.DocumentGroupTitleModel
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectFragment.Adapter.UiModel.Divider
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectFragment.Adapter.UiModel.GroupSelectItem
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectViewModel.UiState.ClearState
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectViewModel.UiState.ContentState
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectViewModel.UiState.GotoDocumentActivity
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectViewModel.UiState.IdleState
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectViewModel.UiState.IsShowProgress
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectViewModel.UiState.NotifyItemRangeChanged
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectViewModel.UiState.OpenBookmarkOrderDialogFragment
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.shared.document.DocumentGroup
import me.obteno.io.cps.R
import unnamed.ShopLogger

@HiltViewModel
class DocumentGroupSelectViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getDocumentGroupList: GetDocumentGroupList,
    private val editDocumentGroupBookmark: EditDocumentGroupBookmark,
    private val editDocumentGroupBookmarkOrder: EditDocumentGroupBookmarkOrder,
) : KotlinBaseViewModel(context) {

    /**
     * Covers both screen content changes and commands the screen acts on, such as navigation, the
     * order dialog and progress.
     */
    sealed class UiState {
        object IdleState : UiState()
        object ClearState : UiState()
        object ContentState : UiState()
        data class IsShowProgress(val isShow: Boolean) : UiState()
        data class GotoDocumentActivity(val data: DocumentGroup) : UiState()
        data class NotifyItemRangeChanged(val start: Int, val end: Int) : UiState()
        data class OpenBookmarkOrderDialogFragment(val bookmarkedItemList: List<DocumentGroup>) :
            UiState()
    }

    /**
     * Built with a reference to this view model so a failure can reset its progress state and post
     * an error message.
     */
    override val exceptionHandler: CoroutineExceptionHandler =
        ExceptionHandler(
            CoroutineExceptionHandler.Key,
            this,
            context
        )

    private val mutableState = MutableLiveData<UiState>()
    val state: LiveData<UiState> = mutableState

    /**
     * Holds the current search text; editDocumentGroupBookmark reads it to reapply the filter
     * after a toggle.
     */
    val searchQueryFlow = MutableStateFlow("")

    private val mutableEmpty = MutableLiveData<Boolean>().apply { value = false }
    val empty: LiveData<Boolean> = mutableEmpty

    private val mutableItems = MutableLiveData<List<UiModel>>()
    val items: LiveData<List<UiModel>> = mutableItems

    /**
     * Holds the favorite title at index 0, then the favorite items, then a Divider, or nothing at
     * all; size minus two is the item count.
     */
    private val favoriteSection = arrayListOf<UiModel>()
    private val otherSection = arrayListOf<UiModel>()
    /**
     * Reused between searches; filterItems publishes this same list object and clears it on the
     * next non-empty query.
     */
    private val filteredSection = arrayListOf<UiModel>()

    override fun restoreState(bundle: Bundle?) {
        // A missing bundle or key gives an empty id, which means no group is currently selected.
        val groupId = bundle?.getString("EXTRA_KEY_GROUP_ID") ?: ""
        documentGroupId = groupId
        // With a selected group, only operator groups are requested (operatorOnly is true).
        loadDocumentGroupList(!groupId.isEmpty())
    }

    private fun loadDocumentGroupList(operatorOnly: Boolean) {
        launchSafely {
            mutableState.value = IsShowProgress(true)

            var documentGroupListData = getDocumentGroupList.invoke(
                GetDocumentGroupList.GetDocumentGroupListRequestValues(operatorOnly)
            )
            // 選択中のドキュメントグループを一覧から除外
            if (!documentGroupId.isNullOrEmpty()) {
                // The result is copied to a mutable list before removal, so the use case's own
                // list is left as it was.
                documentGroupListData = documentGroupListData.toMutableList()
                documentGroupListData.removeAll { dp -> dp.documentGroupId == documentGroupId }
            }
            // buildSections appends to the sections, so they must be empty here; clearSections
            // clears them before it reloads.
            buildSections(documentGroupListData)

            mutableState.value = IsShowProgress(false)
        }
    }

    private fun buildSections(dp: List<DocumentGroup>) {
        // Bookmarked groups are sorted by FavoriteOrderComparator; the favorite section is only
        // built when at least one exists.
        val favoriteDocumentGroupList = dp.filter { it.isFavorites }.sortedWith(
            FavoriteOrderComparator()
        )

        if (favoriteDocumentGroupList.isNotEmpty()) {
            // The title count is the number of favorites, e.g. 3 favorites give a title ending in
            // 3 followed by 3 items and a Divider.
            favoriteSection.add(createTitleModel(favoriteDocumentGroupList.size,true))
            favoriteSection.addAll(
                favoriteDocumentGroupList.map {
                    toItemModel(it)
                }
            )
            favoriteSection.add(Divider)
        }
        // Every group, bookmarked ones included, also appears here, so a favorite is listed in
        // both sections.
        val otherList = dp.sortedWith(
            OtherOrderComparator()
        )

        otherSection.add(createTitleModel(otherList.size,false))
        otherSection.addAll(
            otherList.map {
                toItemModel(it)
            }
        )

        // Favorites come first, then all groups, as one flat list for the adapter.
        mutableItems.value = (favoriteSection + otherSection).run {
            filterIsInstance<UiModel>().takeIf { it.size == size }
                ?: arrayListOf()
        }
        // Progress is turned off here as well as in loadDocumentGroupList after this returns.
        mutableState.value = ContentState
        mutableState.value = IsShowProgress(false)
    }

    /**
     * Empties both sections before reloading; otherwise buildSections would append a second copy
     * of every row.
     */
    fun clearSections() {
        favoriteSection.clear()
        otherSection.clear()
        loadDocumentGroupList(!documentGroupId.isNullOrEmpty())
    }

    /**
     * Empty when no group is selected; it also decides whether title models allow reordering.
     */
    private var documentGroupId: String = ""

    private fun editDocumentGroupBookmark(group: DocumentGroup) {
        launchSafely {
            mutableState.value = IsShowProgress(true)
            // The request carries the flipped value, e.g. a bookmarked group is sent false; the
            // local lists change only after this call returns.
            editDocumentGroupBookmark.invoke(
                EditDocumentGroupBookmark.RequestValues(
                    group.documentGroupId,
                    !group.isFavorites
                )
            )
            toggleFavorite(group)
            // Reapplies the current search so the visible list reflects the toggle.
            filterItems(searchQueryFlow.value)
            mutableState.value = IsShowProgress(false)
            mutableState.value = ClearState
        }
    }

    /**
     * Returns favorite groups in display order, skipping the title and divider.
     */
    private fun getFavoriteGroups(): List<DocumentGroup> {
        val list = arrayListOf<DocumentGroup>()
        favoriteSection.filterIsInstance<GroupSelectItem>().forEach {
            list.add(it.group)
        }
        return list
    }

    fun editBookmarkOrder(documentList: List<DocumentGroup>) {
        launchSafely {
            editDocumentGroupBookmarkOrder.invoke(
                EditDocumentGroupBookmarkOrder.RequestValues(documentList.map { it.documentGroupId })
            )
            // Local rows are rewritten only after the new order is sent.
            updateFavoriteItems(documentList)
        }
    }

    private fun updateFavoriteItems(documentList: List<DocumentGroup>) {
        // Writes over indexes 1 to n, just after the title, so documentList is expected to hold
        // exactly the current favorites.
        documentList.forEachIndexed { index, it ->
            favoriteSection[index + 1] =
                toItemModel(it)
        }
        // The new list is published first and then filled in place.
        mutableItems.value = arrayListOf()
        (mutableItems.value as ArrayList<UiModel>?)?.addAll(
            if (favoriteSection.size < 3) otherSection else favoriteSection + otherSection
        )
        mutableEmpty.value = false
        // For 3 favorites this reports the range 1 to 4, the rows after the title.
        mutableState.value = NotifyItemRangeChanged(1, documentList.size + 1)
    }

    private fun addFavorite(item: GroupSelectItem) {
        // The first favorite creates a title (count 0, set later by updateTitle) and a divider.
        if (favoriteSection.isEmpty()) {
            favoriteSection.add(createTitleModel(0,true))
            favoriteSection.add(Divider)
        }
        // Inserts right after the title, so the newest favorite is shown first.
        favoriteSection.add(1, item)
    }

    private fun removeFavorite(item: GroupSelectItem) {
        // Matches by group id rather than by object, since favorite rows built in buildSections
        // are separate item objects from the ones in otherSection.
        favoriteSection.firstOrNull {
            when (it) {
                is GroupSelectItem -> it.group.documentGroupId == item.group.documentGroupId
                else -> false
            }
        }?.let { favoriteSection.remove(it) }
    }

    private fun updateTitle() {
        // Subtracts the title and divider, e.g. a size of 5 gives 3 favorites.
        val count = AppUtils.formatInt(favoriteSection.size - 2)
        (favoriteSection[0] as DocumentGroupTitleModel).title =
            SpannableString(
                "${IOApp.getLocalizedContext().getString(R.string.favoriteGroupsTitle)} $count"
            ).colorizeSpannable(
                R.color.highlightColor,
                count!!
            )

    }

    /**
     * Finds the row in otherSection by group equality and does nothing if none matches.
     */
    private fun toggleFavorite(group: DocumentGroup) {
        val item = otherSection.firstOrNull {
            it is GroupSelectItem && it.group == group
        } as? GroupSelectItem ?: return

        // Flips the flag on the group object itself, which any row holding the same group also
        // sees.
        item.group.apply {
            isFavorites = !isFavorites
            when (isFavorites) {
                true -> {
                    addFavorite(item)
                    // Size 3 (title, one item, divider) means this is the first favorite.
                    if (favoriteSection.size < 4) {
                        mutableState.value = IdleState
                    }
                }

                false -> removeFavorite(item)
            }
        }
        updateTitle()
    }

    /**
     * An empty query restores both sections; any other query searches only otherSection.
     */
    fun filterItems(query: String) {
        if (query.isEmpty()) {
            mutableItems.value = arrayListOf()
            (mutableItems.value as ArrayList<UiModel>?)?.addAll(
                if (favoriteSection.size < 3) otherSection else favoriteSection + otherSection
            )
            mutableEmpty.value = false
            mutableFirst.value = Event(NetworkState.FACTORY.running)
        } else {
            filteredSection.clear()

            // Matches group names case-insensitively; title and divider rows are skipped, so
            // results contain only groups.
            otherSection.forEach {
                if (it is GroupSelectItem) {
                    if (it.group.name.contains(query, true)) {
                        filteredSection.add(it)
                    }
                }
            }

            mutableItems.value = filteredSection
            mutableEmpty.value = filteredSection.isEmpty()
            mutableFirst.value = Event(NetworkState.FACTORY.running)
        }
        mutableState.value = ContentState
    }

    fun clearSearchQuery() {
        searchQueryFlow.value = ""
    }

    /**
     * The first callback toggles the bookmark and the second asks to open the document screen for
     * the group.
     */
    private fun toItemModel(group: DocumentGroup) = GroupSelectItem(
        group,
        {
            editDocumentGroupBookmark(it)
        },
        { mutableState.value = GotoDocumentActivity(it) }
    )

    /**
     * Reordering is allowed only on the favorite title and only when no group is selected.
     */
    private fun createTitleModel(favoriteCount: Int, isFavoriteTitle: Boolean): DocumentGroupTitleModel {
        return DocumentGroupTitleModel(
            isFavoriteTitle && documentGroupId.isNullOrEmpty(),
            {
                // The dialog receives the favorites as they are ordered at the moment of the
                // click.
                mutableState.value =
                    OpenBookmarkOrderDialogFragment(getFavoriteGroups())
            }
        ).apply {
            // The count is formatted, added after the localized title, and then colored with the
            // highlight color.
            val count = AppUtils.formatInt(favoriteCount)
            title = SpannableString(
                "${
                    IOApp.getLocalizedContext().getString(
                        if (isFavoriteTitle) R.string.favoriteGroupsTitle
                        else R.string.allGroupsTitle
                    )
                } $count"
            ).colorizeSpannable(
                R.color.highlightColor,
                count!!
            )
        }
    }

    /**
     * A failed request ends the progress and shows the exception message, so the screen stays
     * usable.
     */
    private class ExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val model: DocumentGroupSelectViewModel,
        private val appContext: Context
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Uses postValue, so the state can be updated even if this handler runs off the main
         * thread.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ShopLogger.logDebugMessage(exception.toString())
            model.mutableState.postValue(IsShowProgress(false))
            model.mutableThird.postValue(
                Event(appContext.getString(R.string.error_exception_message) + "\n" + exception.message)
            )
        }
    }
}
