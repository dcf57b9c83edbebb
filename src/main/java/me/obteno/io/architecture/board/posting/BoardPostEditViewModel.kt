/*
 * Holds the state of a board post compose screen for both creating and editing posts, covering
 * category, label, workplace, title, contents, notice flag and attachments, and turns that state
 * into add or edit requests. restoreState reads the launching Bundle first: it sets frgId and edit
 * mode, then either fills the fields from a serialized BoardPost or builds the category tree from
 * bundled or fetched divisions and auto-selects a category, then picks a default workplace and
 * loads labels. The view writes input through the exposed MutableLiveData fields and the setters,
 * and a MediatorLiveData recomputes save enablement whenever a watched source changes. Commands
 * for the view go out as ViewEvent values through a SingleLiveEvent. Network calls post
 * Event(true) and Event(false) to mutableFourth around their work and post error text to
 * mutableThird.
 */
package me.obteno.io.architecture.board.posting

import dagger.hilt.android.qualifiers.ApplicationContext

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.obteno.domain.usecase.SearchUser
import me.obteno.domain.usecase.board.AddBoardPost
import me.obteno.domain.usecase.board.EditBoardPost
import me.obteno.domain.usecase.board.GetBoardGroupDiv
import me.obteno.domain.usecase.board.GetBoardNotice
import me.obteno.domain.usecase.board.SetBoardNotice
import me.obteno.domain.usecase.workplace.GetWorkplacesByLocation
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.board.home.BoardFilter
import me.obteno.io.architecture.board.home.BoardWorkplaceFilter
import me.obteno.io.architecture.common.fragment.CommentViewModel
import me.obteno.io.architecture.common.fragment.data.DepthData
import me.obteno.io.architecture.common.fragment.data.OneDepthData
import me.obteno.io.architecture.common.fragment.data.TwoDepthData
import me.obteno.io.architecture.data.Label
import me.obteno.io.architecture.data.board.BoardCategory
import me.obteno.io.architecture.data.board.BoardDiv
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.board.mapper.BoardDivMapper
import me.obteno.io.architecture.data.board.usecase.GetBoardSteps
import me.obteno.io.architecture.data.common.File
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.data.common.Step
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.architecture.data.common.toFileRequest
import me.obteno.io.architecture.data.common.toImageRequest
import me.obteno.io.architecture.data.common.toVideoRequest
import me.obteno.io.architecture.data.user.datasource.SearchUserPagingSource
import me.obteno.io.architecture.ext.isLeader
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.util.mentions.MentionTagReplacer
import me.obteno.io.data.Account
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.WifiData
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.util.FuncSet
import mentions.MentionItem
import mentions.MentionTracker
import resources.R
import app.result.ApiResult
import prefs.PreferenceStore
import util.Analysis
import util.Analysis.Board.Action
import util.Analysis.Board.SubAction

/**
 * Hilt injects the use cases it calls, and as a ResultListener it receives picked mention users
 * through onResult. restoreState must run before any method that reads the lateinit fields frgId,
 * contentsId, boardDivs, depthDatas or writerInfo.
 */
