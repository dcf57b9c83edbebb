/*
 * Drives a screen for creating or editing a work item, built from a list of widgets that a use
 * case produces from a Work. restoreState reads the launch bundle and loads widgets; loadWidgets
 * fetches them, records their hash, attaches callbacks through bindWidgets and publishes them.
 * Widget callbacks recompute whether Save is enabled. editWork turns the widgets back into a Work,
 * then either emits it directly or, in edit mode, sends it through the add or update use case. The
 * shared state that ties saves together is originalWork and widgetsHash.
 */
package me.obteno.io.architecture.work

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.resources2.StringIds
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.toSharedAttachAction
import me.obteno.io.architecture.data.todo.usecase.AddWorkComponent
import me.obteno.io.architecture.data.todo.usecase.UpdateWorkComponent
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.common.AttachDocumentFileWidget
import me.obteno.io.architecture.widget.common.AttachImageWidget
import me.obteno.io.architecture.widget.common.CheckBoxWidget
import me.obteno.io.architecture.widget.common.NumberRangeCheckBoxWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.common.YNCheckCopyDeleteWidget
import me.obteno.io.architecture.widget.common.YNCheckDirectionWidget
import me.obteno.io.architecture.widget.common.YNCheckInputWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget
import me.obteno.io.architecture.widget.work.create.WorkCreateHeaderWidget
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget
import me.obteno.io.architecture.work.usecase.AddWorkCreateWidgets
import me.obteno.io.architecture.work.usecase.GetWorkCreateWidgets
import me.obteno.io.architecture.work.usecase.GetWorkFromCreateWidgets
import me.obteno.io.architecture.work.usecase.RemoveWorkCreateWidgets
import me.obteno.io.architecture.work.usecase.component.CopyWorkCreateYNCheck
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.common.file.AttachImage
import util.Analysis
import me.obteno.io.cps.R

