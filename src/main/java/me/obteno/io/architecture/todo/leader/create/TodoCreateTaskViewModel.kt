/*
 * Keeps an ordered list of Work items in parentViewModel.taskForm and a matching widget list in
 * widgetsData. Whole lists are built by GetWorkDirectionWidgets, while later changes (add, update,
 * remove, focus, add button) come back from use cases as AdapterAction items that handleResult
 * forwards one at a time to dragState. A single focusedId marks the work that has the add button
 * after its widgets and after which new works are inserted. updateWidgetClickListener has to run
 * on each new widget list so that remove, copy, edit, add and focus clicks reach this class.
 * Storage writes go through useCaseHandler and change the local list only on success, and
 * restoreState must run first because addWork, updateWork and removeWork return early while
 * widgetsData is still null.
 */
package me.obteno.io.architecture.todo.leader.create

import dagger.hilt.android.qualifiers.ApplicationContext
import logging.Logger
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
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.usecase.AddWorkComponent
import me.obteno.io.architecture.data.todo.usecase.DeleteWorkComponent
import me.obteno.io.architecture.data.todo.usecase.UpdateWorkComponentIndex
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.ext.createSizedText
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.todo.leader.util.ComponentWorkConverter
import me.obteno.io.architecture.widget.common.ButtonWidget
import me.obteno.io.architecture.widget.common.EmptyWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionBottomWidget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget
import me.obteno.io.architecture.work.Work
import me.obteno.io.architecture.work.WorkFunction
import me.obteno.io.architecture.work.usecase.AddWorkDirectionAddButton
import me.obteno.io.architecture.work.usecase.AddWorkDirectionWidgets
import me.obteno.io.architecture.work.usecase.FocusOffWorkDirectionWidgets
import me.obteno.io.architecture.work.usecase.FocusOnWorkDirectionWidgets
import me.obteno.io.architecture.work.usecase.GetWorkDirectionWidgets
import me.obteno.io.architecture.work.usecase.RemoveWorkDirectionAddButton
import me.obteno.io.architecture.work.usecase.RemoveWorkDirectionWidgets
import me.obteno.io.architecture.work.usecase.UpdateWorkDirectionWidgets
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import app.input.Dimens
import me.obteno.io.cps.R

/**
 * The use cases below are lateinit fields that Hilt fills after the constructor has run, so none
 * of them can be used during construction. onResult from ResultListener is left empty.
 */
