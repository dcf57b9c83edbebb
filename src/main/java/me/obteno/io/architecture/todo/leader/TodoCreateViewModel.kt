package me.obteno.io.architecture.todo.leader

import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.launch

import app.resources2.StringIds

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.data.todo.usecase.CreateTodoTemplate
import me.obteno.io.architecture.data.todo.usecase.GetTodoTemplate
import me.obteno.io.architecture.data.todo.usecase.GetTodoWork
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.todo.leader.util.ComponentWorkConverter
import me.obteno.io.architecture.todo.leader.util.TodoForm
import me.obteno.io.architecture.todo.leader.util.TodoFormState
import me.obteno.io.architecture.todo.leader.util.TodoScheduleViewModel
import me.obteno.io.architecture.work.Work
import me.obteno.io.data.G
import me.obteno.io.shared.common.file.Attach
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.cps.R

@HiltViewModel
class TodoCreateViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context) {

    private val stepRestored = MutableLiveData<Boolean?>().apply { value = false }
    private val workRestored = MutableLiveData<Boolean?>().apply { value = false }
    private val templateRestored = MutableLiveData<Boolean?>().apply { value = false }

    var templateForm: TodoFormState? = null
        private set
    var basicInfo: TodoForm? = null
        private set
    var periodInfo: TodoScheduleViewModel? = null
        private set

    private var restoredStep: Int? = null
    var templateId: String? = null
    var template: TodoTemplate? = null
        private set
    var templateLoaded: Boolean = false
    var work: TodoWork? = null
        private set
    var workLoaded: Boolean = false

    @Inject lateinit var createTodoTemplate: CreateTodoTemplate
    @Inject lateinit var getTodoWork: GetTodoWork
    @Inject lateinit var getTodoTemplate: GetTodoTemplate

    val stepRestoredLive: LiveData<Boolean?>
        get() = stepRestored

    val workRestoredLive: LiveData<Boolean?>
        get() = workRestored

    val templateRestoredLive: LiveData<Boolean?>
        get() = templateRestored

    enum class STEP {
        TITLE, BASIC, PERIOD, TASK
    }

    private val _titleText = MutableLiveData<String>()
    val titleTextLive: LiveData<String>
        get() = _titleText

    private val _titleStepVisible = MutableLiveData<Boolean>().apply { value = false }
    val titleStepVisibleLive: LiveData<Boolean>
        get() = _titleStepVisible

    private val _completeEvent = SingleLiveEvent<Any>()
    val completeEventLive: LiveData<Any>
        get() = _completeEvent

    internal val _basicChangeEvent = SingleLiveEvent<Any>()
    val basicChangeEventLive: LiveData<Any>
        get() = _basicChangeEvent

    private val _taskSelectEvent = SingleLiveEvent<Work>()
    val taskSelectEventLive: LiveData<Work>
        get() = _taskSelectEvent

    private val _stepChangeEvent = SingleLiveEvent<Int>()
    val stepChangeEventLive: LiveData<Int>
        get() = _stepChangeEvent

    private val _loadedEvent = SingleLiveEvent<Any>()
    val loadedEventLive: LiveData<Any>
        get() = _loadedEvent

    private val lastStep: Int = STEP.TASK.ordinal

    var currentStep: Int = STEP.TITLE.ordinal
        private set

    val attachments = TodoFormState()

    val basicForm = TodoForm()
    val periodForm = TodoScheduleViewModel()
    var taskForm = ComponentWorkConverter()
        private set

    fun resetStep() {
        currentStep = STEP.TITLE.ordinal
        updateTitle()
    }

    fun setTemplate(template: TodoTemplate, reuse: Boolean = false) {
        this.template = template
        if (reuse) {
            // Only with reuse does the upload send this template's id; otherwise templateId keeps
            // its earlier value.
            this.templateId = template.tmplId
        }
        attachments.updateFrom(template)
        basicForm.setFromTemplate(template, true)
        periodForm.loadTemplate(template, true)
        // Replaced rather than updated, so taskForm is private-set and read afresh each time.
        taskForm = ComponentWorkConverter(template.cpntList)
        _loadedEvent.clear()
    }

