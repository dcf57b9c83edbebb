package me.obteno.io.architecture.todo.leader.result

import android.content.Context
import android.os.Bundle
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
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.UseCaseExecutor
import me.obteno.io.architecture.data.todo.TodoAnswer
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.data.todo.usecase.GetTodoAnswerChoice
import me.obteno.io.architecture.ext.orStringRes
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.common.UserWidget
import me.obteno.io.architecture.widget.common.WorkplaceWidget
import me.obteno.io.shared.todo.Component
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.nameWithCode
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@HiltViewModel
class TodoResultQuestionChoiceViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context), ResultListener {
    /**
     * Field-injected, so it is set only after construction; loadPagedList passes it into the
     * factory and needs it to be set by then.
     */
    @Inject lateinit var getTodoAnswerChoice: GetTodoAnswerChoice
    /**
     * Assigned only by loadPagedList. Reading it earlier, for example through invalidateSource,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var data: LiveData<PagedList<Any>>

    lateinit var componentId: String
    /**
     * Chooses which answer field names the title (answer setter) and which id is sent with each
     * page request (getAnswerId).
     */
    var componentType: Component.Type? = null
        private set

    /**
     * Setting this updates title and selectCount right away, then invalidates the data source so
     * the list reloads for the new selection. For choice types the title is choiceName, falling
     * back to R.string.emptyChoiceName when it is null; for every other type it is dropboxName, or
     * an empty string.
     */
    var answer: TodoAnswer? = null
        set(value) {
            field = value
            when (componentType) {
                Component.Type.CHOICE_SINGLE, Component.Type.CHOICE_MULTI -> {
                    mutableTitle.value = (value?.choiceName).orStringRes(R.string.emptyChoiceName)
                }
                else -> {
                    mutableTitle.value = value?.dropboxName.orEmpty()
                }
            }
            // A null answer or null selectCount leaves the previous count text in place.
            value
                ?.selectCount
                ?.also {
                    mutableSelectCount.value = AppUtils.formatInt(it.toInt())
                }

            // The paged list exists only after the component id has been restored.
            if (::data.isInitialized.not()) return
            invalidateSource()
        }
    private var dataList: List<TodoAnswer>? = null

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    private val mutableSelectCount = MutableLiveData<String>()
    val selectCount: LiveData<String> = mutableSelectCount

    private val mutableAnswers = SingleLiveEvent<List<TodoAnswer>>()
    val answers: LiveData<List<TodoAnswer>> = mutableAnswers

    private val openDetailEvent = SingleLiveEvent<TodoTaskResult>()
    val openDetail: LiveData<TodoTaskResult> = openDetailEvent

    /**
     * Defaults to true. It becomes false when the restored work's targetType is null, and it picks
     * UserWidget (true) or WorkplaceWidget (false) for every row.
     */
    private var userType: Boolean = true

    companion object {
        /**
         * Called through a lambda each time a page is requested, so every load sends the current
         * answer's id. A null answer gives the string "null". Any other type, including a null
         * componentType, throws IllegalArgumentException inside the load.
         */
        private fun getAnswerId(model: TodoResultQuestionChoiceViewModel): String {
            val answer: TodoAnswer? = model.answer
            return when (model.componentType) {
                Component.Type.CHOICE_SINGLE, Component.Type.CHOICE_MULTI -> answer?.choiceId.toString()
                Component.Type.DROPBOX,
                Component.Type.DROPBOX_BRAND,
                Component.Type.DROPBOX_BRAND_ALL,
                Component.Type.DROPBOX_BRAND_FILTERED,
                Component.Type.DROPBOX_PRODUCT,
                Component.Type.DROPBOX_PRODUCT_ALL,
                Component.Type.DROPBOX_PRODUCT_FILTERED -> answer?.dropboxId.toString()
                else -> throw IllegalArgumentException("Invalid component type")
            }
        }

        private fun getComponentTypeOf(model: TodoResultQuestionChoiceViewModel): Component.Type? {
            return model.componentType
        }
    }