@HiltViewModel
class WorkCreateViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Set only in restoreState, so restoreState must run with a non-null bundle before anything
     * reads this field.
     */
    internal lateinit var workFunction: WorkFunction
    var editMode: Boolean = false

    var workId: String? = null
    var subId: String? = null

    @Inject lateinit var getWorkCreateWidgets: GetWorkCreateWidgets
    @Inject lateinit var getWorkFromCreateWidgets: GetWorkFromCreateWidgets
    @Inject lateinit var addWorkComponent: AddWorkComponent
    @Inject lateinit var updateWorkComponent: UpdateWorkComponent
    @Inject lateinit var copyWorkCreateYNCheck: CopyWorkCreateYNCheck
    @Inject lateinit var addWorkCreateWidgets: AddWorkCreateWidgets
    @Inject lateinit var removeWorkCreateWidgets: RemoveWorkCreateWidgets

    /**
     * Copy of the item as last loaded or saved; when null, the next save in edit mode goes to
     * addWork, otherwise to updateWork.
     */
    internal var originalWork : Work? = null
    /**
     * Both this and workSelected are written only by selectWork after a successful add or update.
     */
    var selectedWork : Work? = null
    var workSelected = false
    /**
     * Baseline hashCode of the widget list, taken at load and after each save; updateSaveEnabled
     * compares against it to decide hasChanges.
     */
    internal var widgetsHash : Int? = null
    var hasChanges = false


    private val _title = MutableLiveData<String>().apply { value = context.getString(R.string.work_create_title) }
    internal val title: LiveData<String> = _title

    private val _saveEnabled = MutableLiveData<Boolean>().apply { value = true }
    val saveEnabled: LiveData<Boolean> = _saveEnabled

    private val _templateMessage = SingleLiveEvent<String>()
    val templateMessage: LiveData<String> = _templateMessage

    private val _checklistGuide = SingleLiveEvent<Any>()
    val checklistGuide: LiveData<Any> = _checklistGuide

    internal val _widgets = MutableLiveData<ArrayList<Widget>>()
    internal val widgets : LiveData<ArrayList<Widget>> = _widgets
    internal val _widgetUpdate = SingleLiveEvent<AdapterAction>()
    internal val widgetUpdate : LiveData<AdapterAction> = _widgetUpdate

    private val _typeChange = SingleLiveEvent<Any>()
    val typeChange: LiveData<Any> = _typeChange

    internal val _workSaved = SingleLiveEvent<Work>()
    val workSaved: LiveData<Work> = _workSaved

    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            updateSaveEnabled()
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Ignores the chosen WorkType and only calls clear() on the type-change event, so observers
     * get no type value from it.
     */
    val typeChangeListener: (WorkType) -> Unit = {
        _typeChange.clear() }

    /**
     * Each click launches the named closure in viewModelScope with this view model and the click
     * argument; the three listeners below follow the same pattern.
     */
    var addClickListener: (Boolean) -> Unit = { addInput ->
        viewModelScope.launch(block = WorkCreateViewModelOnClickAddClosure1x1(this, addInput)) }

    val inputRemoveListener: (WorkCreateInputWidget) -> Unit = { target ->
        viewModelScope.launch(block = WorkCreateViewModelOnClickInputRemoveClosure1x1(this, target)) }

    val deleteClickListener: (YNCheckCopyDeleteWidget) -> Unit = { widget ->
        viewModelScope.launch(block = WorkCreateViewModelOnDeleteYNCheckClosure1x1(this, widget)) }

    var copyClickListener: (YNCheckCopyDeleteWidget) -> Unit = { widget ->
        viewModelScope.launch(block = WorkCreateViewModelOnCopyYNCheckClosure1x1(this, widget)) }

    /**
     * Outside edit mode this does nothing, so saveEnabled keeps its initial true. For an existing
     * item, Save needs both valid widgets and a change: with originalWork set and hasChanges false
     * it stays off; with originalWork null, validity alone decides.
     */
    internal fun updateSaveEnabled() {
        if (editMode) {
            widgets.value?.let { itWidgets ->
                var enabled = itWidgets.isEmpty() || itWidgets.all { it.isValidate() }
                if (!enabled) {
                    // Expects at least one header widget whenever some widget fails validation.
                    val header = itWidgets.filterIsInstance(WorkCreateHeaderWidget::class.java)[0]
                    val tempWork = header.work
                    // An image-guide item with header content overrides other failures. It is
                    // saveable if the image widget validates, else if the document widget does.
                    if (tempWork?.type == WorkType.IMAGE_GUIDE_NORMAL && !(header.content.value as String?)
                            .isNullOrEmpty()
                    ) {
                        val images = itWidgets.filterIsInstance(AttachImageWidget::class.java)[0]
                        enabled = if (images.isValidate()) {
                            true
                        } else {
                            // Images에서 validate -> 실패 시 pdf도.
                            val file = itWidgets.filterIsInstance(AttachDocumentFileWidget::class.java)[0]
                            file.isValidate()
                        }
                    }
                }
                // With no stored hash, every call counts as a change.
                hasChanges = if (widgetsHash == null) true else widgetsHash != itWidgets.hashCode()
                _saveEnabled.value = originalWork?.let { enabled && hasChanges } ?: enabled
            }
        }
    }

    /**
     * Attaches view-model callbacks to each widget by its concrete type; widgets of other types
     * are left unbound.
     */
    internal fun bindWidgets(widgets: List<Widget>) {
        for ((index, value) in widgets.withIndex()) {
            when (value) {
                is WorkCreateHeaderWidget -> {
                    // The header passes its type as Any, so the cast assumes a WorkType.
                    value.onClickType = { type -> typeChangeListener(type as WorkType) }
                    value.textWatcher = textWatcher
                    value.onChangeEssential = { updateSaveEnabled() }
                }

                is WorkCreateAddWidget -> {
                    value.onClickAdd = addClickListener
                }

                is WorkCreateInputWidget -> {
                    value.onClickDelete = inputRemoveListener
                    value.textWatcher = textWatcher
                }

                is YNCheckInputWidget -> {
                    value.textWatcher = textWatcher
                }

                is YNCheckCopyDeleteWidget -> {
                    value.onDeleteClick = deleteClickListener
                    value.onCopyClick = copyClickListener
                }

                is AttachImageWidget -> {
                    value.onChangedImage = { changed ->
                        val images = if (changed is ArrayList<*> && changed.size > 0) {
                            val data = arrayListOf<AttachImage>()
                            changed.forEach {
                                val old = it as ImageData
                                val image = AttachImage()
                                image.attachImg = old.IMG_ORIGINAL
                                image.attachImgName = File(old.IMG_ORIGINAL).name
                                image.action = old.action.toSharedAttachAction()
                                data.add(image)
                            }
                            data
                        } else {
                            null
                        }
                        value.apply {
                            this.images = images
                            // The warning is added only when a to-do work item that was originally
                            // an image guide changes its images.
                            if (workFunction == WorkFunction.TODO_WORK
                                && originalWork?.type == WorkType.IMAGE_GUIDE) {
                                warningMessage = "*" + wrappedContext.getString(R.string.image_guide_warning)
                            }
                        }
                        _widgetUpdate.setValue(AdapterAction(1, index))
                        updateSaveEnabled()
                    }
                }

                is AttachDocumentFileWidget -> {
                    value.onChangedFile = { updateSaveEnabled() }
                }

                is YNCheckDirectionWidget -> {
                    value.onChangedOption = { updateSaveEnabled() }
                }

                is CheckBoxWidget -> {
                    value.onCheckChanged = { updateSaveEnabled() }
                }

                is TextWidget -> {
                    // Only a text widget with the id "CHECKLIST_GUIDE" gets a click handler.
                    when(value.id) {
                        "CHECKLIST_GUIDE" -> {
                            value.onClickWidget = { _checklistGuide.clear() }
                        }
                    }
                }

                is NumberRangeCheckBoxWidget -> {
                    value.onValueChanged = { updateSaveEnabled() }
                }
            }
        }
    }

    /**
     * A null bundle leaves every field untouched and loads no widgets.
     */
    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            workFunction = it.getSerializable("EXTRA_KEY_WORK_FUNCTION") as WorkFunction
            editMode = it.getBoolean("EXTRA_KEY_EDIT_MODE")
            workId = it.getString("EXTRA_KEY_ID")
            subId = it.getString("EXTRA_KEY_SUB_1")

            if (editMode) {
                // In edit mode, Save starts disabled until a widget callback re-evaluates it.
                _saveEnabled.value = false
                _title.value = wrappedContext.getString(R.string.work_edit_title)
            }

            it.getSerializable("EXTRA_KEY_DATA")?.let { data ->
                val work = data as Work
                // The copy explicitly gets the passed item's workId. Widgets are built from the
                // passed work, not the copy; without a data entry, a new Work.Text() is loaded.
                originalWork = Work.copyWork(work).apply { workId = data.workId
                }
                loadWidgets(work)
            } ?: loadWidgets(Work.Text())
        }
    }

    /**
     * Replaces the form with a fresh item of the named type. It keeps originalWork's workId, so a
     * type switch on an existing item still saves under the same id.
     */
    fun createNewWork(typeName: String) {
        Work.createByTypeName(typeName).apply {
            originalWork?.let {
                workId = it.workId
            }
        }.also {
            loadWidgets(it)
        }
    }

    /**
     * Builds widgets off the main call path in viewModelScope. On a non-success result the current
     * widgets stay as they are.
     */
    internal fun loadWidgets(work: Work) {
        viewModelScope.launch {
            val result = getWorkCreateWidgets.invoke(GetWorkCreateWidgets.Request(
                work, !isTodoWorkEditing()))
            if (result is ApiResult.Success) {
                (result.data as ArrayList<Widget>).apply {
                    // The hash is taken before publishing, so the freshly loaded list is the
                    // baseline and hasChanges starts false on the next check.
                    widgetsHash = hashCode()
                    // Callbacks are attached before the list is posted, so observers never receive
                    // unbound widgets.
                    bindWidgets(this)
                    _widgets.value = this
                }
            }
        }
    }

    /**
     * In template edit mode it only posts the message; otherwise it logs the analytics event and
     * saves.
     */
    fun onEditClick() {
        if (editMode && workFunction == WorkFunction.TODO_TEMPLATE) {
            // 할일 템플릿 내 하위 할일 편집 불가.
            _templateMessage.value = wrappedContext.getString(R.string.template_child_edit_unavailable)
            return
        }

        Analysis.TodoTracker.log(Analysis.Todo.Action.EditChild, Analysis.Todo.SubAction.Task)
        editWork()
    }

    /**
     * Does nothing when no widgets are loaded.
     */
    fun editWork() {
        viewModelScope.launch {
            widgets.value?.let {
                val result = getWorkFromCreateWidgets.invoke(GetWorkFromCreateWidgets.WorkFromCreateWidgetsInput(it,editMode))
                if (result is ApiResult.Success) {
                    // Outside edit mode the converted Work is emitted straight to workSaved
                    // without calling any save use case.
                    if (editMode) {
                        if (originalWork == null) {
                            addWork(result.data)
                        } else {
                            updateWork(result.data)
                        }
                    } else {
                        _workSaved.value = result.data
                    }
                } else if (result is ApiResult.Error) {
                    // An error without a status code produces no event.
                    result.statusCode?.let {
                        mutableThird.value = Event(it)
                    }
                }
            }
        }
    }

    /**
     * Runs only when workId is set; otherwise it returns with no progress or message events.
     */
    internal fun addWork(work: Work) {
        workId?.let {
            // True here and false in both callbacks toggle the progress indicator around the call.
            mutableFourth.value = Event(true)
            useCaseHandler.execute(addWorkComponent,
                AddWorkComponent.RequestValues(workFunction, it, work, subId),
                object : UseCase.UseCaseCallback<AddWorkComponent.ResponseValue> {
                    override fun onSuccess(response: AddWorkComponent.ResponseValue?) {
                        if (response != null) {
                            mutableThird.value = Event(wrappedContext.getString(R.string.save_success))
                            // Storing the server's componentId and setting originalWork makes the
                            // next save an update of this component.
                            work.workId = response.componentId
                            originalWork = work
                            selectWork(work)
                            if (workFunction == WorkFunction.TODO_WORK) {
                                // Reloading to-do work widgets now happens with originalWork set,
                                // so isTodoWorkEditing can be true for the new request.
                                loadWidgets(work)
                            }
                            // 프로그레스바 가리는 이벤트.
                            mutableFourth.value = Event(false)
                            _workSaved.value = work
                        }
                    }

                    override fun onError(message: String) {
                        mutableFourth.value = Event(false)
                        mutableThird.value =
                            Event(wrappedContext.getString(R.string.save_failed) + " : " + message)
                    }
                })
        }
    }

    /**
     * Marks the current widget state as saved: it resets the baseline hash to the current list and
     * turns Save off, so it stays off until a further change.
     */
    internal fun selectWork(work: Work) {
        selectedWork = work
        workSelected = true
        this.widgets.value?.let { updateWidgets ->
            // 업데이트 된 값들에 대한 해쉬를 갱신.
            widgetsHash = updateWidgets.hashCode()
        }

        _saveEnabled.value = false
        hasChanges = false
    }

    /**
     * Sends the edited work together with the previous originalWork, workId and subId in one
     * request.
     */
    internal fun updateWork(work: Work) {
        mutableFourth.value = Event(true)
        useCaseHandler.execute(updateWorkComponent,
            UpdateWorkComponent.RequestValues(workFunction, work, originalWork,workId, subId),
            object : UseCase.UseCaseCallback<UpdateWorkComponent.ResponseValue> {
                override fun onSuccess(response: UpdateWorkComponent.ResponseValue?) {
                    if (response != null) {
                        mutableThird.value = Event(wrappedContext.getString(R.string.save_success))
                        // Stores a copy of the saved work, keeping its workId, as the new baseline
                        // for later updates.
                        originalWork = Work.copyWork(work).apply { workId = work.workId }
                        selectWork(work)
                        // 프로그레스바 가리는 이벤트.
                        mutableFourth.value = Event(false)
                        _workSaved.value = work
                    }
                }

                override fun onError(message: String) {
                    mutableFourth.value = Event(false)
                    mutableThird.value =
                        Event(wrappedContext.getString(R.string.save_failed) + " : " + message)
                }
            })
    }

    override fun onResult(item: Any) {
    }

    /**
     * True only for a to-do work item in edit mode that already exists, meaning originalWork is
     * set.
     */
    internal fun isTodoWorkEditing(): Boolean {
        return workFunction == WorkFunction.TODO_WORK
                && editMode
                && originalWork != null
    }
}
