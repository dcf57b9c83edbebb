/*
 * Holds the state of one board's detail screen. restoreState reads a serialized Board from the
 * bundle, publishes its name, description and image path, and selects its first div. Selecting a
 * div sets the div colour and name, then loads that div's categories. With a board id, they come
 * through the category-detail use case, falling back to the div's own category list on an API
 * error. Without a board id, the div's own list is used directly. The view observes LiveData for
 * state and SingleLiveEvent-backed streams for div lists, image paths and results passed in
 * through onResult. publishDivList and publishImgPath do nothing until restoreState has set a
 * board.
 */
package me.obteno.io.architecture.board.detail

import dagger.hilt.android.qualifiers.ApplicationContext

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.board.GetBoardCategoryDetail
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.data.board.BoardCategory
import me.obteno.io.architecture.data.board.BoardCategoryDetail
import me.obteno.io.architecture.data.board.BoardDiv
import me.obteno.io.architecture.data.board.mapper.BoardCategoryDetailMapper
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.util.FuncSet
import app.model.GroupPositionSummary
import app.model.UserSelectionSummary
import me.obteno.io.cps.R.color as Colors
import app.result.ApiResult

@HiltViewModel
class BoardDetailViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getBoardCategoryDetail: GetBoardCategoryDetail
) :
    KotlinBaseViewModel(context), ResultListener {

    /**
     * Set only by restoreState and null before it; while null, loadCategoryDetail uses the div's
     * own categories and both publish methods do nothing.
     */
    private var board: Board? = null
    var selectedDiv: BoardDiv? = null
        private set

    private val _frgName = MutableLiveData<String>()
    val frgName: LiveData<String> = _frgName
    private val _frgDesc = MutableLiveData<String>()
    val frgDesc: LiveData<String> = _frgDesc
    private val _imgPath = MutableLiveData<String>()
    val imgPath: LiveData<String> = _imgPath
    private val _divName = MutableLiveData<String>()
    val divName: LiveData<String> = _divName
    private val _disableColor = MutableLiveData<Int>()
    val disableColor: LiveData<Int> = _disableColor
    /**
     * Starts as an empty list, so observers see a non-null value before any div loads;
     * setCategoryDetails can later set it to null when a div has no category list.
     */
    private val _categoryDetail = MutableLiveData<List<BoardDetailFragment.BoardAdapter.BoardItem>?>().apply {
        value = listOf()
    }
    val categoryDetails: LiveData<List<BoardDetailFragment.BoardAdapter.BoardItem>?> = _categoryDetail
    private val _divList = SingleLiveEvent<List<BoardDiv>>()
    val divList: LiveData<List<BoardDiv>> = _divList
    private val _itemEvent = SingleLiveEvent<UserSelectionSummary>()
    val itemEvents: LiveData<UserSelectionSummary> = _itemEvent
    private val _aEvent = SingleLiveEvent<GroupPositionSummary>()
    val aEvents: LiveData<GroupPositionSummary> = _aEvent
    private val _imgPathEvent = SingleLiveEvent<String>()
    val imgPathEvents: LiveData<String> = _imgPathEvent
    private val _noDiv = MutableLiveData<Boolean>()
    val noDiv: LiveData<Boolean> = _noDiv

    override fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            // A missing key leaves all state untouched, while a value that is not a Board makes
            // the cast throw ClassCastException.
            bundle.getSerializable("EXTRA_KEY_DATA")?.let { obj ->
                val board = obj as Board
                this.board = board
                _frgName.value = board.frgName
                _frgDesc.value = board.frgDesc
                _imgPath.value = board.imgPath

                // A board whose divList is null or empty selects nothing, so noDiv becomes true
                // and no categories are loaded.
                setSelectedDiv(board.divList?.firstOrNull())
                _noDiv.value = selectedDiv == null
            }
        }
    }

    override fun onResult(item: Any) {
        when (item) {
            is UserSelectionSummary -> _itemEvent.value = (item)
            is GroupPositionSummary -> _aEvent.value = (item)
            is User -> firstEvent.value = UserLegacy().apply {
                ProfileImage = item.userRegImg
                IS_LEADER = item.isLeader
                UserId = item.userId
                Name = item.userName
            }
        }
    }

    fun loadCategoryDetail(div: BoardDiv) {
        val frgId = board?.frgId
        // Without a board id the div's own categories are shown
        if (frgId == null) {
            setCategoryDetails(div.categoryList)
            return
        }
        viewModelScope.launch {
            // The inherited mutableFourth is set true before the request and back to false in both
            // result branches.
            mutableFourth.value = Event(true)
            when (val result = getBoardCategoryDetail(
                GetBoardCategoryDetail.GetBoardCategoryDetailRequestValues(frgId, div.divId)
            )) {
                is ApiResult.Success -> {
                    mutableFourth.value = Event(false)

                    // Each API item is mapped to a BoardCategoryDetail and wrapped as one adapter
                    // item, keeping the API's order.
                    val mapper = BoardCategoryDetailMapper()
                    _categoryDetail.value = result.data.map {
                        BoardDetailFragment.BoardAdapter.BoardItem(
                            mapper.toBoardCategoryDetail(it)
                        )
                    }
                }
                is ApiResult.Error -> {
                    mutableFourth.value = Event(false)
                    // On error the div's locally held categories are shown instead, with empty
                    // detail lists.
                    setCategoryDetails(div.categoryList)
                }
            }
        }
    }

    private fun setCategoryDetails(categories: List<BoardCategory>?) {
        // Each item is built from the category's own fields plus seven empty lists; a null
        // categories list sets the LiveData to null rather than to an empty list.
        _categoryDetail.value = categories?.map {
            BoardDetailFragment.BoardAdapter.BoardItem(
                BoardCategoryDetail(
                    it.categoryType,
                    it.writerType,
                    it.recipientType,
                    listOf(),
                    listOf(),
                    listOf(),
                    listOf(),
                    listOf(),
                    listOf(),
                    listOf(),
                    it.isDisable,
                    it.isNoticeUse,
                    it.locationType,
                    it.isAllowAlbum,
                    it.guideDesc,
                    it.isWritePermit,
                    it.isSelected
                ).apply {
                    categoryId = it.categoryId
                    categoryName = it.categoryName
                    categoryIdx = it.categoryIdx
                }
            )
        }
    }

    fun publishDivList() {
        board?.divList?.let {
            _divList.value = it
        }
    }

    fun publishImgPath() {
        board?.imgPath?.let {
            _imgPathEvent.value = it
        }
    }

    fun setSelectedDiv(div: BoardDiv?) {
        selectedDiv = div
        div?.apply {
            // isDisable is nullable, so only true picks the disabled colour; both null and false
            // pick the normal one.
            _disableColor.value = if (isDisable == true) {
                ContextCompat.getColor(context, Colors.disabled)
            } else {
                ContextCompat.getColor(context, Colors.normal)
            }

            // While FuncSet reports true, divName keeps whatever value it already had.
            if (!FuncSet.getIsAfterBoardCreatedClient()) _divName.value = div.divName

            // A load runs on every non-null selection, including the one made during restoreState.
            loadCategoryDetail(div)
        }
    }
}