@HiltViewModel
class TodoCreateTaskViewModel @Inject constructor(
    @ApplicationContext context: Context
) : TodoCreateBaseViewModel(context), ResultListener {

    /**
     * Used only by submitAddWork, which stores a copied work in work mode before it is shown.
     */
    @Inject
    lateinit var addWorkComponent: AddWorkComponent

    /**
     * Used only by updateWorkIndex to save the current order of taskForm.works.
     */
    @Inject
    lateinit var updateWorkComponentIndex: UpdateWorkComponentIndex

    /**
     * Used only by deleteWork; the local removal happens in the success callback.
     */
    @Inject
    lateinit var deleteWorkComponent: DeleteWorkComponent

    /**
     * Builds widgets from a list of works and a focused id; restoreState, refreshWidgets,
     * updateWork and addWork all call it.
     */
    @Inject
    lateinit var getWorkDirectionWidgets: GetWorkDirectionWidgets

    @Inject
    lateinit var addWorkDirectionWidgets: AddWorkDirectionWidgets

    @Inject
    lateinit var updateWorkDirectionWidgets: UpdateWorkDirectionWidgets

    /**
     * Used only by addWork, on the previous focus, before focusedId moves to the new work.
     */
    @Inject
    lateinit var focusOffWorkDirectionWidgets: FocusOffWorkDirectionWidgets

    /**
     * Used only by removeWork, after the focus has been handed to a neighbouring work.
     */
    @Inject
    lateinit var focusOnWorkDirectionWidgets: FocusOnWorkDirectionWidgets

    @Inject
    lateinit var removeWorkDirectionWidgets: RemoveWorkDirectionWidgets

    /**
     * Called from refreshWidgets and from removeWork when the first work lost focus;
     * RemoveWorkDirectionAddButton is its counterpart and runs first in removeWork.
     */
    @Inject
    lateinit var addWorkDirectionAddButton: AddWorkDirectionAddButton

    @Inject
    lateinit var removeWorkDirectionAddButton: RemoveWorkDirectionAddButton

    // Id of the work being edited
    private var pendingId: String? = null
    /**
     * Id of the work whose widgets are focused. It is null before restoreState finds works and
     * again after removeWork deletes the last work, in which case addWork appends at the end.
     */
    var focusedId: String? = null

    /**
     * Recomputed as taskForm.works.size > 1 in updateWidgetClickListener and removeWork, so 0 or 1
     * works give false.
     */
    private val hasMultipleWorks = MutableLiveData<Boolean>()
    val hasMultipleWorksState: LiveData<Boolean> = hasMultipleWorks

    /**
     * A null value in either parent LiveData counts as false.
     */
    private fun isSelectionActive(): Boolean {
        return parentViewModel.workRestoredLive.value == true || parentViewModel.templateRestoredLive.value == true
    }

    val workFunction: WorkFunction
        get() = workFunctionLazy.value

    /**
     * The lazy block runs once, on the first read of isWorkMode, so later changes to the parent's
     * restored flags do not switch this view model between modes.
     */
    private val isWorkModeLazy = kotlin.lazy { isSelectionActive() }
    private val workFunctionLazy = kotlin.lazy { resolveWorkFunction() }

    val isWorkMode: Boolean
        get() = isWorkModeLazy.value

    /**
     * Read from the parent on each access, so adding, removing or replacing entries here changes
     * the parent's task form as well.
     */
    private val works: ComponentWorkConverter
        get() = parentViewModel.taskForm

    private val worksEvent = SingleLiveEvent<List<Work>>()
    val worksState: LiveData<List<Work>> = worksEvent

    /**
     * Exposed as copyState; in this class it is only cleared, by clearSearch.
     */
    private val refreshEvent = SingleLiveEvent<Unit>()
    val copyState: LiveData<Unit> = refreshEvent

    /**
     * Exposed as addButtonState; onEditClick sets it to the work to edit and onAddButtonClick
     * clears it.
     */
    private val editWorkEvent = SingleLiveEvent<Work>()
    val addButtonState: LiveData<Work> = editWorkEvent

    /**
     * Exposed as dragState; it gets every AdapterAction from handleResult, plus AdapterAction(0,
     * 0) when removeWork inserts the empty widget.
     */
    private val layoutEvent = SingleLiveEvent<Any>()
    val dragState: LiveData<Any> = layoutEvent

    private val reorderEvent = SingleLiveEvent<String>()
    val scrollState: LiveData<String> = reorderEvent

    /**
     * Exposed as reorderState; in work mode a remove click puts the work id here instead of
     * removing the work locally.
     */
    private val layoutState = SingleLiveEvent<String>()
    val reorderState: LiveData<String> = layoutState

    /**
     * removeWork inserts into this list directly and passes it to use cases without reassigning
     * widgetsData, so observers see those changes only through the AdapterAction events.
     */
    internal val widgetsData = MutableLiveData<ArrayList<Widget>>()
    val workSelectedState: LiveData<ArrayList<Widget>> = widgetsData

    /**
     * Entry point for saving a work; isUpdate is true for an edited work and false for a new one.
     */
    val workCallback: (Work, Boolean) -> Unit = { work: Work, isUpdate: Boolean ->
        saveWork(work, isUpdate)
    }

    /**
     * In work mode, it first sets the parent's loaded flag that matches workFunction, then either
     * updates or adds the work.
     */
    private fun saveWork(work: Work, isUpdate: Boolean) {
        if (isWorkMode) {
            when (workFunction) {
                WorkFunction.TODO_WORK -> {
                    parentViewModel.workLoaded = true
                }

                WorkFunction.TODO_TEMPLATE -> {
                    parentViewModel.templateLoaded = true
                }
            }
        }

        if (isUpdate) {
            val editingId = pendingId
            // When an edit comes back under a new id, the widgets, focusedId and the list entry
            // all move to it, so updateWork can find the entry by workId. For example, with
            // pendingId "a" and a returned id of "b", every widget with id "a" becomes "b".
            // pendingId is cleared only on this path and stays set when the id is unchanged.
            if (editingId != null && editingId != work.workId) {
                // The edited work got a new id: move the widgets over to it
                widgetsData.value
                    ?.filter { it.id == editingId }
                    ?.forEach { it.id = work.workId }

                if (focusedId == pendingId) {
                    focusedId = work.workId
                }
                works.works.firstOrNull { it.workId == editingId }?.workId = work.workId
                pendingId = null
            }
            updateWork(work)
        } else {
            addWork(work)
        }
    }

    /**
     * savedInstanceState is ignored; the widgets are rebuilt from taskForm.works alone. An empty
     * list is handled at once without the coroutine, showing only the empty message and the add
     * button.
     */
    override fun restoreState(savedInstanceState: Bundle?) {

        val components = works.works

        if (components.isEmpty()) {
            val emptyWidget = EmptyWidget().apply {
                margin = arrayOf(20, 12, 20, 10)
                padding = arrayOf(10, 20, 10, 40)
                background = R.drawable.emptyBackground
                message = IOApp.getInstance().getString(R.string.emptyWorkMessage)
                icon = ContextCompat.getDrawable(IOApp.getInstance(), R.drawable.emptyIcon)
            }

            val addWidget = ButtonWidget().apply {
                margin = arrayOf(20, 0, 20, 40)
                buttonPadding = arrayOf(20, 12, 20, 12)
                buttonBackgroundColor = R.color.buttonBackground
                buttonRadius = 12
                startIcon = R.drawable.addIcon
                val addText = IOApp.getInstance().getString(R.string.addWork)
                text = addText
                    .createSizedText(Dimens.defaultTextSize())
                    .colorizeSpannable(R.color.buttonText)
            }

            val otherWidgets = arrayListOf<Widget>(emptyWidget, addWidget)
            // Listeners are attached before publishing, so the add button already has its click
            // handler when it is shown.
            updateWidgetClickListener(otherWidgets)
            widgetsData.value = otherWidgets

            return
        }


        viewModelScope.launch {

            // Focus always starts on the first work, so the add button is placed after that work's
            // widgets.
            focusedId = works.works.first().workId

            // Unlike refreshWidgets, this request passes isWorkMode as its third argument.
            val getWidgetsRequest = GetWorkDirectionWidgets.Request(
                works.works,
                focusedId,
                isWorkMode
            )

            val widgetsResult = getWorkDirectionWidgets.invoke(getWidgetsRequest)

            when (widgetsResult) {
                is ApiResult.Success<*> -> {
                    val widgets = ArrayList<Widget>()
                    widgets.addAll(widgetsResult.data as Collection<Widget>)

                    // Find the focused item
                    val focusedWidget = widgets.lastOrNull { it.id == focusedId }

                    // Insert add button after focused item
                    if (focusedWidget != null) {
                        val index = widgets.indexOf(focusedWidget) + 1
                        val addWidget = ButtonWidget().apply {
                            margin = arrayOf(20, 0, 20, 40)
                            buttonPadding = arrayOf(20, 12, 20, 12)
                            startIcon = R.drawable.addIcon
                            buttonBackgroundColor = R.color.buttonBackground
                            buttonRadius = 12

                            val addText = IOApp.getInstance().getString(R.string.addWork)
                            text = addText
                                .createSizedText(Dimens.defaultTextSize())
                                .colorizeSpannable(R.color.buttonText)
                        }

                        widgets.add(index, addWidget)
                    }

                    updateWidgetClickListener(widgets)
                    widgetsData.value = widgets
                }

                is ApiResult.Error -> {
                    // An error with a null errorBody shows no message.
                    widgetsResult.errorBody?.let {
                        mutableThird.value = Event(it.errorMessage)
                    }
                }
            }
        }

    }

    fun clearSearch() {
        refreshEvent.clear()
    }

    fun emitWorks() {
        worksEvent.value = works.works
    }

    override fun refreshContent() {

    }

    /**
     * Success data is read as an Iterable of AdapterAction and each one is set on layoutEvent in
     * order. An error only shows its message and emits no action.
     */
    fun handleResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*> -> {
                val actions = result.data as Iterable<AdapterAction>
                actions.forEach { action ->
                    layoutEvent.value = action
                }
            }

            is ApiResult.Error -> {
                result.errorBody?.let {
                    mutableThird.value = Event(it.errorMessage)
                }
            }
        }
    }

    override fun onResult(item: Any?) {
    }

    /**
     * Rebuilds the whole list for the current order while keeping focusedId. The list is published
     * first, then the add button arrives as actions, and the click listeners are attached to the
     * same widget objects last.
     */
    fun refreshWidgets() {

        viewModelScope.launch {

            val getWidgetsRequest = GetWorkDirectionWidgets.Request(works.works, focusedId)

            val widgetsResult = getWorkDirectionWidgets.invoke(getWidgetsRequest)

            when (widgetsResult) {
                is ApiResult.Success<*> -> {
                    val newWidgets = widgetsResult.data as ArrayList<Widget>

                    widgetsData.value = newWidgets

                    handleResult(
                        addWorkDirectionAddButton.invoke(
                            AddWorkDirectionAddButton.AddWorkDirectionAddButtonParams(newWidgets, focusedId)
                        )
                    )

                    updateWidgetClickListener(newWidgets)
                }

                is ApiResult.Error -> {
                    widgetsResult.errorBody?.let {
                        mutableThird.value = Event(it.errorMessage)
                    }
                }
            }
        }


    }

    /**
     * Returns the id of the work just before the one being edited. For example, with works [a, b,
     * c] and pendingId c, the index is 2 and the result is b. The result is null when pendingId is
     * null or not found (index -1) or belongs to the first work (index 0).
     */
    fun getPreviousWorkId(): String? {
        val index = works.works.indexOfFirst { it.workId == pendingId }
        if (index > 0) {
            return works.works[index - 1].workId
        }
        return null
    }

    fun updateWidgetClickListener(widgets: List<Widget>) {

        hasMultipleWorks.value = works.works.size > 1

        // Every widget first gets a focus-on-click handler. A ButtonWidget then has it replaced by
        // the add handler, while header and bottom widgets keep it and also get remove, copy and
        // edit handlers.
        for (widget in widgets) {
            widget.onClickWidget = { data -> onWidgetClick(widget, this@TodoCreateTaskViewModel, data) }

            when (widget) {
                is ButtonWidget -> {
                    widget.onClickWidget = { data -> onAddButtonClick(this@TodoCreateTaskViewModel, data) }
                }

                is WorkDirectionHeaderWidget -> {
                    widget.onClickRemove = { id ->
                        onRemoveClick(this@TodoCreateTaskViewModel, id)
                    }
                }

                is WorkDirectionBottomWidget -> {
                    widget.onClickCopy = { id ->
                        onCopyClick(this@TodoCreateTaskViewModel, id)
                    }

                    widget.onClickEdit = { id ->
                        onEditClick(this@TodoCreateTaskViewModel, id)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the id is already focused; otherwise it launches the closure with this
     * model and id as its coroutine block.
     */
    private fun updateFocus(model: TodoCreateTaskViewModel, id: String) {
        if (model.focusedId != id) {
            model.viewModelScope.launch(
                block = TodoCreateTaskViewModelUpdateWidgetClickListenerUpdateFocusClosure(model, id)
            )
        }
    }

    private fun onWidgetClick(widget: Widget, model: TodoCreateTaskViewModel, data: Any?) {

        // A widget without an id never changes the focus.
        widget.id?.let {
            updateFocus(model, it)
        }

    }

    /**
     * The click data is ignored; the only effect is clearing addButtonState.
     */
    private fun onAddButtonClick(model: TodoCreateTaskViewModel, data: Any?) {
        model.editWorkEvent.clear()
    }

    /**
     * A null id does nothing apart from the log lines. Outside work mode the work is removed
     * locally without any storage call.
     */
    private fun onRemoveClick(model: TodoCreateTaskViewModel, id: String?) {

        model.works.works.forEach { work ->
            Logger.e("onClickRemove : $work")
        }

        if (model.isWorkMode) {
            id?.let {
                model.layoutState.value = it
            }
        } else {
            id?.let {
                model.removeWork(it)
            }
        }
    }

    private fun resolveWorkFunction(): WorkFunction =
        when (parentViewModel.workRestoredLive.value == true) {
            true -> WorkFunction.TODO_WORK
            else -> WorkFunction.TODO_TEMPLATE
        }

    /**
     * If the removed work had the focus, it first picks the next focus, then removes the widgets
     * and the list entry, and finally shows either the empty state or the new focus.
     */
    fun removeWork(componentId: String) {

        viewModelScope.launch {

            val currentWidgets = widgetsData.value ?: return@launch

            // Set when the first work loses focus, so the add button has to move
            var moveAddButton = false

            if (componentId == focusedId) {
                // This gives one entry per work id that is not empty, keeping the first widget of
                // each work.
                val widgets = currentWidgets
                    .distinctBy { it.id }
                    .filter { it.id.isNullOrEmpty().not() }

                if (widgets.size != 1) {
                    val focusedWidget = widgets.lastOrNull { it.id == focusedId }
                    if (focusedWidget != null) {
                        val index = widgets.indexOf(focusedWidget)
                        // The focus moves to the previous work. For example, removing b from [a,
                        // b, c] focuses a, and removing a focuses b (index 1). In the second case
                        // the add button sat after a, so it has to move. Removing a work that is
                        // not focused leaves both the focus and the button as they are.
                        val newIndex = if (index > 0) {
                            index - 1
                        } else {
                            moveAddButton = true
                            1
                        }
                        focusedId = widgets[newIndex].id
                    }
                } else {
                    // This was the only work, so no work is focused from here on.
                    focusedId = null
                }
            }


            // The widget removal is run before the list entry is deleted.
            handleResult(
                removeWorkDirectionWidgets.invoke(
                    RemoveWorkDirectionWidgets.Input(
                        currentWidgets,
                        componentId,
                        isWorkMode
                    )
                )
            )

            // Entries are matched on id here, not workId; if nothing matches, nothing is removed.
            works.works.removeAll { it.id == componentId }
            hasMultipleWorks.value = works.works.size > 1


            val newFocusedId = focusedId
            // A null focus means the list is now empty. The empty widget goes at position 0 and
            // the method returns before any add-button or focus step.
            if (newFocusedId == null) {
                val emptyWidget = EmptyWidget().apply {
                    margin = arrayOf(20, 12, 20, 10)
                    padding = arrayOf(10, 20, 10, 40)
                    background = R.drawable.emptyBackground
                    message = IOApp.getInstance().getString(R.string.emptyWorkMessage)
                    icon = ContextCompat.getDrawable(IOApp.getInstance(), R.drawable.emptyIcon)
                }
                currentWidgets.add(0, emptyWidget)
                layoutEvent.value = AdapterAction(0, 0)
                return@launch
            }

            // The button is taken out of its old place before the new focus is applied, then added
            // after the newly focused work. Listeners are rewired so that the new button gets its
            // click handler.
            if (moveAddButton) {
                handleResult(
                    removeWorkDirectionAddButton.invoke(
                        RemoveWorkDirectionAddButton.RemoveWorkDirectionAddButtonInput(currentWidgets)
                    )
                )
            }

            handleResult(
                focusOnWorkDirectionWidgets.invoke(
                    FocusOnWorkDirectionWidgets.FocusOnWorkDirectionWidgetsParams(currentWidgets, newFocusedId)
                )
            )

            if (moveAddButton) {
                handleResult(
                    addWorkDirectionAddButton.invoke(
                        AddWorkDirectionAddButton.AddWorkDirectionAddButtonParams(currentWidgets, newFocusedId)
                    )
                )
                updateWidgetClickListener(currentWidgets)
            }
        }
    }

    /**
     * Uses the last work whose workId matches and focuses it before copying. In work mode the
     * copy, made with the extra true argument, is stored first through submitAddWork; otherwise a
     * plain copy is added locally right away.
     */
    private fun onCopyClick(model: TodoCreateTaskViewModel, id: String?) {

        val foundComponent = model.works.works.lastOrNull { component ->
            component.workId == id
        }

        foundComponent?.let { work ->
            updateFocus(model, work.workId)

            when (model.isWorkMode) {
                true -> {
                    val copiedWork = Work.copyWork(work, true)
                    submitAddWork(model, copiedWork)
                }
                else -> {
                    model.addWork(Work.copyWork(work))
                }
            }

        }
    }

    private fun submitAddWork(model: TodoCreateTaskViewModel, work: Work) {

        // The owner id is the parent's work id when a work was restored, otherwise the template id
        // when a template was restored, and otherwise null. A null owner id means nothing is sent
        // and no event is emitted.
        val nextId = model.run {

            when (parentViewModel.workRestoredLive.value == true) {
                true -> parentViewModel.work?.workId

                else -> {

                    when (parentViewModel.templateRestoredLive.value == true) {
                        true -> parentViewModel.template?.tmplId
                        else -> null
                    }
                }
            }
        }


        if (nextId != null) {
            model.mutableFourth.value = Event(true)

            // The request includes focusedId as it is when the request is sent.
            val addWorkRequestValue =
                AddWorkComponent.RequestValues(
                    model.workFunction,
                    nextId,
                    work,
                    model.focusedId
                )

            model.useCaseHandler.execute(
                model.addWorkComponent,
                addWorkRequestValue,
                object : UseCase.Callback<AddWorkComponent.ResponseValue> {
                    override fun onSuccess(response: AddWorkComponent.ResponseValue?) {
                        if (response != null) {
                            model.mutableFourth.value = Event(false)
                            model.mutableThird.value =
                                Event(model.wrappedContext.getString(R.string.messageSaved))

                            // The stored id replaces the copy's workId before addWork, so its
                            // widgets and any later edit or delete use that id.
                            work.workId = response.componentId

                            when (model.workFunction) {
                                WorkFunction.TODO_WORK -> {
                                    model.parentViewModel.workLoaded = true
                                }

                                WorkFunction.TODO_TEMPLATE -> {
                                    model.parentViewModel.templateLoaded = true
                                }
                            }

                            model.addWork(work)
                        }
                    }

                    override fun onError(message: String) {
                        model.mutableFourth.value = Event(false)
                        model.mutableThird.value =
                            Event("${model.wrappedContext.getString(R.string.errorSaveWork)} : $message")

                    }
                }
            )
        }
    }

    /**
     * pendingId is recorded so that saveWork can spot an id change and getPreviousWorkId can find
     * the work before it. A null id, or one that matches no work, does nothing.
     */
    private fun onEditClick(model: TodoCreateTaskViewModel, id: String?) {
        val foundComponent = model.works.works.lastOrNull { component -> component.workId == id }

        foundComponent?.let { work ->
            model.pendingId = id
            model.editWorkEvent.value = work
        }
    }

    /**
     * Deletes from storage first and calls removeWork only after a non-null success response. The
     * error message uses the same errorSaveWork text as saving.
     */
    fun deleteWork(id: String) {
        mutableFourth.value = Event(true)

        val deleteWorkRequestValue =
            DeleteWorkComponent.RequestValues(
                workFunction,
                id
            )

        useCaseHandler.execute(
            deleteWorkComponent,
            deleteWorkRequestValue,
            object : UseCase.Callback<DeleteWorkComponent.ResponseValue> {
                override fun onSuccess(response: DeleteWorkComponent.ResponseValue?) {
                    if (response != null) {
                        val componentId = id

                        mutableFourth.value = Event(false)
                        mutableThird.value = Event(wrappedContext.getString(R.string.messageSaved))

                        when (workFunction) {
                            WorkFunction.TODO_WORK -> {
                                parentViewModel.workLoaded = true
                            }

                            WorkFunction.TODO_TEMPLATE -> {
                                parentViewModel.templateLoaded = true
                            }
                        }

                        removeWork(componentId)
                    }
                }

                override fun onError(message: String) {
                    mutableFourth.value = Event(false)

                    mutableThird.value =
                        Event("${wrappedContext.getString(R.string.errorSaveWork)} : $message")
                }
            }
        )
    }


    /**
     * Sends the whole current order of taskForm.works. On success it clears scrollState, asks the
     * parent to reload the work or template, and rebuilds all widgets through refreshWidgets.
     */
    fun updateWorkIndex() {

        mutableFourth.value = Event(true)

        val updateWorkRequestValue =
            UpdateWorkComponentIndex.RequestValues(workFunction, parentViewModel.taskForm.works)

        useCaseHandler.execute(
            updateWorkComponentIndex,
            updateWorkRequestValue,
            object : UseCase.Callback<UpdateWorkComponentIndex.ResponseValue> {
                override fun onSuccess(response: UpdateWorkComponentIndex.ResponseValue?) {
                    if (response != null) {
                        mutableFourth.value = Event(false)
                        mutableThird.value = Event(wrappedContext.getString(R.string.messageSaved))

                        reorderEvent.clear()

                        when (workFunction) {
                            WorkFunction.TODO_WORK -> {
                                parentViewModel.refreshTodoWork()
                            }

                            WorkFunction.TODO_TEMPLATE -> {
                                parentViewModel.refreshTodoTemplate()
                            }
                        }

                        refreshWidgets()
                    }
                }

                override fun onError(message: String) {
                    mutableFourth.value = Event(false)

                    mutableThird.value =
                        Event("${wrappedContext.getString(R.string.errorUpdateOrder)} : $message")
                }
            }
        )
    }

    /**
     * Builds widgets for this single work only; the third flag is true only in work mode with
     * exactly one work. The list entry is replaced by workId, and an id that is not found (index
     * -1) leaves the list unchanged.
     */
    fun updateWork(work: Work) {

        viewModelScope.launch {

            val currentWidgets = widgetsData.value ?: return@launch

            val widgetsResult = getWorkDirectionWidgets.invoke(
                GetWorkDirectionWidgets.Request(
                    listOf(work),
                    focusedId,
                    isWorkMode && works.works.size == 1
                )
            )

            when (widgetsResult) {
                is ApiResult.Success<*> -> {
                    val indexB = works.works.indexOfFirst { item -> item.workId == work.workId }

                    if (indexB > -1) {
                        works.works[indexB] = work
                    }

                    val newWidgets = widgetsResult.data as List<Widget>
                    // New widgets get their listeners before UpdateWorkDirectionWidgets swaps them
                    // in for the old ones.
                    updateWidgetClickListener(newWidgets)

                    handleResult(
                        updateWorkDirectionWidgets.invoke(
                            UpdateWorkDirectionWidgets.Input(
                                currentWidgets,
                                newWidgets,
                                work
                            )
                        )
                    )
                }

                is ApiResult.Error -> {
                    widgetsResult.errorBody?.let { err ->
                        mutableThird.value = Event(err.errorMessage)
                    }
                }
            }
        }


    }

    /**
     * Builds the new work's widgets first and returns before any list change if that fails. The
     * widgets are focused on work.id, while focusedId afterwards takes work.workId.
     */
    fun addWork(work: Work) {
        viewModelScope.launch {

            val currentWidgets = widgetsData.value ?: return@launch

            val getWorkDirectionWidgetsRequest =
                GetWorkDirectionWidgets.Request(
                    listOf(work),
                    work.id
                )


            val widgetsResult = getWorkDirectionWidgets.invoke(getWorkDirectionWidgetsRequest)

            if (widgetsResult is ApiResult.Error) {
                val errorMessage = widgetsResult.errorBody
                if (errorMessage != null) {
                    mutableThird.value = Event(errorMessage.errorMessage)
                }
                return@launch
            }


            val addWorkRequest: AddWorkDirectionWidgets.AddWorkDirectionWidgetsParams
            val focusOffRequest: FocusOffWorkDirectionWidgets.FocusOffWorkDirectionWidgetsParams

            val currentFocusedId = focusedId
            // The new work is inserted right after the focused one. For example, with [a, b, c]
            // and focus b, it goes at index 2, giving [a, b, new, c]. If the focused id matches no
            // work, the new work is not added to the list, although the focus still moves. With no
            // focus, it is appended.
            if (currentFocusedId != null) {
                val focusedWork = works.works.lastOrNull { it.workId == currentFocusedId }

                if (focusedWork != null) {
                    val focusedIndex = works.works.indexOf(focusedWork)
                    works.works.add(focusedIndex + 1, work)
                }

                focusOffRequest = FocusOffWorkDirectionWidgets.FocusOffWorkDirectionWidgetsParams(currentWidgets, currentFocusedId)

                // The old focus is turned off on the current widgets before the new work's widgets
                // are added.
                handleResult(focusOffWorkDirectionWidgets.invoke(focusOffRequest))

            } else {
                works.works.add(work)
            }

            focusedId = work.workId

            val newWidgets = (widgetsResult as ApiResult.Success<*>).data as List<Widget>

            updateWidgetClickListener(newWidgets)

            addWorkRequest =
                AddWorkDirectionWidgets.AddWorkDirectionWidgetsParams(
                    currentWidgets,
                    newWidgets,
                    work
                )

            handleResult(addWorkDirectionWidgets.invoke(addWorkRequest))
        }
    }

}