    internal fun loadTemplate(template: TodoTemplate) {
        this.template = template

        attachments.updateFrom(template)

        // Load fills both the editable forms and the separate basicInfo/periodInfo snapshots;
        // setTemplate fills only the forms.
        this.templateForm = TodoFormState(template)
        basicForm.setFromTemplate(template, false)
        basicInfo = TodoForm(null, template, false)

        periodForm.loadTemplate(template, false)
        periodInfo = TodoScheduleViewModel(null, template, false, periodForm.now)

        taskForm = ComponentWorkConverter(template.cpntList, true)
        _loadedEvent.clear()
    }

    internal fun loadWork(work: TodoWork) {
        this.work = work
        attachments.updateFrom(work)
        this.templateForm = TodoFormState(work)
        basicForm.setWork(work)
        basicInfo = TodoForm(work)
        periodForm.bindWork(work)
        periodInfo = TodoScheduleViewModel(work, null, null, periodForm.now)
        this.taskForm = ComponentWorkConverter(work.cpntList, true)
        _loadedEvent.clear()
    }

    fun next() {
        val badStep = this.findInvalidTaskIndex()
        if (null != badStep) {
            when (currentStep) {
                // A non-negative index points into works and selects that task; -1 means no task
                // to select.
                STEP.TASK.ordinal -> if (badStep >= 0 && badStep < taskForm.works.size) {
                    mutableThird.value = Event(wrappedContext.getString(R.string.checkInputMessage))
                    _taskSelectEvent.value = taskForm.works[badStep]
                } else {
                    mutableThird.value = Event(wrappedContext.getString(R.string.emptyTaskMessage))
                }

                // Period codes 1 and 2 have their own messages; 3 and 4 share the generic one. Any
                // other non-null code shows nothing.
                STEP.PERIOD.ordinal -> when (badStep) {
                    1 -> mutableThird.value = Event(wrappedContext.getString(R.string.periodFirstErrorMessage))
                    2 -> mutableThird.value = Event(wrappedContext.getString(R.string.periodSecondErrorMessage))
                    3 -> mutableThird.value = Event(wrappedContext.getString(R.string.checkInputMessage))
                    4 -> mutableThird.value = Event(wrappedContext.getString(R.string.checkInputMessage))
                }

                else -> mutableThird.value = Event(wrappedContext.getString(R.string.checkInputMessage))
            }
        } else if (currentStep < lastStep) {
            currentStep++
            updateTitle()
            _stepChangeEvent.value = currentStep
        } else if (currentStep == lastStep) {
            _completeEvent.clear()
        }
    }

    fun previous() {
        if (currentStep > STEP.TITLE.ordinal) {
            currentStep--
            updateTitle()
            _stepChangeEvent.value = currentStep
        }
    }

    fun refreshTodoTemplate() {
        // Does nothing when there is no template or it has no tmplId.
        this.template?.tmplId?.also { tmplId ->
            viewModelScope.launch {
                val requestValues = GetTodoTemplate.RequestValues(tmplId)
                useCaseHandler.execute(getTodoTemplate, requestValues, object :
                        UseCase.UseCaseCallback<GetTodoTemplate.ResponseValue> {
                    override fun onSuccess(response: GetTodoTemplate.ResponseValue?) {
                        response?.also {
                            // The flag is set before loading so it is already true when observers
                            // react to the loaded event.
                            templateLoaded = true
                            loadTemplate(it.todoTemplate)
                        }
                    }

                    override fun onError(message: String) {
                        mutableThird.value = Event(message)
                    }
                })
            }
        }
    }

    fun refreshTodoWork() {
        this.work?.workId?.also { workId ->
            viewModelScope.launch(block = TodoCreateViewModelRefreshTodoWorkClosure1x1(workId, this))
        }
    }

    fun confirmStep() {
        val badStep = this.findInvalidTaskIndex()
        if (null != badStep) {
            mutableThird.value = Event(wrappedContext.getString(R.string.checkInputMessage))
            // Only an index into works selects a task; -1 just shows the message.
            if (badStep >= 0 && badStep < taskForm.works.size) {
                _taskSelectEvent.value = taskForm.works[badStep]
            }
        } else {
            uploadTodoTemplate(true)
        }
    }

    private fun updateTitle() {
        // The last step shows its own title; every earlier step shares the same title.
        _titleText.value = if (currentStep == lastStep) {
            wrappedContext.getString(R.string.lastStepTitle)
        } else {
            wrappedContext.getString(R.string.nextStepTitle)
        }
        _titleStepVisible.value = currentStep == STEP.TITLE.ordinal
    }

