/*
 * Runs a category picker for a board: it restores earlier picks and an id from a bundle, loads
 * board divs through the use case and turns them into list items with selection flags. The full
 * list lives in _categoryItems, and the screen observes _filteredItems, which a search replaces
 * and an empty query resets to the full list. Chip taps arrive through onResult and set isSelected
 * on the BoardCategory objects, which submitSelection then gathers into a SelectionResult with the
 * matching div. restoreState with a non-null bundle starts the load; until it finishes, the lists
 * stay null and most methods do nothing.
 */
package me.obteno.io.architecture.board.category

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.board.GetBoardGroupDiv
import me.obteno.io.architecture.board.home.BoardFilter
import me.obteno.io.architecture.board.home.BoardWorkplaceFilter
import me.obteno.io.architecture.data.board.BoardCategory
import me.obteno.io.architecture.data.board.BoardDiv
import me.obteno.io.architecture.data.board.mapper.BoardDivMapper
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.util.FuncSet
import app.resources2.StringIds
import app.result.ApiResult
import util.Analysis
import me.obteno.io.cps.R

/**
 * Also a ResultListener, so the list can report chip taps through onResult.
 */
@HiltViewModel
class BoardCategorySelectViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getBoardGroupDiv: GetBoardGroupDiv
) :
    KotlinBaseViewModel(context), ResultListener {

    /**
     * The unfiltered list built by buildCategoryItems. It is the source for onResult,
     * submitSelection and findSelectedDiv, whatever search is active.
     */
    private val _categoryItems = MutableLiveData<ArrayList<CategoryItem>>()
    private val categoryItemsLive: LiveData<ArrayList<CategoryItem>> = _categoryItems
    private val _filteredItems = MutableLiveData<ArrayList<CategoryItem>>()
    val filteredItemsLive: LiveData<ArrayList<CategoryItem>> = _filteredItems
    private val _selectionResult = MutableLiveData<SelectionResult>()
    val selectionResultLive: LiveData<SelectionResult> = _selectionResult
    /**
     * Set only in restoreState, and sent as the request value of the div load.
     */
    var frgId: String = ""
        private set

    private var boardDivs = arrayListOf<BoardDiv>()
    private var selectedCategories = arrayListOf<BoardCategory>()
    /**
     * One shared instance whose id and name findSelectedDiv overwrites on each match. It keeps its
     * default values until a first match.
     */
    private var selectedDiv: BoardDiv = BoardDiv()
    private val _finishEvent = SingleLiveEvent<Boolean>()
    val finishEventLive: LiveData<Boolean?> = _finishEvent

    /**
     * Handed out as a writable flow by getSearchQuery. clearSelections reads it to tell whether a
     * search is active.
     */
    private val _searchQuery = MutableStateFlow("")

    /**
     * Starts as false, so no empty view shows before the first load.
     */
    private val _emptyState = MutableLiveData<Boolean?>().apply {
        value = false
    }
    val emptyStateLive: LiveData<Boolean?> = _emptyState

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            (bundle.getSerializable("EXTRA_KEY_CATEGORY") as ArrayList<BoardCategory>?)?.let { c ->
                selectedCategories = c
            }
            // The bundle id comes first, then BoardFilter's id if it is not empty, then
            // BoardWorkplaceFilter's. For example, with no EXTRA_KEY_ID and an empty BoardFilter
            // id, the workplace filter's id is used.
            frgId =
                bundle.getString("EXTRA_KEY_ID") ?: if (!TextUtils.isEmpty(
                        BoardFilter.getInstance().frgId
                    )
                ) {
                    BoardFilter.getInstance().frgId
                } else {
                    BoardWorkplaceFilter.getInstance().frgId
                }
            // Runs after frgId is set, because the request is built from it.
            loadBoardGroupDivs()
        }
    }

    override fun onResult(item: Any) {
        if (item is SelectedChipData) {
            Analysis.BoardTracker.logWithData(
                Analysis.Board.Action.ChangeCategory, item.category.categoryName
            )
            // Looks in the full list, not the filtered one, and copies isSelected onto the first
            // category with the same id in each group. An id with no match changes nothing.
            val filteredGroups = categoryItemsLive.value?.filterIsInstance<CategoryItem.CategoryListItem>()

            filteredGroups?.forEach { group ->
                group.categoryList.firstOrNull { it.categoryId == item.category.categoryId }
                    ?.isSelected = item.category.isSelected
            }
        }
    }

    /**
     * Wraps the tapped category, whose isSelected already holds the new state.
     */
    data class SelectedChipData(var category: BoardCategory)

    /**
     * Every category in the full list is unselected, and then the finish event fires.
     */
    fun clearSelections() {
        _categoryItems.value?.forEach {
            if (it is CategoryItem.CategoryListItem) {
                it.categoryList.forEach { category -> category.isSelected = false }
            }
        }
        /**
         * During a search, the entries of the filtered list are unselected too. Without a search,
         * the filtered list is reset to the full one.
         */
        if (_searchQuery.value != "") {
            _filteredItems.value?.forEach {
                if (it is CategoryItem.CategoryListItem) {
                    it.categoryList.forEach { category -> category.isSelected = false }
                }
            }
        } else {
            _filteredItems.value = _categoryItems.value
        }
        _finishEvent.value = true
    }

    fun resetSearch() {
        _searchQuery.value = ""
        _filteredItems.value = _categoryItems.value
        // Stays null if nothing has loaded yet, because _categoryItems is still null.
        _emptyState.value = _filteredItems.value?.isEmpty()
    }

    private fun loadBoardGroupDivs() {
        // Runs in viewModelScope, so the load is cancelled with the ViewModel.
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            getBoardGroupDiv
                .invoke(
                    GetBoardGroupDiv.GetBoardGroupDivRequestValues(
                        frgId
                    )
                )
                .let { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            result.data?.let { list ->
                                val boardDivs =
                                    list.map { boardDivEntity ->
                                        BoardDivMapper().toBoardDiv(boardDivEntity)
                                    }

                                // The mapped divs are kept only if every one passes the BoardDiv
                                // filter. Otherwise the list is empty and no items are built.
                                this@BoardCategorySelectViewModel.boardDivs =
                                    boardDivs.filterIsInstanceTo(ArrayList<BoardDiv>()).takeIf {
                                        it.size == boardDivs.size
                                    } ?: arrayListOf()
                                // buildCategoryItems also sets mutableFourth to false, which ends
                                // the loading state on the success path.
                                buildCategoryItems()
                            }

                        }

                        is ApiResult.Error -> {
                            // Only the "EXCEPTION" status adds the server message to the text; if
                            // there is no message, nothing is appended.
                            if (result.statusCode == "EXCEPTION") {
                                mutableThird.value = Event(
                                    this@BoardCategorySelectViewModel.wrappedContext.getString(
                                        R.string.some_error_occurred_please_login_again
                                    ) + (result.errorBody?.errorMessage?.let { msg -> "\n" + msg } ?: "")
                                )
                            } else {
                                mutableThird.value = Event(
                                    this@BoardCategorySelectViewModel.wrappedContext.getString(
                                        R.string.data_init_occurred_error
                                    )
                                )
                            }
                            // The error path clears the loading flag set above and reports a
                            // network state.
                            mutableFourth.value = Event(false)
                            mutableFirst.value = Event(NetworkState.FACTORY.running)
                        }
                    }
                }

        }
    }

    /**
     * Checks the divs in order and returns the first one that holds the selected id. It also
     * copies that div's id and name into selectedDiv.
     */
    fun findSelectedDiv(): BoardDiv {
        boardDivs.forEach {
            // A div matches when one of its categories has the id of the first selected category
            // in the first group that holds any selected category. That group is looked up again
            // for every category of every div.
            it.categoryList?.find { category ->
                _categoryItems.value?.let { items ->
                    val groupIndex = items.indexOfFirst { group ->
                        group is CategoryItem.CategoryListItem && group.categoryList.any { category ->
                            category.isSelected == true
                        }
                    }
                    (items[groupIndex] as CategoryItem.CategoryListItem).categoryList.firstOrNull { c -> c.isSelected == true }?.categoryId == category.categoryId
                } ?: false
            }?.let { category ->
                selectedDiv.divId = it.divId
                selectedDiv.divName = it.divName
                // Returns the div itself, not selectedDiv, though both now carry the same id and
                // name.
                return it
            }
        }
        // With no match, this is selectedDiv as the last match left it, or its default values.
        return selectedDiv
    }

    fun getSearchQuery(): MutableStateFlow<String> {
        return _searchQuery
    }

    /**
     * Gathers the selected categories in list order across all groups of the full list.
     */
    fun submitSelection() {
        val divSelect = arrayListOf<BoardCategory>()
        _categoryItems.value?.forEach {
            if (it is CategoryItem.CategoryListItem) {
                it.categoryList.forEach { category ->
                    if (category.isSelected == true) divSelect.add(
                        category
                    )
                }
            }
        }
        // findSelectedDiv is called only when something is selected, so div is null exactly when
        // the list is empty.
        _selectionResult.value =
            SelectionResult(if (divSelect.isEmpty()) null else findSelectedDiv(), divSelect)
    }

    /**
     * Picks one of two layouts through FuncSet.getIsAfterBoardCreatedClient(). When it is true,
     * all categories of all divs go flat into one CategoryListItem. Otherwise each div gets a
     * GroupItem header followed by its own CategoryListItem, and a div with a null categoryList
     * gets only the header.
     */
    private fun buildCategoryItems() {
        val items = ArrayList<CategoryItem>()

        if (FuncSet.getIsAfterBoardCreatedClient()) {
            val categories = arrayListOf<BoardCategory>()
            // The group wraps the list before it is filled. The adds below still reach it because
            // both refer to the same list.
            val group = CategoryItem.CategoryListItem(categories)
            boardDivs.map { div ->
                div.categoryList?.onEach { category ->
                    var selectedText: BoardCategory? = null
                    // Search the previously selected categories from the end for the same id
                    for (i in selectedCategories.indices.reversed()) {
                        // A category counts as selected when its id appears in the restored picks.
                        // For example, with restored ids [3, 5], category 5 becomes selected and
                        // category 4 does not.
                        if (category.categoryId == selectedCategories[i].categoryId) {
                            selectedText = selectedCategories[i]
                            break
                        }
                    }
                    category.isSelected = selectedText != null
                }?.map { category ->
                    categories.add(category)
                }
            }
            // The single group is added even when no div has categories.
            items.add(group)
        } else {
            boardDivs.map { div ->
                items.add(
                    CategoryItem.GroupItem(
                        div.divName,
                        div.divId
                    )
                )
                div.categoryList?.onEach { category ->
                    var selectedText: BoardCategory? = null
                    // Search the previously selected categories from the end for the same id
                    for (i in selectedCategories.indices.reversed()) {
                        if (category.categoryId == selectedCategories[i].categoryId) {
                            selectedText = selectedCategories[i]
                            break
                        }
                    }
                    category.isSelected = selectedText != null
                }?.let { categoryList ->
                    items.add(CategoryItem.CategoryListItem(categoryList as ArrayList<BoardCategory>))
                }
            }
        }

        // The filtered list is set to the same instance as the full list, so no search is in
        // effect after a load.
        _categoryItems.value = items
        _filteredItems.value = _categoryItems.value

        mutableFourth.value = Event(false)
    }

    /**
     * The match is a case-insensitive substring test in the default locale; for example, "Not"
     * matches "notice". An empty query goes to resetSearch.
     */
    fun filterCategories(query: String) {
        if (query == "") {
            resetSearch()
            return
        }
        if (FuncSet.getIsAfterBoardCreatedClient()) {
            val categories = arrayListOf<BoardCategory>()
            val group = CategoryItem.CategoryListItem(categories)

            // In the flat layout, the matching categories of all groups go into one new group, and
            // these are the same objects as in the full list.
            _categoryItems.value?.map { groupItem ->
                if (groupItem is CategoryItem.CategoryListItem) {
                    groupItem.categoryList.map { category ->
                        category.categoryName?.let { name ->
                            if (name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                                categories.add(category)
                            }
                        }
                    }
                }
            }

            // The filtered list always holds exactly one group here, so the empty state is taken
            // from its categories.
            _filteredItems.value = arrayListOf<CategoryItem>(group)
            _emptyState.value = categories.isEmpty()
        } else {
            // Filtering assigns categoryList on the copies from deepCopy rather than on boardDivs.
            // Later searches and findSelectedDiv read the lists in boardDivs.
            val copyDivs = ArrayList(boardDivs.map { it.deepCopy() })
            val items = ArrayList<CategoryItem>()

            copyDivs.map { div ->
                div.categoryList = div.categoryList?.filter {
                    it.categoryName?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true
                }
            }
            // Divs with no matching category are dropped together with their header.
            val nonEmptyDivs = copyDivs.filter { it.categoryList.isNullOrEmpty().not() }
            nonEmptyDivs
                .filterIsInstance<BoardDiv>()
                .takeIf { it.size == nonEmptyDivs.size }?.map { div ->
                    items.add(
                        CategoryItem.GroupItem(
                            div.divName,
                            div.divId
                        )
                    )
                    div.categoryList?.let { categoryList ->
                        items.add(CategoryItem.CategoryListItem(categoryList as ArrayList<BoardCategory>))
                    }
                }
            _filteredItems.value = items
            // True when no div had any matching category.
            _emptyState.value = items.isEmpty()
        }
    }

    /**
     * div is null only when categories is empty, as set in submitSelection.
     */
    class SelectionResult(
        val div: BoardDiv?,
        val categories: ArrayList<BoardCategory>
    )
}