@HiltViewModel
class BoardPostEditViewModel @Inject constructor(
    @ApplicationContext context: Context,
    internal val addBoardPost: AddBoardPost,
    internal val editBoardPost: EditBoardPost,
    internal val getBoardNotice: GetBoardNotice,
    internal val setBoardNotice: SetBoardNotice,
    private val searchUser: SearchUser,
    internal val getBoardGroupDiv: GetBoardGroupDiv,
    internal val getWorkplacesByLocation: GetWorkplacesByLocation
) : KotlinBaseViewModel(context),
    ResultListener {

    /**
     * Commands the view reacts to, posted through _viewEvent or setViewEvent; the data variants
     * carry what the view needs to act, such as the writer shown in ConfirmRegisterNotice or the
     * workplaces to choose from.
     */
    sealed class ViewEvent {
        object Idle : ViewEvent()

        object Dismiss : ViewEvent()
        object EditDone : ViewEvent()
        object NoticeAction : ViewEvent()
        object ClickCancel : ViewEvent()
        object EnrollNoticeDone : ViewEvent()
        /**
         * ClickSave carries noticeFlag as it is, while ClickEdit's flag is true only when the post
         * becomes a notice in this edit, as derived in onSaveClick.
         */
        data class ClickSave(val isRegisterNotice: Boolean) : ViewEvent()
        data class ClickEdit(val isRegisterNotice: Boolean) : ViewEvent()
        data class OpenAddResult(val ticketId: String) : ViewEvent()
        data class ConfirmRegisterNotice(val writerInfo: User) : ViewEvent()
        data class OpenWorkplaceSelect(val workplaces: List<WorkplaceLegacy>) : ViewEvent()
        /**
         * The view must invoke setOldContent after it has written contents into the editor,
         * because the callback copies the current _contents_input into originalContents, the
         * baseline that edit-mode change detection compares against.
         */
        data class SetEditMode(val contents: String, val setOldContent: () -> Unit) : ViewEvent()
        object ShowNoticeConfirm : ViewEvent()
        object ClickDelete : ViewEvent()
        object ClickAddTag : ViewEvent()
        object NoWorkplaces : ViewEvent()
    }

    /**
     * Every division as received, including disabled ones; it is assigned only on restoreState's
     * non-edit path, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var boardDivs: List<BoardDiv>

    /**
     * Flattened picker list from toOneAndTwoDepthData, in which each OneDepthData is followed
     * directly by its TwoDepthData children.
     */
    lateinit var depthDatas: List<DepthData>

    var isSaveEnabled = false

    /**
     * These are set from outside this class; editBoardPost maps them as the first three attachment
     * lists of its request and passes null for any that is unset.
     */
    var images: List<Image>? = null
    var files: List<File>? = null
    var videos: List<Video>? = null
    /**
     * Edit-mode baselines for onParamupdated; both stay null in create mode.
     */
    private var originalTitle: String? = null
    private var originalContents: String? = null
    /**
     * Workplace id and name captured in applyEditContents, with "" in place of null so they match
     * the "" fallback that onParamupdated uses.
     */
    private var workplacePair: Pair<String, String>? = null
    /**
     * Notice state of the loaded post, null until applyPastBoardPost runs; it is compared with
     * noticeFlag for change detection and in onSaveClick.
     */
    var isNotice: Boolean? = null
        private set

    /**
     * 게시글 작성자 정보
     */
    internal lateinit var writerInfo: User

    lateinit var contentsId: String
    lateinit var frgId: String
    /**
     * Category the post is saved under; a null or empty value keeps save disabled, and add and
     * edit return without a request when it is null. It is not a watched source, so it is always
     * assigned before a write to _title so that the recompute sees it.
     */
    var selectedCategoryId: String? = null
        private set

    /**
     * Built through UseCaseProvider instead of injection and run through useCaseHandler with
     * callbacks in restoreState.
     */
    private val getBoardSteps: GetBoardSteps = UseCaseProvider.createGetBoardSteps(context)

    internal val _viewEvent = SingleLiveEvent<ViewEvent>()
    val viewEvent: LiveData<ViewEvent>
        get() = _viewEvent

    /**
     * resetState sets this back to an empty PagingData.
     */
    internal val _pagingState: MutableStateFlow<PagingData<User>> = MutableStateFlow(PagingData.empty())
    val pagingState: StateFlow<PagingData<User>>
        get() = _pagingState

    /**
     * First is the category text shown in the picker, starting as the "not selected" placeholder;
     * second is the category guide description, or null when it is blank.
     */
    private val _title: MutableLiveData<Pair<String?, String?>> =
        MutableLiveData(Pair(context.getString(R.string.not_selected), null))
    val title: LiveData<Pair<String?, String?>>
        get() = _title

    private val _label = MutableLiveData(Label.createDefault())
    val label: LiveData<Label>
        get() = _label

    /**
     * Starts with only the placeholder name and a null workplaceId, so while location is required
     * the save button stays disabled until a real workplace is set.
     */
    private val _workplace = MutableLiveData<Workplace>(Workplace().apply {
        workplaceName = context.getString(R.string.not_selected)
    })
    val workplace: LiveData<Workplace>
        get() = _workplace

    /**
     * Exposed as MutableLiveData so the view can write the title directly; each write reruns
     * onParamupdated.
     */
    private val _title_input: MutableLiveData<String> = MutableLiveData()
    val titleInput: MutableLiveData<String>
        get() = _title_input

    /**
     * Written directly by the view like titleInput; add and edit rewrite its mention markup before
     * sending.
     */
    private val _contents_input: MutableLiveData<String> = MutableLiveData()
    val contentsInput: MutableLiveData<String>
        get() = _contents_input

    private val _mentionEvent = MutableLiveData<CommentViewModel.Mention>()
    val mentionEvent: LiveData<CommentViewModel.Mention>
        get() = _mentionEvent

    // 서치 텍스트
    private val _searchText: MutableLiveData<String> = MutableLiveData()
    val searchText: LiveData<String>
        get() = _searchText

    private val _noticeDialog = MutableLiveData(false)
    val noticeDialog: LiveData<Boolean>
        get() = _noticeDialog

    private val _searchUserResults = MutableLiveData<List<MentionItem>>()
    val searchUserResults: LiveData<List<MentionItem>>
        get() = _searchUserResults

    /**
     * Editable notice toggle, sent with addBoardPost and compared with isNotice when editing.
     */
    private val _noticeFlag = MutableLiveData(false)
    val noticeFlag: LiveData<Boolean>
        get() = _noticeFlag

    // false 일 때만 저장 가능
    private val _isSaveBlocked = MutableLiveData<Boolean>()

    /**
     * Starts as an empty list rather than null so that setLabel's update runs; restoreState
     * replaces it with the fetched steps.
     */
    internal val _labels = MutableLiveData<List<Label>>(arrayListOf())
    val labels: LiveData<List<Label>>
        get() = _labels

    /**
     * Set once in restoreState from EXTRA_KEY_MODE; the == true checks throughout treat null the
     * same as false.
     */
    internal val _editMode = MutableLiveData<Boolean>()
    val editMode: LiveData<Boolean>
        get() = _editMode

    // save & cancel 버튼 활성화 트리거 변수
    private val _saveEnabled = MediatorLiveData<Boolean>()
    /**
     * Inside this class its value is written only by onParamupdated, which runs whenever a source
     * registered in init changes.
     */
    val saveEnabled: MediatorLiveData<Boolean>
        get() = _saveEnabled

    /**
     * Set by the view through setAttachmentChanged; in edit mode a true value alone counts as a
     * modification.
     */
    private val _isAttachmentChanged = MutableLiveData(false)

    /**
     * Page size is 20. The factory reads _searchText when the Pager builds a new source, so
     * changed text takes effect on the next source created. cachedIn shares the pages across
     * collectors for the ViewModel's lifetime.
     */
    internal val searchUserPagingFlow = Pager(PagingConfig(20), pagingSourceFactory = {
        SearchUserPagingSource(
            searchUser,
            _searchText.value ?: "",
            null,
            "0"
        )
    }).flow.cachedIn(viewModelScope)

    /**
     * Every change of these sources reruns onParamupdated. isRequiredLocation, editMode and
     * selectedCategoryId are not sources, so a change to one of them is counted only when a
     * watched source next changes.
     */
    init {
        _saveEnabled.addSource(_isSaveBlocked, FunctionObserver { onParamupdated() })
        _saveEnabled.addSource(_title, FunctionObserver { onParamupdated() })
        _saveEnabled.addSource(_title_input, FunctionObserver { onParamupdated() })
        _saveEnabled.addSource(_workplace, FunctionObserver { onParamupdated() })
        _saveEnabled.addSource(_contents_input, FunctionObserver { onParamupdated() })
        _saveEnabled.addSource(_isAttachmentChanged, FunctionObserver { onParamupdated() })
        _saveEnabled.addSource(_noticeFlag, FunctionObserver { onParamupdated() })
    }

    /**
     * applyLocationType sets this false only for NO_INPUT; while it is false, addBoardPost sends
     * no workplace id or name.
     */
    private val _allowAlbum = MutableLiveData(true)
    val allowAlbum: LiveData<Boolean>
        get() = _allowAlbum

    /**
     * True by default, and onParamupdated then requires a non-null workplaceId.
     */
    private val _isRequiredLocation = MutableLiveData(true)
    val isRequiredLocation: LiveData<Boolean>
        get() = _isRequiredLocation

    /**
     * Copied from the matched BoardCategory.isAllowAlbum whenever a category is applied, and left
     * unchanged if that category is not found in boardDivs.
     */
    private val _allowAlbumFlag = MutableLiveData(true)
    val allowAlbumFlag: LiveData<Boolean>
        get() = _allowAlbumFlag

    fun setAttachmentChanged(isChanged: Boolean) {
        _isAttachmentChanged.value = isChanged
    }

    fun setSaveBlocked(isBlocked: Boolean) {
        _isSaveBlocked.value = isBlocked
    }

    /**
     * Updates the text that the next paging source reads and publishes the caller's own list as
     * the results.
     */
    fun setMentionSearch(search: String, mentionList: List<MentionItem>) {
        _searchText.setValue(search)
        _searchUserResults.value = mentionList
    }

    fun setViewEvent(viewEvent: ViewEvent) {
        _viewEvent.value = viewEvent
    }

    fun setWorkplace(workplace: Workplace) {
        _workplace.value = workplace
    }

    /**
     * Builds a new Workplace instead of changing the current one, so observers get a fresh object;
     * fields that are not copied keep the values Workplace() gives them.
     */
    fun setLegacyWorkplace(placeData: WorkplaceLegacy) {
        _workplace.value = Workplace().also { workplace ->
            workplace.workplaceId  = placeData.WORKPLACE_ID
            workplace.workplaceName = placeData.WORKPLACE_NAME
            workplace.workplaceCode = placeData.WORKPLACE_CODE
            workplace.workplaceAddr = placeData.WORKPLACE_ADDR
        }
    }

    /**
     * Only the id and the name are carried over from UserState.
     */
    fun setUserWorkplace(userState: UserState) {
        _workplace.value = Workplace().also { workplace ->
            workplace.workplaceId  = userState.workplaceId
            workplace.workplaceName = userState.workplaceName
        }
    }

    fun setWifiWorkplace(wifiData: WifiData) {
        _workplace.value = Workplace().also { workplace ->
            workplace.workplaceId  = wifiData.WORKPLACE_ID
            workplace.workplaceName = wifiData.WORKPLACE_NAME
            workplace.workplaceCode = wifiData.WORKPLACE_CODE
            workplace.workplaceAddr = wifiData.WORKPLACE_ADDR
        }
    }

    /**
     * Returns to the initial placeholder state, which onParamupdated treats as no workplace
     * because the id is null.
     */
    fun clearWorkplace() {
        _workplace.value = Workplace().apply {
            workplaceName = context.getString(R.string.not_selected)
        }
    }

    /**
     * Updates the state of every item in _labels in place: all become INIT when the chosen label's
     * id is empty, otherwise the matching id becomes SELECTED and the rest UNSELECTED. For
     * example, choosing id "b" from a, b, c gives UNSELECTED, SELECTED, UNSELECTED. Reassigning
     * the list notifies observers even though the items are the same objects.
     */
    fun setLabel(label: Label) {
        _label.setValue(label)
        _labels.value?.let { labels ->
            _labels.value = labels.map { item ->
                item.state = when {
                    label.labelId.isEmpty() -> Label.LabelState.INIT
                    label.labelId == item.labelId -> Label.LabelState.SELECTED
                    else -> Label.LabelState.UNSELECTED
                }
                item
            }
        }
    }

    /**
     * Applies the first SELECTED entry in steps, or Label.createDefault() when none is selected.
     */
    fun selectLabel(steps: List<Label>) {
        steps.find {
            it.state == Label.LabelState.SELECTED
        }?.let {
            setLabel(it)
        } ?: run {
            setLabel(Label.createDefault())
        }
    }

    fun showNoticeDialog() {
        _noticeDialog.value = true
    }

    /**
     * In edit mode the flag is true only when the post was not a notice and the toggle is now on:
     * isNotice false with the flag on gives true, while isNotice true with the flag on gives
     * false. In create mode a null flag counts as false.
     */
    fun onSaveClick() {
        _viewEvent.value = if (editMode.value == true) {
            ViewEvent.ClickEdit(isNotice != true && noticeFlag.value == true)
        } else {
            ViewEvent.ClickSave(noticeFlag.value ?: false)
        }
    }

    // 공지사항 수 확인
    fun checkBoardNoticeCount() {
        // mutableFourth gets Event(true) before the call and Event(false) after it on every path,
        // since the when has no early exit. The closure object is the block run on the IO
        // dispatcher, and its ApiResult decides the branch.
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            when (val result = withContext(
                Dispatchers.IO,
                BoardPostEditViewModelCheckBoardNoticeCountResultClosure1x1(this@BoardPostEditViewModel)
            )) {
                is ApiResult.Success -> {
                    if (result.data.size >= 10) {
                        // 현재 공지사항을 포함하여 게시판에 공지가 10개 이상이면 alert
                        _viewEvent.value = ViewEvent.ConfirmRegisterNotice(
                            if (_editMode.value == true) writerInfo else User().apply {
                                // In create mode the writer shown is the logged-in account, with
                                // isLeader encoded as "1" or "0".
                                userRegImg = Account.getLoginUser().ProfileImage
                                userName = Account.getLoginUser().Name
                                val loginUser = Account.getLoginUser()
                                isLeader = if (loginUser.isLeader()) "1" else "0"
                            }
                        )
                    } else if (editMode.value == true) {
                        // With fewer than 10 notices, edit mode asks for confirmation through
                        // ShowNoticeConfirm, while create mode sends Dismiss.
                        _viewEvent.value = ViewEvent.ShowNoticeConfirm
                    } else {
                        _viewEvent.value = ViewEvent.Dismiss
                    }
                }
                is ApiResult.Error -> {
                    // Only the EXCEPTION status code shows the server's message, appended on a new
                    // line after the generic exception text; every other code gets the
                    // unknown-error text. The other calls in this class map errors the same way.
                    if (result.statusCode == "EXCEPTION") {
                        mutableThird.value = Event(
                            context.getString(R.string.error_exception) + "\n" + result.errorBody?.errorMessage
                        )
                    } else {
                        mutableThird.value = Event(context.getString(R.string.error_unknown))
                    }
                }
            }
            mutableFourth.value = Event(false)
        }
    }

    // 공지사항 등록
    fun enrollNotice() {
        // On success it only sends EnrollNoticeDone, and any follow-up is left to the view.
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            when (val result = withContext(
                Dispatchers.IO,
                BoardPostEditViewModelEnrollNoticeResultClosure1x1(this@BoardPostEditViewModel)
            )) {
                is ApiResult.Success -> {
                    _viewEvent.value = ViewEvent.EnrollNoticeDone
                }
                is ApiResult.Error -> {
                    if (result.statusCode == "EXCEPTION") {
                        mutableThird.value = Event(
                            context.getString(R.string.error_exception) + "\n" + result.errorBody?.errorMessage
                        )
                    } else {
                        mutableThird.value = Event(context.getString(R.string.error_unknown))
                    }
                }
            }
            mutableFourth.value = Event(false)
        }
    }

    // 현재 근무지 불러옴
    fun findCurrentWorkpalce() {
        // Passes false in the location request. Exactly one match is applied directly, several are
        // offered through OpenWorkplaceSelect, and no match or an error both end in NoWorkplaces.
        // mutableFourth is cleared in each branch before the view event is sent.
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            when (val result = getWorkplacesByLocation.invoke(GetWorkplacesByLocation.RequestValues(false))) {
                is ApiResult.Success -> {
                    mutableFourth.value = Event(false)
                    // A null data or a null workplaces list counts as empty.
                    val workplaces = result.data?.workplaces.orEmpty()
                    if (workplaces.isNotEmpty()) {
                        if (workplaces.size == 1) {
                            setLegacyWorkplace(WorkplaceLegacy(workplaces[0]))
                        } else {
                            setViewEvent(ViewEvent.OpenWorkplaceSelect(workplaces.map {
                                WorkplaceLegacy(it)
                            }))
                        }
                    } else {
                        setViewEvent(ViewEvent.NoWorkplaces)
                    }
                }
                is ApiResult.Error -> {
                    mutableFourth.value = Event(false)
                    setViewEvent(ViewEvent.NoWorkplaces)
                }
            }
        }
    }

    // 공지사항 삭제
    suspend fun deleteBoardNotice(contentsIds: List<String>) {
        // Suspends until the call returns, so callers can sequence work after it. The request
        // carries frgId, null and the given ids. Success posts nothing, failure posts only error
        // text, and the function returns normally either way.
        mutableFourth.value = Event(true)
        when (val result = withContext(Dispatchers.IO) {
            setBoardNotice.invoke(
                SetBoardNotice.RequestValues(
                    frgId,
                    null,
                    contentsIds
                )
            )
        }) {
            is ApiResult.Success -> { }
            is ApiResult.Error -> {
                if (result.statusCode == "EXCEPTION") {
                    mutableThird.value = Event(
                        context.getString(R.string.error_exception) + "\n" + result.errorBody?.errorMessage
                    )
                } else {
                    mutableThird.value = Event(context.getString(R.string.error_unknown))
                }
            }
        }
        mutableFourth.value = Event(false)
    }

    fun onSelectDeleteNotice(contentsIds: List<String>) {
        // deleteBoardNotice is awaited first, so in edit mode enrollNotice starts only after the
        // delete call has finished. The delete returns no status, so the next step runs whatever
        // the delete's outcome.
        viewModelScope.launch {
            deleteBoardNotice(contentsIds)
            if (editMode.value == true) {
                enrollNotice()
            } else {
                _viewEvent.value = ViewEvent.Dismiss
            }
        }
    }

    /**
     * Builds the request on the calling thread, runs it on IO and sends EditDone on success.
     */
    suspend fun editBoardPost(images: List<Image>, files: List<File>, videos: List<Video>, mentionTextGenerator: MentionTracker) {
        mutableFourth.value = Event(true)
        // The placeholder name means no workplace and becomes null; any other name is sent as the
        // free-text name, including one loaded from etcWorkplace with an empty id.
        val etcWorkplaceName = if (_workplace.value?.workplaceName != context.getString(R.string.not_selected)) {
            _workplace.value?.workplaceName
        } else {
            null
        }
        // Both lines return without sending a request when the category or the title is unset.
        val categoryId = selectedCategoryId ?: return
        val title = _title_input.value ?: return
        // Mention markup in the contents is rewritten by MentionTagReplacer using the given
        // tracker. The stored images, files and videos fields come first in the request, followed
        // by the lists passed in.
        val requestValue = EditBoardPost.EditRequest(
            contentsId,
            categoryId,
            _workplace.value?.workplaceId,
            etcWorkplaceName,
            title,
            _contents_input.value?.let { MentionTagReplacer().replaceMentionsWithTags(it, mentionTextGenerator) },
            this.images?.map { it.toImageRequest() },
            this.files?.map { it.toFileRequest() },
            this.videos?.map { it.toVideoRequest() },
            images.map { it.toImageRequest() },
            files.map { it.toFileRequest() },
            videos.map { it.toVideoRequest() }
        )
        when (val result = withContext(Dispatchers.IO) {
            editBoardPost.invoke(requestValue)
        }) {
            is ApiResult.Success -> {
                _viewEvent.value = ViewEvent.EditDone
            }
            is ApiResult.Error -> {
                if (result.statusCode == "EXCEPTION") {
                    mutableThird.value = Event(
                        context.getString(R.string.error_exception) + "\n" + result.errorBody?.errorMessage
                    )
                } else {
                    mutableThird.value = Event(context.getString(R.string.error_unknown))
                }
            }
        }
        mutableFourth.value = Event(false)
    }

    /**
     * Unlike editBoardPost it does not suspend: it launches on IO and returns at once, and the
     * result is handed to a closure run on Main.
     */
    fun addBoardPost(
        imgList: List<Image>,
        fileList: List<File>,
        videoList: List<Video>,
        mentions: MentionTracker
    ) {
        mutableFourth.value = Event(true)
        // When allowAlbum is false, which is the NO_INPUT case, both the workplace name and id are
        // dropped; otherwise the placeholder name still maps to null. These two values are
        // captured before the launch.
        val etcWorkplaceName = if (_workplace.value?.workplaceName != context.getString(R.string.not_selected) &&
            allowAlbum.value == true
        ) {
            _workplace.value?.workplaceName
        } else {
            null
        }
        val workplaceId = if (allowAlbum.value == true) _workplace.value?.workplaceId else null
        viewModelScope.launch(Dispatchers.IO) {
            val categoryId = selectedCategoryId ?: return@launch
            val title = _title_input.value ?: return@launch
            // Title, contents, noticeFlag and label are read inside the IO coroutine, so they
            // reflect the state at the moment it runs.
            val contents = _contents_input.value?.let { MentionTagReplacer().replaceMentionsWithTags(it, mentions) }
            val result = addBoardPost.invoke(
                AddBoardPost.Request(
                    categoryId,
                    workplaceId,
                    etcWorkplaceName,
                    title,
                    contents,
                    imgList.map { it.toImageRequest() },
                    fileList.map { it.toFileRequest() },
                    videoList.map { it.toVideoRequest() },
                    noticeFlag.value,
                    label.value?.labelId
                )
            )
            withContext(
                Dispatchers.Main,
                BoardPostEditViewModelAddBoardPostClosure1x1x1x1(result, this@BoardPostEditViewModel)
            )
        }
    }

    // 수정 모드 업데이트 게시글 정보 업데이트
    fun applyEditContents(boardPost: BoardPost) {
        // The view receives the raw contents in SetEditMode, and originalContents is set only when
        // it calls the callback. originalTitle is taken immediately, so _title_input must already
        // hold the post title; applyPastBoardPost sets it first in restoreState.
        val contents = boardPost.contentsInfo?.contents ?: ""
        _viewEvent.value = ViewEvent.SetEditMode(contents) {
            val value = _contents_input.value
            originalContents = value
            _contents_input.value = value ?: ""
        }
        originalTitle = _title_input.value

        // This must run after the workplace is set from the post, so that an unchanged workplace
        // compares as the same.
        workplacePair = Pair(_workplace.value?.workplaceId ?: "", _workplace.value?.workplaceName ?: "")
    }

    /**
     * Matches the post's category against depthDatas, so only writable, enabled categories are
     * found; no match resets the category and the title to the placeholder. A match builds
     * "division | category", for example "A | B", or just "B" when
     * FuncSet.getIsAfterBoardCreatedClient() is true or divInfo is null. It needs depthDatas and
     * boardDivs to be assigned.
     */
    fun applyCategoryInfo(boardPost: BoardPost) {
        val stringBuilder = StringBuilder()
        val matched = depthDatas.find { it.id == boardPost.categoryInfo?.categoryId }
        if (matched == null) {
            selectedCategoryId = null
            _title.value = Pair(context.getString(R.string.not_selected), null)
        } else {
            if (!FuncSet.getIsAfterBoardCreatedClient()) {
                boardPost.divInfo?.let {
                    stringBuilder.append(it.divName)
                }
            }
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(" | ")
            }
            boardPost.categoryInfo?.let {
                stringBuilder.append(it.categoryName)
                // applyLocationType throws for an unknown locationType, so such a value stops here
                // before selectedCategoryId is set.
                applyLocationType(it.locationType)
                selectedCategoryId = it.categoryId
                _title.value = Pair(
                    stringBuilder.toString(),
                    if (!it.guideDesc.isNullOrBlank()) it.guideDesc else null
                )
            }
        }

        // The flag is looked up across all divisions, including disabled ones, and is left
        // unchanged when nothing matches, such as after the reset above.
        boardDivs.flatMap { div ->
            ArrayList<BoardCategory>().apply { addAll(div.categoryList ?: emptyList()) }
        }.find { it.categoryId == selectedCategoryId }?.let {
            _allowAlbumFlag.value = it.isAllowAlbum
        }
    }

    /**
     * restoreState calls this on the edit path, where boardDivs and depthDatas are never assigned,
     * which is why edit mode sets the category directly instead of calling applyCategoryInfo.
     */
    fun applyPastBoardPost(pastBoardPost: BoardPost) {
        pastBoardPost.stepInfo?.let {
            setLabel(toLabel(it))
        } ?: setLabel(Label.createDefault())

        // isNotice keeps the loaded value as the baseline, while _noticeFlag is the copy the user
        // can change.
        isNotice = pastBoardPost.isNotice
        _noticeFlag.value = pastBoardPost.isNotice

        if (editMode.value == true) {
            pastBoardPost.categoryInfo?.let {
                selectedCategoryId = it.categoryId
                applyLocationType(it.locationType)
            }
        } else {
            applyCategoryInfo(pastBoardPost)
        }

        _title_input.value = pastBoardPost.contentsInfo?.title ?: ""

        // A structured workplace takes priority. Otherwise a non-blank etcWorkplace becomes a
        // Workplace whose non-null id "" passes the required-location check. If neither exists,
        // the current workplace is kept.
        pastBoardPost.workplaceInfo?.let {
            setWorkplace(it)
        } ?: pastBoardPost.etcWorkplace?.takeIf { it.isNotBlank() }?.let {
            setWorkplace(Workplace().also { wp ->
                wp.workplaceName = pastBoardPost.etcWorkplace
                wp.workplaceId = ""
            })
        }
    }

    // 현재 fragment의 그룹 information 의  locationType
    fun applyLocationType(type: String) {
        // OPTIONAL makes location optional with the album allowed, REQUIRED makes it required with
        // the album allowed, and NO_INPUT allows neither. Any other string, including an empty
        // one, throws IllegalArgumentException.
        when(type) {
            //OPTIONAL, REQUIRED, NO_INPUT
            "OPTIONAL" -> {
                _isRequiredLocation.value = false
                _allowAlbum.value = true
            }
            "REQUIRED" -> {
                _isRequiredLocation.value = true
                _allowAlbum.value = true
            }
            "NO_INPUT" -> {
                _isRequiredLocation.value = false
                _allowAlbum.value = false
            }
            else -> throw IllegalArgumentException("Unknown locationType")
        }
    }

    /**
     * Builds the same "division | category" title as applyCategoryInfo from the picker's
     * selection. A null second depth clears selectedCategoryId and leaves a title of only the
     * division name, or empty text.
     */
    fun applySelectedDepth(selectedData1Depth: OneDepthData?, selectedData2Depth: TwoDepthData?) {
        val stringBuilder = StringBuilder()

        if (!FuncSet.getIsAfterBoardCreatedClient()) {
            selectedData1Depth?.let {
                stringBuilder.append(it.name)
            }
        }
        selectedData2Depth?.let {
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append(" | ")
            }
            stringBuilder.append(it.name)
            applyLocationType(it.locationType)
        }

        // Assigned before _title below, so the save recompute that _title triggers sees the new
        // category.
        selectedCategoryId = selectedData2Depth?.id
        boardDivs.flatMap { div ->
            ArrayList<BoardCategory>().apply { addAll(div.categoryList ?: emptyList()) }
        }.find { it.categoryId == selectedCategoryId }?.let {
            _allowAlbumFlag.value = it.isAllowAlbum
        }
        _title.value = Pair(
            stringBuilder.toString(),
            if (!selectedData2Depth?.desc.isNullOrBlank()) selectedData2Depth?.desc else null
        )
    }

    // 선택 가능한 카테고리가 하나뿐이거나 전달된 카테고리가 하나면 자동 선택
    internal fun selectCategory(categories: List<BoardCategory>) {
        // When the picker holds exactly one category, it is applied with depthDatas.first() as its
        // parent; that first entry is its division, because toOneAndTwoDepthData emits each
        // division before its categories.
        if (depthDatas.filterIsInstance<TwoDepthData>().size == 1) {
            val twoDepthData = depthDatas.filterIsInstance<TwoDepthData>().first()
            applySelectedDepth(depthDatas.first() as? OneDepthData, twoDepthData)
            return
        }
        // Otherwise a single passed category is applied only if it also appears in depthDatas,
        // meaning it is writable and enabled; with zero or several passed categories nothing is
        // selected.
        if (categories.size == 1) {
            // The loop does not stop at the first division that holds the id, so if several do,
            // each one applies and the last one wins.
            for (div in boardDivs) {
                if (div.categoryList?.any { it.categoryId == categories.first().categoryId } == true) {
                    val category = categories.first()
                    val twoDepthData = TwoDepthData(div.divId, category.categoryName, category.categoryId).apply {
                        desc = category.guideDesc
                        locationType = category.locationType
                    }
                    if (depthDatas.find { it.id == twoDepthData.id } != null) {
                        val parent = depthDatas.find { it.id == twoDepthData.parentId }
                        applySelectedDepth(parent as? OneDepthData, twoDepthData)
                    }
                }
            }
        }
    }

    // 쓰기 가능한 카테고리가 있는 구분만 1 depth / 2 depth 목록으로 변환
    internal fun toOneAndTwoDepthData(divs: List<BoardDiv>): List<DepthData> {
        // Example: a division with categories X (writable), Y (writable but disabled) and Z
        // (isWritePermit null) yields OneDepthData for the division followed by TwoDepthData for
        // X. A division with no qualifying category adds nothing. isWritePermit must be exactly
        // true, so null counts as not permitted.
        return divs.flatMap { div ->
            val depthDataList = ArrayList<DepthData>()
            val categories = div.categoryList?.filter {
                it.isWritePermit == true && !it.isDisable
            } ?: emptyList()
            if (categories.isNotEmpty()) {
                depthDataList.add(OneDepthData(div.divName, div.divId))
                depthDataList.addAll(categories.map { category ->
                    TwoDepthData(div.divId, category.categoryName, category.categoryId).apply {
                        desc = category.guideDesc
                        locationType = category.locationType
                    }
                })
            }
            depthDataList
        }
    }

    /**
     * Used both for the fetched label list and for the label of a loaded post; step id, name and
     * colour map in that order.
     */
    internal fun toLabel(step: Step): Label {
        return Label(
            step.stepId,
            step.stepName,
            step.stepColor
        )
    }

    /**
     * Order matters: frgId and edit mode are set first, then collection of the mention paging flow
     * starts, then either the edited post or the category tree is loaded, and finally the default
     * workplace and the labels.
     */
    override fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            // The fallback is used only when EXTRA_KEY_ID is absent: it is BoardFilter's frgId, or
            // BoardWorkplaceFilter's when BoardFilter's is empty.
            frgId = bundle.getString(
                "EXTRA_KEY_ID",
                if (TextUtils.isEmpty(BoardFilter.getInstance().frgId)) {
                    BoardWorkplaceFilter.getInstance().frgId
                } else {
                    BoardFilter.getInstance().frgId
                }
            )
            _editMode.value = bundle.getBoolean("EXTRA_KEY_MODE", false)
            // collectLatest suspends for as long as the paging flow lives, so it runs in its own
            // coroutine instead of blocking the rest of restoreState.
            viewModelScope.launch {
                searchUserPagingFlow.collectLatest(BoardPostEditViewModelStartClosure1x1x1(this@BoardPostEditViewModel))
            }
            if (editMode.value == true) {
                // TIRAMISU and later use the typed getSerializable; older versions use the
                // deprecated untyped call with a safe cast, so a value of the wrong type yields
                // null there.
                val post = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("EXTRA_KEY_DATA", BoardPost::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("EXTRA_KEY_DATA") as? BoardPost
                }
                // With a post present, its label, notice state, category, title and workplace are
                // applied before the edit baselines are taken. The early return skips the category
                // tree, the default workplace and the label fetch below, so _labels stays empty.
                if (post != null) {
                    applyPastBoardPost(post)
                    contentsId = post.contentsId
                    applyEditContents(post)
                    // A missing writer becomes an empty User, and that is what
                    // checkBoardNoticeCount shows in edit mode.
                    writerInfo = post.writerInfo ?: User()
                    return
                }
            }
            // Edit mode without a readable post falls through to here, the same as create mode.
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            boardDivs = bundle.getSerializable("EXTRA_KEY_DATA_LIST") as? List<BoardDiv> ?: emptyList()
            // Non-empty bundled divisions are used as they are, with disabled divisions filtered
            // out before the picker list is built. EXTRA_KEY_CATEGORY_LIST is cast without a null
            // check, so the bundle must carry it whenever this path or the fetch path below runs.
            if (!boardDivs.isNullOrEmpty()) {
                depthDatas = toOneAndTwoDepthData(boardDivs.filter { it.isDisable != true })
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                selectCategory(bundle.getSerializable("EXTRA_KEY_CATEGORY_LIST") as List<BoardCategory>)
            } else {
                // Otherwise the divisions are fetched for frgId. This coroutine resumes after
                // restoreState has returned, so the workplace and label steps below run before the
                // category tree exists.
                viewModelScope.launch {
                    mutableFourth.value = Event(true)
                    val result = getBoardGroupDiv.invoke(GetBoardGroupDiv.GetBoardGroupDivRequestValues(frgId))
                    // finish is invoked once after either branch; a successful result with null
                    // data builds no tree.
                    val finish: suspend () -> Unit = BoardPostEditViewModelStartClosure1x3x3(this@BoardPostEditViewModel)
                    when (result) {
                        is ApiResult.Success -> {
                            result.data?.let { list ->
                                boardDivs = list.map { BoardDivMapper().toBoardDiv(it) }
                                depthDatas = toOneAndTwoDepthData(boardDivs.filter { it.isDisable != true })
                                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                                selectCategory(bundle.getSerializable("EXTRA_KEY_CATEGORY_LIST") as List<BoardCategory>)
                            }
                        }
                        is ApiResult.Error -> {
                            if (result.statusCode == "EXCEPTION") {
                                mutableThird.value = Event(
                                    context.getString(R.string.error_exception) + "\n" + result.errorBody?.errorMessage
                                )
                            } else {
                                mutableThird.value = Event(context.getString(R.string.error_unknown))
                            }
                        }
                    }
                    finish()
                }
            }
        }
        // A workplace passed in the bundle takes priority; both keys must be present, though
        // either value may be null.
        if (bundle != null && bundle.containsKey("EXTRA_KEY_WORKPLACE_ID") &&
            bundle.containsKey("EXTRA_KEY_WORKPLACE_NAME")
        ) {
            val workplaceId = bundle.getString("EXTRA_KEY_WORKPLACE_ID")
            val workplaceName = bundle.getString("EXTRA_KEY_WORKPLACE_NAME")
            setWorkplace(Workplace().also { wp ->
                wp.workplaceId = workplaceId
                wp.workplaceName = workplaceName
            })
        } else {
            // Otherwise the stored user state supplies the default, unless inoutType is 2 or the
            // name is empty; this branch also runs when the bundle is null.
            val state: UserState? = PreferenceStore.getInstance().getObject("DB_KEY_USER_STATE", UserState::class.java)
            if (state != null && state.inoutType != 2 && !state.workplaceName.isNullOrEmpty()) {
                setUserWorkplace(state)
            }
        }
        // frgId is assigned only when the bundle is non-null, so a null bundle stops here without
        // loading labels.
        if (!::frgId.isInitialized) return
        useCaseHandler.execute(
            getBoardSteps,
            GetBoardSteps.RequestValues(frgId),
            object : UseCase.UseCaseCallback<GetBoardSteps.ResponseValues> {
                // A null response leaves the current labels as they are.
                override fun onSuccess(response: GetBoardSteps.ResponseValues?) {
                    if (response != null) {
                        _labels.value = response.steps.map { toLabel(it) }
                    }
                }

                // On failure the labels become an empty list and the message is posted to
                // mutableFirst as a NetworkState error.
                override fun onError(message: String?) {
                    _labels.value = ArrayList()
                    mutableFirst.value = Event(NetworkState.error(message))
                }
            }
        )
    }

    /**
     * Items that are not a User are ignored. A User is logged through Analysis and turned into a
     * Mention carrying its name and id for the view.
     */
    override fun onResult(item: Any) {
        // 멘션 검색된  사용자 결과
        if (item is User) {
            Analysis.BoardTracker.logWithSubAction(Action.CreatePost, SubAction.AddTagCR)
            _mentionEvent.value = CommentViewModel.Mention().apply {
                displayName = item.userName
                userId = item.userId
            }
        }
    }

    fun setNoticeFlag(flag: Boolean) {
        _noticeFlag.value = flag
    }

    /**
     * Does nothing while the flag is null.
     */
    fun toggleNotice() {
        _noticeFlag.value?.let {
            _noticeFlag.value = !it
        }
    }

    /**
     * Clears the mention paging data and resets the notice dialog flag, keeping all other state.
     */
    fun resetState() {
        _pagingState.value = PagingData.empty()
        _noticeDialog.value = false
    }

    // 필수 입력값과 (수정 모드에서는) 변경 여부를 확인하여 저장 버튼 활성화 상태 갱신
    private fun onParamupdated() {
        // Edit mode needs at least one change: a difference in contents, title, workplace or
        // notice state, or a true attachment flag. A null baseline against a loaded value counts
        // as changed.
        val isContentsSame = originalContents == _contents_input.value
        val isTitleSame = originalTitle == _title_input.value
        val isWorkplaceSame = workplacePair?.first == (_workplace.value?.workplaceId ?: "") &&
            workplacePair?.second == (_workplace.value?.workplaceName ?: "")
        val isAttachmentChanged = _isAttachmentChanged.value ?: false
        val isNoticeSame = isNotice == noticeFlag.value
        val isModified = !(isContentsSame && isTitleSame && isWorkplaceSame && !isAttachmentChanged && isNoticeSame)

        // Only an explicit false passes, so a null _isSaveBlocked keeps save disabled.
        val isNotBlocked = _isSaveBlocked.value == false
        val isCategoryEmpty = selectedCategoryId.isNullOrEmpty()
        val isTitleEmpty = _title_input.value.isNullOrEmpty()
        // A workplace is needed only while location is required, and any non-null id counts,
        // including the empty id given to an etcWorkplace.
        val isWorkplaceValid = !(isRequiredLocation.value == true && _workplace.value?.workplaceId == null)
        val isSavable = isNotBlocked && !isCategoryEmpty && !isTitleEmpty && isWorkplaceValid

        // Example: in create mode with a category set, title "Hi", save unblocked, location
        // REQUIRED and the placeholder workplace, the result is false; picking a workplace makes
        // it true. In edit mode the same state also needs isModified.
        _saveEnabled.value = if (editMode.value == true) {
            isSavable && isModified
        } else {
            isSavable
        }
    }

}