    fun uploadTodoTemplate(isTempSave: Boolean = false) {
        viewModelScope.launch {
            mutableFirst.value = Event<NetworkState>(NetworkState.running())

            // Attachments already present on the loaded template are marked to be copied
            this@TodoCreateViewModel.template?.also { tmpl ->
                tmpl.attachImgList?.forEach { component ->
                    attachments.images?.findLast {
                        it.IMG_ORIGINAL == component.attachImg
                    }?.action = G.ATTACH.ACTION.COPY
                }
                // Copies into a new list so the file entries can be marked and assigned back as a
                // whole; a null files list becomes empty.
                val attachFileList: MutableList<AttachFile> = ArrayList<AttachFile>()
                attachments.files?.also {
                    attachFileList.addAll(it)
                }
                tmpl.attachFileList?.forEach { component ->
                    attachFileList.findLast {
                        it.attachFile == component.attachFile
                    }?.action = Attach.Action.COPY
                }
                // Replaces attachments.files even when it was null, so the request always holds a
                // list.
                attachments.files = attachFileList
            }

            val attachmentState = attachments
            val basic = basicForm
            val period = periodForm
            val task = taskForm
            // Temporary saves send "1", final saves "0"; confirmStep always uploads as temporary.
            val state = if (isTempSave) "1" else "0"
            val requestValues = CreateTodoTemplate.RequestValues(
                attachmentState,
                basic, period, task,
                state,
                templateId
            )
            useCaseHandler.execute(
                createTodoTemplate, requestValues, UploadTemplateCallback(this@TodoCreateViewModel, isTempSave)
            )
        }
    }

    override fun restoreState(bundle: Bundle?) {
        // Stays null when there is no bundle, so the step and work flags read "true" only when a
        // step was saved.
        stepRestored.value = bundle?.containsKey("EXTRA_KEY_STEP")
        if (bundle != null) {
            // getInt yields 0 when the key is absent, so restoredStep is set whenever a bundle
            // exists.
            this.restoredStep = bundle.getInt("EXTRA_KEY_STEP")
            if (bundle.containsKey("EXTRA_KEY_STEP")) {
                currentStep = bundle.getInt("EXTRA_KEY_STEP")
            }
        }
        val data = bundle?.getSerializable("EXTRA_KEY_TEMPLET_DATA")
        if (bundle != null && data != null) {
            // With a saved step the template is restored as an existing form; without one it is
            // reused as the source of a new one and its tmplId is kept.
            if (stepRestored.value == true) {
                templateRestored.value = true
                loadTemplate(data as TodoTemplate)
            } else {
                this.setTemplate(data as TodoTemplate, true)
            }
        } else {
            // Only when no template is stored is the work restored, so a bundle holding both
            // restores the template alone.
            bundle?.getSerializable("EXTRA_KEY_DATA")?.also {
                workRestored.value = stepRestored.value
                loadWork(it as TodoWork)
            }
        }
        // Runs on every restore, even with a null bundle, so the title matches currentStep.
        updateTitle()
    }

    // Returns null when the current step is valid; otherwise -1, a period error code,
    // or the index of the first invalid task.
    private fun findInvalidTaskIndex(): Int? {
        // Starts at -1 so any step whose check fails reports the generic code; only a passing
        // check sets it to null.
        var result: Int? = -1
        if (currentStep == STEP.TITLE.ordinal) {
            if (attachments.hasTitle()) {
                result = null
            }
        } else if (currentStep == STEP.BASIC.ordinal) {
            if (basicForm.isValid()) result = null
        } else if (currentStep == STEP.PERIOD.ordinal) {
            val current = periodForm
            result = current.validate()
        } else if (currentStep == STEP.TASK.ordinal) {
            // An empty task list leaves the result at -1, which next() reports as the empty-task
            // message rather than selecting a task.
            if (taskForm.works.isNotEmpty()) {
                var index = -1
                var isValidate = true
                // Stops at the first invalid task, so a later invalid task is reported only after
                // this one is fixed.
                for ((position, item) in taskForm.works.withIndex()) {
                    isValidate = item.isValidate()
                    if (!isValidate) {
                        index = position
                        break
                    }
                }
                // isValidate holds the last checked item's flag, which is false only when the loop
                // broke early.
                result = if (isValidate) null else index
            }
        } else {
            result = null
        }
        return result
    }

}
