package me.obteno.io.architecture.todo.leader.result

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.injection.UseCaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.domain.ext.me.obteno.io.shared.todo.DropboxFilterItem
import me.obteno.domain.usecase.todo.GetTodoResultQuestionSummary
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.todo.TodoAnswer
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.toDataComponentType
import me.obteno.io.architecture.data.todo.usecase.GetTodoAnswer
import me.obteno.io.architecture.data.todo.usecase.GetTodoAnswerStatisticsCheck
import me.obteno.io.architecture.data.todo.usecase.GetTodoAnswerStatisticsGuide
import me.obteno.io.architecture.data.todo.TodoAnswerStatisticsCheck
import me.obteno.io.architecture.ext.createColoredText
import me.obteno.io.architecture.kotlin.Action2
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.TODO.COMPONENT
import me.obteno.io.data.G.TODO.SORT_TYPE
import me.obteno.io.shared.todo.Component
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import me.obteno.io.cps.R

/**
 * Each private or internal MutableLiveData below is exposed read-only through a LiveData getter.
 * Only this view model writes them, except searchText, which is public and mutable.
 */
@HiltViewModel
class TodoResultQuestionDetailViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context),
    ResultListener {

    /**
     * LiveData 정의
     */
    private val mutableDescription = MutableLiveData<SpannableString>()
    /**
     * Holds the question's description, made by AppUtils.boldText from cpntDesc and isRequired. It
     * is set once in restoreState.
     */
    val descriptionLive: LiveData<SpannableString>
        get() = mutableDescription

    /**
     * Starts as the required or optional label. restoreState then appends " | "-separated parts in
     * a fixed order: camera-only or number-only (depending on the type), then multiple selection,
     * then move rule. For example, a TEXT question that is number-only, with minValue set and
     * maxValue null, and with isMoveRuleUse true, ends as label | number-only(min~) | move-rule
     * label.
     */
    private val mutableSubtitle = MutableLiveData<String>()
    val subtitleLive: LiveData<String>
        get() = mutableSubtitle

    // The summary's "checked count" and "total count" labels, each with its count in bold.
    internal val emptyState = MutableLiveData<SpannableString?>()
    val emptyLive: LiveData<SpannableString?>
        get() = emptyState

    internal val errorState = MutableLiveData<SpannableString?>()
    val errorLive: LiveData<SpannableString?>
        get() = errorState

    /**
     * Written only in the six dropbox brand and product branches of restoreState. The value comes
     * from the localized context, not wrappedContext. For other types it keeps its initial unset
     * value.
     */
    private val mutableHint = MutableLiveData<String?>()
    val hintLive: LiveData<String?>
        get() = mutableHint

    /**
     * Set only in the dropbox brand and product branch. It is true for the four plain and FILTERED
     * brand and product types and false for the two _ALL types. These are the same four types for
     * which showDropboxFilter can emit.
     */
    private val mutableDropboxVisible = MutableLiveData<Boolean>()
    val dropboxVisibleLive: LiveData<Boolean>
        get() = mutableDropboxVisible

    /**
     * Built in restoreState from answerMoveRuleActionType. It stays null unless isMoveRuleUse is
     * true and the action is NEXT, LINKED or END.
     */
    private val mutableMoveRule = MutableLiveData<SpannableString?>()
    val moveRuleLive: LiveData<SpannableString?>
        get() = mutableMoveRule

    /**
     * Skip-rule counterpart of the move rule. It is built from the skipMoveRule fields and is
     * gated by the same isMoveRuleUse flag.
     */
    private val mutableSkipRule = MutableLiveData<SpannableString?>()
    val skipRuleLive: LiveData<SpannableString?>
        get() = mutableSkipRule

    /**
     * Set in every type branch of restoreState. It is false only for the choice and dropbox types;
     * for every other listed type it is true. An unmatched type leaves it unset.
     */
    internal val actionVisibleState = MutableLiveData<Boolean>()
    val actionVisibleLive: LiveData<Boolean>
        get() = actionVisibleState

    private val mutableSortLabel = MutableLiveData<String>()
    val sortLabelLive: LiveData<String>
        get() = mutableSortLabel

    /**
     * Of all the type branches in restoreState, only IMAGE_GUIDE sets this to true.
     */
    internal val inputEnabledState = MutableLiveData<Boolean>()
    val inputEnabledLive: LiveData<Boolean>
        get() = inputEnabledState

    private val mutableSortType = MutableLiveData<SORT_TYPE>()
    val sortTypeLive: LiveData<SORT_TYPE>
        get() = mutableSortType

    /**
     * Set only for IMAGE_GUIDE and IMAGE_GUIDE_NORMAL, with the whole component.
     */
    private val mutableAnswerComponent = MutableLiveData<TodoComponent?>()
    val answerComponentLive: LiveData<TodoComponent?>
        get() = mutableAnswerComponent

    // Per-item answer statistics of a checklist component.
    internal val listState = MutableLiveData<List<TodoAnswerStatisticsCheck>?>()
    val listLive: LiveData<List<TodoAnswerStatisticsCheck>?>
        get() = listState

    // The image guide's similarity.
    internal val pagingState = MutableLiveData<Double?>()
    val pagingLive: LiveData<Double?>
        get() = pagingState

    private val mutableWorkTask = SingleLiveEvent<TodoTaskResult>()
    val workTaskLive: LiveData<TodoTaskResult>
        get() = mutableWorkTask

    /**
     * Emitted by onResult with the clicked answer itself, for choice and dropbox component types.
     */
    private val mutableAnswer = SingleLiveEvent<TodoAnswer?>()
    val answerLive: LiveData<TodoAnswer?>
        get() = mutableAnswer

    /**
     * Receives only Action2 items whose action is OPEN_IMAGE_VIEW or OPEN_IMAGE_LIST_VIEW.
     */
    private val mutableImageEvent = SingleLiveEvent<Action2?>()
    val imageEventLive: LiveData<Action2?>
        get() = mutableImageEvent

    /**
     * Receives the stored sortTypes when showSortTypes runs. Nothing is emitted while sortTypes is
     * null.
     */
    private val mutableDropboxItems = SingleLiveEvent<List<SORT_TYPE>?>()
    val dropboxItemsLive: LiveData<List<SORT_TYPE>?>
        get() = mutableDropboxItems

    /**
     * Pairs the component's type with its dropboxFilterList and is written by showDropboxFilter.
     */
    private val mutableDropboxFilter = SingleLiveEvent<Pair<Component.Type, List<DropboxFilterItem>>?>()
    val dropboxFilterLive: LiveData<Pair<Component.Type, List<DropboxFilterItem>>?>
        get() = mutableDropboxFilter

    @Inject lateinit var answerCheckUseCase: GetTodoAnswerStatisticsCheck
    @Inject lateinit var answerGuideUseCase: GetTodoAnswerStatisticsGuide
    @Inject lateinit var resultSummaryUseCase: GetTodoResultQuestionSummary
    @Inject lateinit var todoAnswerUseCase: GetTodoAnswer

    /**
     * Assigned only in the IMAGE_GUIDE branch of restoreState, as three orders with REG_DT_DESC
     * first. It stays null for every other type.
     */
    private var sortTypes: List<SORT_TYPE>? = null
    /**
     * Set only by restoreState. Reading it earlier, as showDropboxFilter and onResult do, throws
     * because the property is lateinit.
     */
    lateinit var component: TodoComponent
    /**
     * Built by loadAnswers at the end of restoreState. refreshPaging reads it, so that method must
     * not run before restoreState has found a component.
     */
    lateinit var data: LiveData<PagedList<TodoAnswer>>

    /**
     * The search query. Each page load reads its value, and a null value is sent to the use case
     * as null.
     */
    val searchText = MutableLiveData<String?>()

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Only the IME search action is consumed, by reloading the list with the current searchText.
     * Any other action returns false, so the text view handles it as usual.
     */
    val editorActionListener = TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            refreshPaging()
            return@OnEditorActionListener true
        }
        false
    }

    /**
     * The label is resolved from the type's string resource before the type is stored. The list is
     * then invalidated so the next load reads the new sort value.
     */
    fun setSortType(type: SORT_TYPE) {
        mutableSortLabel.value = wrappedContext.getString(type.label)
        mutableSortType.value = type
        refreshPaging()
    }

    /**
     * Runs in viewModelScope, so the work is cancelled when the view model is cleared. The block
     * object receives the component and this view model.
     */
    fun loadTodoAnswerStatisticsCheck(component: TodoComponent) {
        viewModelScope.launch(
            block = TodoResultQuestionDetailViewModelLoadTodoAnswerStatisticsCheckClosure(component, this)
        )
    }

    fun loadTodoAnswerStatisticsGuide(component: TodoComponent) {
        viewModelScope.launch(
            block = TodoResultQuestionDetailViewModelLoadTodoAnswerStatisticsGuideClosure(component, this)
        )
    }

    /**
     * Page size and initial load hint are both PAGE_SIZE (20), and prefetch starts PAGE_SIZE / 2
     * (10) items before the end. Placeholders are off, so the list holds only loaded answers. Each
     * call replaces data with a new LiveData, so observers of the old one stop getting updates.
     */
    fun loadAnswers(component: TodoComponent): Unit {
        val config = PagedList.Config.Builder()
            .setPageSize(TodoAnswerDataSource.PAGE_SIZE)
            .setInitialLoadSizeHint(TodoAnswerDataSource.PAGE_SIZE)
            .setPrefetchDistance(TodoAnswerDataSource.PAGE_SIZE / 2)
            .setEnablePlaceholders(false)
            .build()

        // The factory receives the LiveData objects themselves rather than their values. Every
        // data source it creates therefore reads the current search and sort, and writes status
        // into mutableFirst and mutableSecond, which serve as networkState and isDataAvailable.
        val factory: DataSource.Factory<Int, TodoAnswer> =
            TodoAnswerDataSource.TodoAnswerDataSourceFactory(
                todoAnswerUseCase,
                component,
                searchText,
                mutableSortType,
                mutableFirst,
                mutableSecond,
                viewModelScope
            )
        // The builder creates a new data source from the factory each time the previous one is
        // invalidated.
        data = LivePagedListBuilder(factory, config).build()
    }

    fun loadTodoResultQuestionSummary(component: TodoComponent) {
        viewModelScope.launch(
            block = TodoResultQuestionDetailViewModelLoadTodoResultQuestionSummaryClosure(component, this)
        )
    }

    /**
     * Only the four dropbox brand and product types, excluding the _ALL ones, can emit a filter,
     * and only when the component has a dropboxFilterList. The !! holds because the matched branch
     * already proves cpntType is non-null.
     */
    fun showDropboxFilter() {
        when (component.cpntType) {
            Component.Type.DROPBOX_BRAND,
            Component.Type.DROPBOX_PRODUCT_FILTERED,
            Component.Type.DROPBOX_BRAND_FILTERED,
            Component.Type.DROPBOX_PRODUCT -> {
                val dropboxFilterList = component.dropboxFilterList
                if (dropboxFilterList != null) {
                    mutableDropboxFilter.value = component.cpntType!! to dropboxFilterList
                }
            }

            else -> {
            }
        }
    }

    fun showSortTypes() {
        val sortTypes = this.sortTypes
        if (sortTypes != null) {
            mutableDropboxItems.value = sortTypes
        }
    }

    /**
     * Sets isDataAvailable back to true first. This clears a false left by an empty search, since
     * the data source writes false but never true. Invalidating the current page list then makes
     * LivePagedListBuilder create a fresh data source and reload from page 0. If the list has not
     * been loaded yet, data.value is null and only the flag changes.
     */
    fun refreshPaging() {
        mutableSecond.value = Event(true)
        val pagedList = data.value
        pagedList?.dataSource?.invalidate()
    }

    /**
     * A null query is treated as empty. Clearing reloads only when there was text, so an empty box
     * triggers no network request.
     */
    fun clearSearch() {
        val query: String = searchText.getValue().orEmpty()
        if (query.length > 0) {
            searchText.setValue("")
            refreshPaging()
        }
    }

    /**
     * A null Bundle or a missing component returns early, leaving component uninitialized and
     * every LiveData unset. The component is stored before anything else because every following
     * step reads it.
     */
    override fun restoreState(state: Bundle?) {
        if (state == null) return

        val component = state.getSerializable("EXTRA_KEY_DATA") as TodoComponent?
        if (component == null) return

        this.component = component
        mutableDescription.value = AppUtils.boldText(this.component.cpntDesc, this.component.isRequired)
        // The base subtitle is kept in text. The image and text branches below build on text
        // itself, not on the current LiveData value.
        val text = if (AppUtils.isStringOne(this.component.isRequired))
            wrappedContext.getString(R.string.required)
        else
            wrappedContext.getString(R.string.optional)

        mutableSubtitle.value = text

        // 결과 정보 로드
        loadTodoResultQuestionSummary(this.component)

        // The branch is chosen from the data-layer type produced by toDataComponentType. A null
        // cpntType, or a type with no branch, falls to the empty else branch and only sets the
        // common fields.
        val cpntType = this.component.cpntType
        val type = cpntType?.toDataComponentType()
        when (type) {
            COMPONENT.TYPE.SIMPLE_CHECKLIST -> {
                actionVisibleState.value = true
                inputEnabledState.value = false

                loadTodoAnswerStatisticsCheck(this.component)
            }

            COMPONENT.TYPE.CHECKLIST -> {
                actionVisibleState.value = true
                inputEnabledState.value = false

                loadTodoAnswerStatisticsCheck(this.component)
            }

            COMPONENT.TYPE.IMAGE -> {
                actionVisibleState.value = true
                inputEnabledState.value = false

                if (AppUtils.isStringOne(this.component.picCameraOnly)) {
                    mutableSubtitle.value =
                        text + " | " + wrappedContext.getString(R.string.camera_only)
                }
            }

            COMPONENT.TYPE.IMAGE_GUIDE -> {
                actionVisibleState.value = true
                inputEnabledState.value = true

                // The first entry, REG_DT_DESC, becomes the initial sort and label. It is set
                // before loadAnswers runs at the end of this method.
                sortTypes = listOf(SORT_TYPE.REG_DT_DESC, SORT_TYPE.MATCH_DESC, SORT_TYPE.MATCH_ASC)
                mutableSortType.value = sortTypes!!.get(0)
                mutableSortLabel.value = wrappedContext.getString(sortTypes!!.get(0).label)
                if (AppUtils.isStringOne(this.component.picCameraOnly)) {
                    mutableSubtitle.value =
                        text + " | " + wrappedContext.getString(R.string.camera_only)
                }

                mutableAnswerComponent.value = this.component
                loadTodoAnswerStatisticsGuide(this.component)
            }

            COMPONENT.TYPE.IMAGE_GUIDE_NORMAL -> {
                actionVisibleState.value = true
                inputEnabledState.value = false
                mutableAnswerComponent.value = this.component

                if (AppUtils.isStringOne(this.component.picCameraOnly)) {
                    mutableSubtitle.value =
                        text + " | " + wrappedContext.getString(R.string.camera_only)
                }
            }

            COMPONENT.TYPE.BARCODE -> {
                actionVisibleState.value = true
                inputEnabledState.value = false
            }

            COMPONENT.TYPE.TEXT -> {
                actionVisibleState.value = true
                inputEnabledState.value = false

                if (this.component.isNumberOnly) {
                    var subtitle: String = text + " | " +
                        wrappedContext.getString(R.string.number_only)

                    if (this.component.minValue != null || this.component.maxValue != null) {
                        val min: String = this.component.minValue
                            ?.let { AppUtils.formatDoubleObj(it.toDouble()) } ?: ""
                        val max: String = this.component.maxValue
                            ?.let { AppUtils.formatDoubleObj(it.toDouble()) } ?: ""

                        subtitle += "(" + min + "~" + max + ")"
                    }

                    mutableSubtitle.value = subtitle
                }
            }

            COMPONENT.TYPE.CHOICE_SINGLE, COMPONENT.TYPE.CHOICE_MULTI,
            COMPONENT.TYPE.DROPBOX -> {
                actionVisibleState.value = false
                inputEnabledState.value = false
            }

            COMPONENT.TYPE.SIGNATURE -> {
                actionVisibleState.value = true
                inputEnabledState.value = false
            }

            COMPONENT.TYPE.DROPBOX_BRAND,
            COMPONENT.TYPE.DROPBOX_BRAND_ALL,
            COMPONENT.TYPE.DROPBOX_BRAND_FILTERED,
            COMPONENT.TYPE.DROPBOX_PRODUCT,
            COMPONENT.TYPE.DROPBOX_PRODUCT_ALL,
            COMPONENT.TYPE.DROPBOX_PRODUCT_FILTERED -> {
                this.actionVisibleState.value = false
                this.inputEnabledState.value = false

                // The inner when tests Component.Type, not the data-layer type, so the else arm
                // covers none of the six types that reach this branch.
                this.mutableHint.value = when (this.component.cpntType) {
                    Component.Type.DROPBOX_BRAND -> IOApp.getLocalizedContext().getString(R.string.dropbox_brand_hint)
                    Component.Type.DROPBOX_BRAND_ALL -> IOApp.getLocalizedContext().getString(R.string.dropbox_brand_all_hint)
                    Component.Type.DROPBOX_BRAND_FILTERED -> IOApp.getLocalizedContext().getString(R.string.dropbox_brand_filtered_hint)
                    Component.Type.DROPBOX_PRODUCT -> IOApp.getLocalizedContext().getString(R.string.dropbox_product_hint)
                    Component.Type.DROPBOX_PRODUCT_ALL -> IOApp.getLocalizedContext().getString(R.string.dropbox_product_all_hint)
                    Component.Type.DROPBOX_PRODUCT_FILTERED -> IOApp.getLocalizedContext().getString(R.string.dropbox_product_filtered_hint)
                    else -> null
                }

                this.mutableDropboxVisible.value = when (this.component.cpntType) {
                    Component.Type.DROPBOX_BRAND,
                    Component.Type.DROPBOX_BRAND_FILTERED -> true
                    Component.Type.DROPBOX_PRODUCT,
                    Component.Type.DROPBOX_PRODUCT_FILTERED -> true
                    else -> false
                }
            }

            else -> {
            }
        }

        // Built only when isMoveRuleUse is true. NEXT and LINKED texts start with an arrow, while
        // END has none. Any other action, including null, leaves the value null.
        var moveRuleSpannable: SpannableString? = null
        if (component.isMoveRuleUse) {
            val answerMoveRuleActionType: Component.RuleActionType? = component.answerMoveRuleActionType
            when (answerMoveRuleActionType) {
                Component.RuleActionType.NEXT -> moveRuleSpannable =
                    SpannableString("-> " + IOApp.getLocalizedContext().getString(R.string.move_to_next_question))

                Component.RuleActionType.LINKED -> {
                    // The linked question's name is wrapped in parentheses, appended after the
                    // question number, and passed to createColoredText together with the link
                    // highlight color. The stored index is zero-based, so index 2 is shown as
                    // question 3, and a null index is shown as question 1.
                    val multichoiceTarget: String = "(" + component.answerMoveRuleComponentName + ")"
                    val targetSpannable: SpannableString = (
                        "-> " + IOApp.getLocalizedContext().getString(
                            R.string.move_to_question_number,
                            (component.answerMoveRuleComponentIndex ?: 0) + 1
                        ) + multichoiceTarget
                    ).createColoredText(R.color.link_highlight, multichoiceTarget)

                    moveRuleSpannable = targetSpannable
                }

                Component.RuleActionType.END -> moveRuleSpannable =
                    SpannableString(IOApp.getLocalizedContext().getString(R.string.move_to_end))

                else -> {}
            }
        }
        mutableMoveRule.value = moveRuleSpannable

        var moveSkipSpannable: SpannableString? = null
        // Gated by isMoveRuleUse, the same flag as the move rule, and not by a separate skip flag.
        if (component.isMoveRuleUse) {
            val skipMoveRuleActionType: Component.RuleActionType? = component.skipMoveRuleActionType
            when (skipMoveRuleActionType) {
                Component.RuleActionType.NEXT -> moveSkipSpannable =
                    SpannableString("-> " + IOApp.getLocalizedContext().getString(R.string.move_to_next_question))

                Component.RuleActionType.LINKED -> {
                    val multichoiceTarget: String = "(" + component.skipMoveRuleComponentName + ")"
                    val targetSpannable: SpannableString = (
                        "-> " + IOApp.getLocalizedContext().getString(
                            R.string.move_to_question_number,
                            (component.skipMoveRuleComponentIndex ?: 0) + 1
                        ) + multichoiceTarget
                    ).createColoredText(R.color.link_highlight, multichoiceTarget)

                    moveSkipSpannable = targetSpannable
                }

                Component.RuleActionType.END -> moveSkipSpannable =
                    SpannableString(IOApp.getLocalizedContext().getString(R.string.move_to_end))

                else -> {}
            }
        }
        mutableSkipRule.value = moveSkipSpannable

        // These are appended after the type-specific subtitle. If the type set no subtitle,
        // orEmpty keeps the concatenation from inserting "null".
        if (this.component.isMultipleSelectionUse) {
            mutableSubtitle.value =
                mutableSubtitle.value.orEmpty() + " | " + wrappedContext.getString(R.string.multiple_selection)
        }

        if (this.component.isMoveRuleUse) {
            mutableSubtitle.value =
                mutableSubtitle.value.orEmpty() + " | " + wrappedContext.getString(R.string.move_rule)
        }

        // 응답 목록 로드
        loadAnswers(this.component)
    }

    override fun onResult(item: Any) {
        when (item) {
            is TodoAnswer -> {
                val cpntType = component.cpntType
                when (cpntType?.toDataComponentType()) {
                    COMPONENT.TYPE.CHOICE_SINGLE,
                    COMPONENT.TYPE.CHOICE_MULTI,
                    COMPONENT.TYPE.DROPBOX,
                    COMPONENT.TYPE.DROPBOX_BRAND,
                    COMPONENT.TYPE.DROPBOX_BRAND_ALL,
                    COMPONENT.TYPE.DROPBOX_BRAND_FILTERED,
                    COMPONENT.TYPE.DROPBOX_PRODUCT,
                    COMPONENT.TYPE.DROPBOX_PRODUCT_ALL,
                    COMPONENT.TYPE.DROPBOX_PRODUCT_FILTERED -> {
                        mutableAnswer.value = item
                    }

                    else -> {
                        // An answer without workTaskInfo emits nothing. When reportInfo is
                        // present, it replaces the task's reportInfoList with a one-element list
                        // before the task is emitted, and this changes the answer's own
                        // workTaskInfo object.
                        val workTaskInfo = item.workTaskInfo
                        if (workTaskInfo != null) {
                            val reportInfo = item.reportInfo
                            if (reportInfo != null) {
                                workTaskInfo.reportInfoList = arrayListOf(reportInfo)
                            }
                            mutableWorkTask.value = workTaskInfo
                        }
                    }
                }
            }

            is User -> {
                // A User is wrapped in UserLegacy and sent through the base class's firstEvent.
                firstEvent.value = UserLegacy(item)
            }

            is Action2 -> {
                val action = item.action
                if ("OPEN_IMAGE_VIEW" == action || "OPEN_IMAGE_LIST_VIEW" == action) {
                    mutableImageEvent.value = item
                }
            }
        }
    }

    /**
     * Page keys are zero-based page indexes, and each request sends the index to the use case.
     * Each instance is bound to one component and lives until it is invalidated. Search and sort
     * are read from the shared LiveData at the moment each page is requested.
     */
    class TodoAnswerDataSource(
        private val getTodoAnswer: GetTodoAnswer,
        private val component: TodoComponent,
        internal val search: MutableLiveData<String?>,
        private val sort: MutableLiveData<SORT_TYPE>,
        internal val networkState: MutableLiveData<Event<NetworkState>>,
        internal val isDataAvailable: MutableLiveData<Event<Boolean>>,
        private val viewModelScope: CoroutineScope
    ) : PageKeyedDataSource<Int, TodoAnswer>() {
        /**
         * Obtained from UseCaseProvider when the data source is constructed, not injected. Every
         * page request runs through this executor.
         */
        private val useCaseHandler: UseCaseExecutor = UseCaseProvider.getArchitectureInstance()

        /**
         * Always requests page 0. The page after it is keyed 1, or null when the response says it
         * is the last page, which ends paging. The previous key is passed as 0, but loadBefore
         * does nothing, so no earlier pages are ever loaded.
         */
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, TodoAnswer>
        ) {
            this.setNetworkState(NetworkState.loading())
            useCaseHandler.execute(
                getTodoAnswer,
                GetTodoAnswer.RequestValues(
                    0, component, search.getValue(), sort.getValue()
                ),
                object : UseCase.Callback<GetTodoAnswer.ResponseValue> {
                    override fun onSuccess(response: GetTodoAnswer.ResponseValue?) {
                        try {
                            if (response != null) {
                                setNetworkState(NetworkState.loaded())
                                if (response.last) {
                                    callback.onResult(response.answers, 0, null)

                                    // Only an empty result with a non-empty query marks data as
                                    // unavailable. An empty list with no search text leaves the
                                    // flag alone, and refreshPaging sets it back to true.
                                    if (response.totalCount == 0) {
                                        val query = search.getValue()
                                        if (!query.isNullOrEmpty()) {
                                            isDataAvailable.setValue(Event(false))
                                        }
                                    }
                                } else {
                                    callback.onResult(response.answers, 0, 1)
                                }
                            } else {
                                setNetworkState(NetworkState.error(""))
                            }
                        } catch (ex: Exception) {
                            setNetworkState(NetworkState.error(""))
                        }
                    }

                    override fun onError(message: String) {
                        setNetworkState(NetworkState.error(message))
                    }
                }
            )
        }

        /**
         * Left empty because loading always starts at page 0 and only moves forward.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, TodoAnswer>
        ) {
        }

        /**
         * Requests the page at params.key and passes key + 1 as the next key until a response is
         * marked last. For example, if key 1 returns a page that is not last, the next request
         * uses key 2. A last page passes null, and no further loadAfter calls follow.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TodoAnswer>) {
            this.setNetworkState(NetworkState.loading())
            useCaseHandler.execute(
                getTodoAnswer,
                GetTodoAnswer.RequestValues(
                    params.key,
                    component,
                    search.getValue(),
                    sort.getValue()
                ),
                object : UseCase.Callback<GetTodoAnswer.ResponseValue> {
                    override fun onSuccess(response: GetTodoAnswer.ResponseValue?) {
                        if (response != null) {
                            this@TodoAnswerDataSource.setNetworkState(
                                NetworkState.loaded()
                            )
                            if (response.last) {
                                callback.onResult(response.answers, null)
                            } else {
                                callback.onResult(response.answers, params.key + 1)
                            }
                        } else {
                            this@TodoAnswerDataSource.setNetworkState(
                                NetworkState.error(
                                    ""
                                )
                            )
                        }
                    }

                    override fun onError(message: String?) {
                        this@TodoAnswerDataSource.setNetworkState(
                            NetworkState.error(message)
                        )
                    }
                }
            )
        }

        /**
         * Each update is launched in viewModelScope, which runs on the main thread, so the
         * LiveData value is set there whatever thread the use case callback uses. Once the scope
         * is cancelled, updates are dropped.
         */
        internal fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        /**
         * Holds the shared LiveData and scope so that every data source it creates after an
         * invalidation is wired to the same state.
         */
        class TodoAnswerDataSourceFactory(
            private val getTodoAnswer: GetTodoAnswer,
            private val component: TodoComponent,
            private val search: MutableLiveData<String?>,
            private val sort: MutableLiveData<SORT_TYPE>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val isDataAvailable: MutableLiveData<Event<Boolean>>,
            private val viewModelScope: CoroutineScope
        ) : DataSource.Factory<Int, TodoAnswer>() {
            override fun create(): DataSource<Int, TodoAnswer> {
                return TodoAnswerDataSource(
                    getTodoAnswer, component, search, sort, networkState, isDataAvailable, viewModelScope
                )
            }
        }

        companion object {
            /**
             * Used only for the PagedList config: the page size, the initial load hint, and half
             * of it as the prefetch distance. It is not sent in the use case request.
             */
            const val PAGE_SIZE: Int = 20
        }
    }
}
