/*
 * Drives a category picker that shows a flat list of group rows (OneDepthData), each followed by
 * its selectable category rows (TwoDepthData), for board posting, board category change or expense
 * entry. restoreState fills ids, a cached list, a default category and the type from a Bundle. The
 * type then picks the source: the cached list, the board-group use case or the expense use case.
 * Every source ends in applyDataList, which stores the unfiltered list in originalList and the
 * shown list in fullList; filterByName and onResult both read these back. type is lateinit and is
 * read by loading, selection and title code, so restoreState must set it before those run.
 */
package me.obteno.io.architecture.common.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.ui.dialog.SelectionDialog
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.board.GetBoardGroupDiv
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.board.home.BoardFilter
import me.obteno.io.architecture.board.home.BoardWorkplaceFilter
import me.obteno.io.architecture.common.fragment.data.DepthData
import me.obteno.io.architecture.common.fragment.data.OneDepthData
import me.obteno.io.architecture.common.fragment.data.TwoDepthData
import me.obteno.io.architecture.data.board.BoardDiv
import me.obteno.io.architecture.data.board.mapper.BoardDivMapper
import me.obteno.io.architecture.data.expense.usecase.GetExpenseDivsCategory
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.util.FuncSet
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

@HiltViewModel
class SelectCategoryViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val boardGroupDiv: GetBoardGroupDiv
) : KotlinBaseViewModel(context), ResultListener {
    /**
     * Built from the provider at construction rather than injected; only loadExpenseCategories
     * uses it.
     */
    private val expenseDivsCategory: GetExpenseDivsCategory =
        UseCaseProvider.createGetExpenseDivsCategory(context)

    lateinit var type: SelectCategoryType // 선택 타입

    /**
     * Set by applySelection or restoreState and sent as the request id in loadBoardDivs.
     */
    var dataId: String? = null
        private set
    /**
     * lateinit, so reading it before applyDataList or selectTwoDepth assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedOneDepth: OneDepthData
    /**
     * Last picked category; applyDataList prefers its id over defaultCategoryId when it reselects
     * a row.
     */
    var selectedTwoDepth: TwoDepthData? = null

    /**
     * Starts as an empty list, so observers get a non-null value before any load.
     */
    private val _depthList = MutableLiveData<List<DepthData>>().apply { value = ArrayList() }
    val depthListState: LiveData<List<DepthData>> = _depthList

    private val _title = MutableLiveData<String>().apply { value = String() }
    val titleState: LiveData<String> = _title

    private val _selectionName = MutableLiveData<String?>(null)
    val selectionNameState: LiveData<String?> = _selectionName

    private val _scrollEvent = SingleLiveEvent<AdapterAction>()
    val scrollEvents: LiveData<AdapterAction> = _scrollEvent

    private val _clickEvent = SingleLiveEvent<Unit>()
    val clickEvents: LiveData<Unit> = _clickEvent

    /**
     * Starts true and changes only through setLoadingState.
     */
    private val _loading = MutableLiveData<Boolean>().apply { value = true }
    val loadingState: LiveData<Boolean> = _loading

    private val _empty = MutableLiveData(false)
    val emptyState: LiveData<Boolean> = _empty

    /**
     * Pairs a message with an icon; applyDataList and filterByName switch it between the empty and
     * list variants.
     */
    private val _toolbarTitle =
        MutableLiveData(
            context.getString(R.string.emptyMessage) to R.drawable.emptyIcon
        )
    val toolbarTitleState: LiveData<Pair<String, Int>> = _toolbarTitle

    /**
     * applyDataList resets it to an empty string whenever a new list arrives.
     */
    val searchQuery = MutableStateFlow("")

    private val _hasData = MutableLiveData(false)
    val hasDataState: LiveData<Boolean> = _hasData

    /**
     * Unfiltered list from the last setDepthOptions call; filterByName searches this, not the
     * shown list.
     */
    private var originalList: List<DepthData> = emptyList()
    /**
     * List that expand and collapse in onResult filter from; filterByName replaces it with the
     * search result.
     */
    private var fullList: List<DepthData> = emptyList()
    /**
     * Restored from the Bundle and cleared after a board-group load has used it once.
     */
    var defaultCategoryId = ""
    var itemPosition = -1

    fun loadBoardDivs() {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.FACTORY.running())

            // When dataId is null the let yields null, run is skipped, and neither success nor
            // error is emitted, so the running state set above stays.
            dataId?.let {
                boardGroupDiv(GetBoardGroupDiv.GetBoardGroupDivRequestValues(it))
            }?.run {
                when (this) {
                    is ApiResult.Success -> {
                        mutableFirst.value = Event(NetworkState.FACTORY.success())
                        // A fresh server list discards the earlier pick; the restored default is
                        // preselected once and then discarded, so no stale id is reselected.
                        selectedTwoDepth = null

                        // A null payload becomes an empty list, which applyDataList turns into the
                        // empty state.
                        applyDataList(this.data?.map { BoardDivMapper().toBoardDiv(it) }?.run {
                            buildDivs(this)
                        } ?: emptyList())
                        defaultCategoryId = ""
                    }

                    is ApiResult.Error -> {
                        // Only the EXCEPTION status appends the server's error message; every
                        // other error shows the generic request message.
                        if (statusCode == "EXCEPTION")
                            mutableThird.value = Event(
                                (wrappedContext.getString(R.string.exceptionError) + "\n" + this.errorBody?.errorMessage)
                            )
                        else
                            mutableThird.value = Event(wrappedContext.getString(R.string.requestError))
                        // Marks the network state success after an error too, so the running state
                        // from the start is closed and the message reaches observers only through
                        // mutableThird.
                        mutableFirst.value = Event(NetworkState.FACTORY.success())
                    }
                }
            }
        }
    }

    /**
     * Flattens each group into its parent row followed by its categories, keeping only categories
     * whose isWritePermit is true and that are not disabled. A group with no such category adds
     * nothing, not even its parent. Example: group A with categories c1, c2 and a disabled c3
     * yields [A, c1, c2].
     */
    private fun buildDivs(list: List<BoardDiv>): List<DepthData> {
        val depthList = ArrayList<DepthData>()

        list.forEach { div ->
            val items = ArrayList<DepthData>()
            val match = div.categoryList?.filter {
                it.isWritePermit == true && !it.isDisable
            } ?: emptyList()

            if (match.isNotEmpty()) {
                val parent = OneDepthData(div.divName, div.divId)

                items.add(parent)
                items.addAll(match.map {
                    TwoDepthData(
                        div.divId,
                        it.categoryName,
                        it.categoryId
                    ).apply {
                        desc = it.guideDesc
                        locationType = it.locationType
                    }
                })
            }

            depthList.addAll(items)
        }

        return depthList
    }


    /**
     * BOARD reuses the list restored from the Bundle and makes no request.
     */
    fun loadByType() {
        when (type) {
            SelectCategoryType.BOARD -> applyDataList(originalList)
            SelectCategoryType.BOARD_CHANGE_CATEGORY -> loadBoardDivs()
            SelectCategoryType.EXPENSE -> loadExpenseCategories()
        }
    }

    private fun loadExpenseCategories() {
        val requestValues = GetExpenseDivsCategory.RequestValues()
        mutableFirst.value = Event(NetworkState.FACTORY.running())
        useCaseHandler.execute(expenseDivsCategory, requestValues, object :
            UseCase.UseCaseCallback<GetExpenseDivsCategory.ResponseValues> {
            override fun onSuccess(response: GetExpenseDivsCategory.ResponseValues?) {
                // If the response or its depthData is null nothing is emitted, so the running
                // state stays.
                response?.depthData?.run {
                    mutableFirst.value = Event(NetworkState.FACTORY.success())
                    applyDataList(this)
                }
            }

            override fun onError(message: String?) {
                mutableFirst.value = Event(NetworkState.FACTORY.error(message))
            }
        })
    }

    private fun applyDataList(map: List<DepthData>) {
        setDepthOptions(map)

        // EXPENSE keeps group rows; other types drop every OneDepthData while
        // getIsAfterBoardCreatedClient is true, leaving only category rows.
        fullList = when (type) {
            SelectCategoryType.EXPENSE -> {
                map
            }

            else -> {
                if (FuncSet.getIsAfterBoardCreatedClient())
                    map.filterIsInstance<TwoDepthData>()
                else
                    map
            }
        }

        _depthList.value = fullList
        searchQuery.value = ""
        // Emptiness is judged on the unfiltered input, not on fullList.
        _empty.value = map.isEmpty()
        _toolbarTitle.value =
            wrappedContext.getString(R.string.listMessage) to R.drawable.listIcon
        // originalList was just set to map by setDepthOptions, so this check is true exactly when
        // the new list has rows.
        if (!originalList.isNullOrEmpty()) {
            val defaultId = selectedTwoDepth?.id ?: defaultCategoryId

            if (FuncSet.getIsAfterBoardCreatedClient()) {
                // With group rows hidden, the first group in the unfiltered list becomes the
                // selected group.
                originalList.filterIsInstance<OneDepthData>().firstOrNull()?.run {
                    selectedOneDepth = this
                }
            }

            if (!TextUtils.isEmpty(defaultId)) {
                // The index only fetches the item from map; selectTwoDepth then finds the row by
                // id in the shown list.
                val selectedInt = map.indexOfLast { it.id == defaultId }

                if (selectedInt >= 0)
                    selectTwoDepth(map[selectedInt] as TwoDepthData)
            }
        }
    }

    /**
     * Case-insensitive substring match on category names only; an empty query matches every
     * category because contains("") is true. Matches are regrouped by parentId in order of first
     * appearance, and each group's parent row is put back in front unless group rows are hidden.
     * Example: query "pay" matching "Payroll" under group 7 gives [group 7, Payroll].
     */
    fun filterByName(name: String) { // 카테고리 이름 검색
        if (!originalList.isNullOrEmpty()) {
            val list = ArrayList<TwoDepthData>()

            originalList.filterIsInstance<TwoDepthData>().forEach {
                if (it.name.uppercase().contains(name.uppercase()))
                    list.add(it)
            }

            _depthList.value = list.groupBy { it.parentId }.flatMap { (divId, categories) ->
                val items = ArrayList<DepthData>()

                if (!FuncSet.getIsAfterBoardCreatedClient()) {
                    originalList.lastOrNull {
                        it.id == divId
                    }?.let {
                        items.add(it)
                    }
                }

                items.addAll(categories)

                items
            }

            // Emptiness here is judged on the filtered result, so a search with no match shows the
            // empty message.
            _empty.value = _depthList.value.isNullOrEmpty()
            if (_empty.value == true) {
                _toolbarTitle.value =
                    wrappedContext.getString(R.string.emptyMessage) to R.drawable.emptyIcon
            } else {
                _toolbarTitle.value =
                    wrappedContext.getString(R.string.listMessage) to R.drawable.listIcon
            }

            // Stores the search result so later expand toggles work on it instead of the full
            // list.
            fullList = (depthListState.value ?: emptyList())
        }
    }

    fun setLoadingState(enable: Boolean) {
        _loading.value = enable
    }

    /**
     * hasData follows the unfiltered list, so a search with no match leaves it true.
     */
    private fun setDepthOptions(boardDivGroupName: List<DepthData>) {
        _hasData.value = boardDivGroupName.isNotEmpty()
        originalList = boardDivGroupName
    }

    /**
     * With no selection, the id and name fall back to BoardFilter's values when its frgId is
     * non-empty, otherwise to BoardWorkplaceFilter's. EXPENSE leaves dataId and the name
     * unchanged.
     */
    fun applySelection(selected: SelectionDialog.ListItem? = null) {
        when (type) {
            SelectCategoryType.BOARD -> {
                if (TextUtils.isEmpty(BoardFilter.getInstance().frgId)) {
                    dataId = if (selected == null) BoardWorkplaceFilter.getInstance().frgId else selected.key // 선택 아이디 아니면 근무처 아이디
                    _selectionName.value =
                        if (selected == null) BoardWorkplaceFilter.getInstance().frgId else selected.plainText // 선택 이름 아니면 근무처 아이디
                } else {
                    dataId = if (selected == null) BoardFilter.getInstance().frgId else selected.key
                    _selectionName.value = if (selected == null) BoardFilter.getInstance().frgId else selected.plainText
                }
            }

            SelectCategoryType.BOARD_CHANGE_CATEGORY -> {
                if (TextUtils.isEmpty(BoardFilter.getInstance().frgId)) {
                    dataId = if (selected == null) BoardWorkplaceFilter.getInstance().frgId else selected.key // 선택 아이디 아니면 근무처 아이디
                    _selectionName.value =
                        if (selected == null) BoardWorkplaceFilter.getInstance().frgName else selected.plainText // 선택 이름 아니면 근무처 이름
                } else {
                    dataId = if (selected == null) BoardFilter.getInstance().frgId else selected.key
                    _selectionName.value = if (selected == null) BoardFilter.getInstance().frgName else selected.plainText
                }
            }

            SelectCategoryType.EXPENSE -> {}
        }
    }

    private fun updateTitle() {
        _title.value = wrappedContext.getString(type.titleResId)
    }

    /**
     * mapIndexed returns the same item objects, so the selected flags are changed in place and the
     * republished list holds those instances. preIndex ends at the last row that was selected
     * before the call. One scroll event is emitted for the old row and another for the new one.
     */
    fun selectTwoDepth(select: TwoDepthData) {
        var preIndex: Int? = null
        var index: Int? = null

        val groups = depthListState.value?.mapIndexed { idx, item ->
            if (item is TwoDepthData) {
                if (item.selected) preIndex = idx
                item.selected = item.id == select.id
                if (item.selected) index = idx
            }

            item
        }

        selectedTwoDepth = select
        _depthList.value = groups ?: emptyList()

        if (preIndex != null) {
            _scrollEvent.value = AdapterAction(3, preIndex!!)
        }

        if (index != null) {
            _scrollEvent.value = AdapterAction(3, index!!)
        }

        // The group is looked up by parentId in the shown list; when group rows are hidden there
        // is no match and selectedOneDepth keeps its earlier value.
        _depthList.value?.run {
            lastOrNull { it.id == select.parentId }?.run {
                selectedOneDepth = this as OneDepthData
            }
        }
    }

    /**
     * The type is read last so that the ids, the cached list and the default category are already
     * in place when loadByType runs.
     */
    override fun restoreState(savesState: Bundle?) {
        savesState?.run {
            getString("EXTRA_KEY_DATA")?.let {
                dataId = it
            }
        }

        savesState?.run {
            getString("EXTRA_KEY_NAME")?.let {
                _selectionName.value = it
            }
        }

        savesState?.run {
            getSerializable("EXTRA_KEY_DATA_LIST")?.let {
                setDepthOptions(it as List<DepthData>)
            }
        }

        savesState?.run {
            getSerializable("EXTRA_KEY_DATA_CATEGORY")?.let {
                defaultCategoryId = it as String
            }
        }

        savesState?.run {
            getSerializable("EXTRA_KEY_TYPE")?.let {
                type = it as SelectCategoryType

                updateTitle()
                applySelection()
                loadByType()
            }
        }
    }

    /**
     * Group rows are always kept. Children of the tapped group take its new expand state, and
     * other children keep their own. Example: collapsing A hides A's categories while B's stay
     * visible.
     */
    override fun onResult(item: Any) {
        when (item) {
            is OneDepthData -> {
                item.isExpand = !item.isExpand

                _depthList.value = fullList.filter {
                    when (it) {
                        is OneDepthData -> true
                        is TwoDepthData -> {
                            if (it.parentId == item.id) {
                                it.isExpand = item.isExpand
                            }
                            it.isExpand
                        }
                        else -> false
                    }
                }

                // indexOf yields -1 when the row is not in the list, and that value is still sent
                // in the scroll event.
                _depthList.value?.indexOf(item)?.let {
                    _scrollEvent.value = AdapterAction(3, it)
                }
            }

            is TwoDepthData -> {
                // Goes through the same selection path that applyDataList uses for the default
                // category.
                selectTwoDepth(item)
                // Tells observers once that a category was picked.
                _clickEvent.value = Unit
            }

            else -> {}
        }
    }
}