    /**
     * Order matters here. EXTRA_KEY_SUB_2 must set userType before loadPagedList copies it into
     * the factory. componentType must be set before answer, so the setter picks the right title
     * branch. The paged list exists when EXTRA_KEY_DATA is read, so that assignment also
     * invalidates the first source.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.getSerializable("EXTRA_KEY_SUB_2")?.also {
            // A value of another type under this key throws ClassCastException.
            val todoWork = it as TodoWork
            userType = todoWork.targetType?.isUserType ?: false
        }

        bundle?.getSerializable("EXTRA_KEY_SUB_1")?.also {
            val component: TodoComponent = it as TodoComponent
            componentType = component.cpntType
            // With a null cpntId, componentId stays uninitialized and no paged list is built, so
            // answer changes only update title and count.
            component.cpntId?.also {
                componentId = it

                loadPagedList()
            }
        }
        bundle?.getSerializable("EXTRA_KEY_DATA")?.also {
            answer = it as TodoAnswer
        }
        bundle?.getSerializable("EXTRA_KEY_DATA_LIST")?.also {
            dataList = it as List<TodoAnswer>
        }
    }

    /**
     * Pages are 20 items, and the first load also asks for 20. A new page is requested when the
     * user is within 10 items of the end. Placeholders are off, so the list grows only by pages
     * that have arrived.
     */
    fun loadPagedList() {
        val config: PagedList.Config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()
        // userType and componentId are copied by value here, so later changes to them do not reach
        // new sources. Answer and component type go in as lambdas, so sources made after
        // invalidation see their current values. firstEvent receives profile taps and mutableFirst
        // receives loading state.
        val factory: TodoAnswerChoiceDataSource.DataSourceFactory = TodoAnswerChoiceDataSource.DataSourceFactory(
            getTodoAnswerChoice,
            componentId,
            userType,
            { getAnswerId(this) },
            { getComponentTypeOf(this) },
            openDetailEvent,
            firstEvent,
            mutableFirst,
            viewModelScope
        )
        data = LivePagedListBuilder(factory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<Any>() {
                // Runs when the initial load yields an empty list and posts Event(false) to
                // mutableSecond.
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    mutableSecond.value = Event(false)
                }
            })
            .build()
    }

    /**
     * Does nothing unless restoreState found EXTRA_KEY_DATA_LIST.
     */
    fun publishDataList() {
        dataList?.also {
            mutableAnswers.value = it
        }
    }

    /**
     * Invalidating makes LivePagedListBuilder ask the factory for a fresh source and reload from
     * page 0. Before loadPagedList has run, this throws because data is still uninitialized.
     */
    fun invalidateSource() {
        data.value?.dataSource?.invalidate()
    }

    @Suppress("UNCHECKED_CAST")
    class TodoAnswerChoiceDataSource(
        private val getTodoAnswerChoice: GetTodoAnswerChoice,
        private var cpntId: String,
        private var userType: Boolean,
        private var getChoiceId: (() -> String),
        private var getComponentType: (() -> Component.Type?),
        private val openTodoTaskResultDetail: SingleLiveEvent<TodoTaskResult>,
        private val openProfileDialog: SingleLiveEvent<UserLegacy>,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val viewModelScope: CoroutineScope
    ) :
        PageKeyedDataSource<Int, Any>() {
        /**
         * Every page request runs through this executor, and the results come back through the
         * callback objects below.
         */
        private val useCaseHandler: UseCaseExecutor =
            UseCaseProvider.getArchitectureInstance()

        /**
         * Launching on viewModelScope moves the LiveData write onto the main thread, where setting
         * value is allowed, whichever thread the use-case callback came from.
         */
        private fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        /**
         * Pages are only appended through loadAfter; this method loads nothing.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Any>
        ) {
        }

        /**
         * params.key is the page number passed on by the previous load. For example, loading page
         * 3 passes 4 on, unless isLast is true, in which case null ends the paging. A null
         * response sets an error state with an empty message and delivers no page.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
            setNetworkState(NetworkState.FACTORY.running())
            val requestValues =
                GetTodoAnswerChoice.RequestValues(
                    params.key,
                    cpntId,
                    getChoiceId(),
                    getComponentType()
                )
            useCaseHandler.execute(getTodoAnswerChoice, requestValues,
                object : UseCase.UseCaseCallback<GetTodoAnswerChoice.ResponseValue> {
                    override fun onSuccess(value: GetTodoAnswerChoice.ResponseValue?) {
                        if (value != null) {
                            val answers = value.getAnswers()
                            setNetworkState(NetworkState.FACTORY.success())
                            val dataList: List<Any> =
                                answers.map {
                                    if (userType) createUserWidget(it) else createWorkplaceWidget(
                                        it
                                    )
                                }

                            if (value.isLast) {
                                callback.onResult(dataList, null)
                            } else {
                                callback.onResult(dataList, params.key + 1)
                            }
                        } else {
                            setNetworkState(NetworkState.FACTORY.error(""))
                        }
                    }

                    override fun onError(message: String?) {
                        setNetworkState(NetworkState.FACTORY.error(message))
                    }
                })
        }

        /**
         * Always asks for page 0. When that page is not the last, key 1 is handed on to loadAfter.
         * The try block turns any exception from mapping or the callback into an error state
         * instead of letting it propagate.
         */
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Any>
        ) {
            setNetworkState(NetworkState.FACTORY.running())
            val requestValues =
                GetTodoAnswerChoice.RequestValues(
                    0,
                    cpntId,
                    getChoiceId(),
                    getComponentType()
                )
            useCaseHandler.execute(getTodoAnswerChoice, requestValues,
                object : UseCase.UseCaseCallback<GetTodoAnswerChoice.ResponseValue> {
                    override fun onSuccess(value: GetTodoAnswerChoice.ResponseValue?) {
                        try {
                            if (value != null) {
                                setNetworkState(NetworkState.FACTORY.success())
                                val answers = value.getAnswers()
                                val dataList: List<Any> =
                                    answers.map {
                                        if (userType) createUserWidget(it) else createWorkplaceWidget(
                                            it
                                        )
                                    }

                                if (value.isLast) {
                                    callback.onResult(dataList, 0, null)
                                } else {
                                    callback.onResult(dataList, 0, 1)
                                }
                            } else {
                                setNetworkState(NetworkState.FACTORY.error(""))
                            }
                        } catch (ex: Exception) {
                            setNetworkState(NetworkState.FACTORY.error(""))
                        }
                    }

                    override fun onError(message: String) {
                        setNetworkState(NetworkState.FACTORY.error(message))
                    }
                }
            )
        }

        /**
         * code shows the report's registration time converted from ISO date-time to the dotted
         * date-weekday-minute format, and name shows the workplace with its code.
         */
        fun createWorkplaceWidget(answer: TodoAnswer): WorkplaceWidget {
            return WorkplaceWidget().apply {
                user = answer.reportInfo?.regUserInfo
                name = answer.workTaskInfo?.workplaceInfo?.nameWithCode
                code = (
                    DateTimeUtils.convertDateString(
                        answer.reportInfo?.regDt,
                        DateTimeUtils.ISO_DATE_TIME,
                        DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
                    )
                )

                margin = arrayOf(20, 0, 20, 10)
                background = R.drawable.widgetBackground
                // Does nothing when the answer has no registering user.
                onProfileClicked = {
                    answer.reportInfo?.regUserInfo?.also {
                        openProfileDialog.value = UserLegacy(it)
                    }
                }
                // Before emitting, attaches this answer's report as the only entry of
                // reportInfoList on the shared workTaskInfo object, so the detail screen gets just
                // this report. Nothing is emitted when workTaskInfo is null.
                onClickWidget = {
                    answer
                        .workTaskInfo
                        ?.also {
                            answer.reportInfo?.also { report ->
                                it.reportInfoList = listOf(report)
                            }
                            openTodoTaskResultDetail.value = it
                        }
                }
            }
        }

        /**
         * Same as createWorkplaceWidget, except the formatted registration time goes into group
         * and there is no workplace name.
         */
        fun createUserWidget(answer: TodoAnswer): UserWidget {
            return UserWidget().apply {
                user = answer.reportInfo?.regUserInfo
                group = (
                    DateTimeUtils.convertDateString(
                        answer.reportInfo?.regDt,
                        DateTimeUtils.ISO_DATE_TIME,
                        DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE
                    )
                )
                margin = arrayOf(20, 0, 20, 10)
                background = R.drawable.widgetBackground
                onProfileClicked = {
                    answer.reportInfo?.regUserInfo?.also {
                        openProfileDialog.value = UserLegacy(it)
                    }
                }
                onClickWidget = {
                    answer
                        .workTaskInfo
                        ?.also {
                            answer.reportInfo?.also { report ->
                                it.reportInfoList = listOf(report)
                            }
                            openTodoTaskResultDetail.value = it
                        }
                }
            }
        }

        /**
         * create runs for the first load and again after each invalidate, always with the same
         * arguments. Each new source reads the selection again through the two lambdas.
         */
        class DataSourceFactory(
            private val getTodoAnswerChoice: GetTodoAnswerChoice,
            private var cpntId: String,
            private var userType: Boolean,
            private var getChoiceId: () -> String,
            private var getComponentType: () -> Component.Type?,
            private val openTodoTaskResultDetail: SingleLiveEvent<TodoTaskResult>,
            private val openProfileDialog: SingleLiveEvent<UserLegacy>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope
        ) :
            DataSource.Factory<Int, Any>() {
            override fun create(): PageKeyedDataSource<Int, Any> {
                return TodoAnswerChoiceDataSource(
                    getTodoAnswerChoice,
                    cpntId,
                    userType,
                    getChoiceId,
                    getComponentType,
                    openTodoTaskResultDetail,
                    openProfileDialog,
                    networkState,
                    viewModelScope
                )
            }
        }
    }

    /**
     * ResultListener is implemented with no action, so results delivered here are ignored.
     */
    override fun onResult(item: Any) {}
}
