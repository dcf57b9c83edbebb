package me.obteno.io.architecture.todo.staff

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.callbacks.ResultListener
import me.obteno.domain.usecase.todo.GetActiveComponents
import me.obteno.io.architecture.data.todo.TodoTaskReport
import me.obteno.io.architecture.data.todo.toSharedAttachAction
import me.obteno.io.architecture.data.todo.toSharedConfirmType
import me.obteno.io.architecture.data.todo.toDataComponentType
import me.obteno.io.architecture.data.todo.usecase.AddTodoReport
import me.obteno.io.architecture.data.todo.usecase.UpdateTodoReport
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.data.G
import me.obteno.io.shared.todo.Todo
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R.string as Strings
import prefs.PreferenceStore
import logging.Logger
@HiltViewModel
class TodoStaffDetailViewModel @Inject constructor(
	@ApplicationContext context: Context,
	internal val getActiveComponents: GetActiveComponents
) : KotlinBaseViewModel(context), ResultListener {

	override val exceptionHandler: CoroutineExceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)

	private val _title = MutableLiveData<String>()
	val title: LiveData<String> = _title

	/**
	 * Starts with the write-report title; restoreState replaces it once the request type is known.
	 */
	private val _header = MutableLiveData<String>().apply { value = context.getString(Strings.titleWriteReport) }
	val header: LiveData<String> = _header

	private val _flag = MutableLiveData<Boolean>().apply { value = false }
	val flag: LiveData<Boolean> = _flag

	/**
	 * Written by updateComponents only in edit mode, and forced back to false when a submission
	 * starts.
	 */
	internal val _busy = MutableLiveData<Boolean>().apply { value = false }
	val busy: LiveData<Boolean> = _busy

	private val _color = MutableLiveData<Boolean>().apply { value = false }
	val color: LiveData<Boolean> = _color

	private val _label = MutableLiveData<String>()
	val label: LiveData<String> = _label

	private val _productList = MutableLiveData<List<String>?>()
	val productList: LiveData<List<String>?> = _productList

	private val _reminder = MutableLiveData<Boolean>().apply { value = false }
	val reminder: LiveData<Boolean> = _reminder

	/**
	 * Set by every updateComponents call; only refreshState and resetEdits clear it.
	 */
	var componentsChanged = false

	/**
	 * getAndSet(true) lets just the first caller of addReport or updateReport proceed; while it is
	 * true, both return without doing anything.
	 */
	internal val processing = AtomicBoolean(false)

	internal var taskReport: TodoTaskReport? = null
	internal var componentList: List<TodoComponent>? = null

	internal var requestType: G.TODO.REQUEST_TYPE? = null

	private var editMode: Boolean = false

	@Inject
	lateinit var addTodoReport: AddTodoReport
	@Inject
	lateinit var updateTodoReport: UpdateTodoReport

	override fun restoreState(arguments: Bundle?) {
		// With a null bundle nothing is restored and taskReport stays null, so the draft and
		// submit methods do nothing.
		arguments?.run {
			// todoTaskReport
			(getSerializable("EXTRA_KEY_DATA") as TodoTaskReport?)?.let {
				taskReport = it
				it.tdWorkInfo?.let { todo ->
					_title.value = todo.title
					_page.value = todo
				}
				// re-required
				taskReport?.let {
					// Only a re-required report fills the re-request fields; for any other confirm
					// type, flag, label and images keep their defaults.
					if(G.TODO.CONFIRM_TYPE.RE_REQUIRED.toSharedConfirmType() == it.confirmType) {
						it.reRequiredInfo?.let { reRequired ->
							_flag.value = true
							_componentUser.value = reRequired.regUserInfo
							// message
							val msg = context.getString(Strings.reRequestReason) + ":" + reRequired.message
							// The label is the localized reason text, a colon, then the message,
							// e.g. message "blurry" gives "<reason text>:blurry".
							_label.value = msg
							// attached image
							reRequired.attachImgList?.let { list ->
								_productList.value = list.filter { !it.attachImg.isNullOrEmpty() }.map { it.attachImg!! }
							} ?: run {
								_productList.value = null
							}
							// True only when at least one image path remains; a null list gives
							// false.
							_reminder.value = !_productList.value.isNullOrEmpty()
						}
					}
				}
			}
			// request type
			requestType = getSerializable("EXTRA_KEY_REQUEST_TYPE") as G.TODO.REQUEST_TYPE
			// edit mode
			editMode = getBoolean("EXTRA_KEY_EDIT_MODE")
			// Only UPDATE selects the update title; every other value, including null, falls back
			// to the write title.
			_header.value = if(G.TODO.REQUEST_TYPE.UPDATE == requestType) {
				context.getString(Strings.titleUpdateReport)
			} else {
				context.getString(Strings.titleWriteReport)
			}
		}
	}

	fun setUser(user: User) {
		firstEvent.value = UserLegacy(user.userId)
	}

	fun removeTemporarySave() {
		taskReport?.let { taskReport ->
			val type = TodoStaffDetailViewModelRemoveTemporarySaveTypeClosure1x1().type
			val map = PreferenceStore.getInstance().getObject<HashMap<String, TodoTaskReport>>("DB_KEY_TEMP_TODO", type)
			map?.let {
				// The key joins task and report id with a slash, using "-" when there is no report
				// id, e.g. task "T1" without report gives "T1/-"; temporarySave builds the same
				// key.
				val key = taskReport.taskId + "/" + (taskReport.reportId ?: "-")
				// The map is written back only when it held this key, so an absent draft costs no
				// write.
				if(map[key] != null) {
					map.remove(key)
					PreferenceStore.getInstance().put("DB_KEY_TEMP_TODO", map)
				}
			}
		}
	}

	fun temporarySave(showLabel: Boolean) {
		taskReport?.let { taskReport ->
			taskReport.reportCpntList = componentList
			val type = TodoStaffDetailViewModelTemporarySaveTypeClosure1x1().type
			// Starts a new map when none is stored; an earlier draft under the same key is
			// replaced.
			val map = PreferenceStore.getInstance().getObject<HashMap<String, TodoTaskReport>>("DB_KEY_TEMP_TODO", type) ?: hashMapOf()
			map[taskReport.taskId + "/" + (taskReport.reportId ?: "-")] = taskReport
			PreferenceStore.getInstance().put("DB_KEY_TEMP_TODO", map)
			if(showLabel) {
				mutableThird.value = Event(context.getString(Strings.temporarySaved))
			}
		}
	}

	override fun onResult(item: Any?) {

	}

	fun toggleHeaderFlag() {
		// headerFlag starts true, so the first toggle gives false; the non-null assertion relies
		// on that initial value.
		_flag2.value = !headerFlag.value!!
	}

	// Collects the image paths to keep and marks images of unselected checklist answers for deletion
	internal fun pruneUnreachable(list: List<TodoComponent>?): List<String>? {
		// Null in gives null out; an empty list gives an empty result. The components passed in
		// are changed in place.
		if(list == null) return null
		val result = mutableListOf<String>()
		for(component in list) {
			// A null component type falls to the else branch and only logs.
			when(component.cpntType?.toDataComponentType()) {
				G.TODO.COMPONENT.TYPE.IMAGE,
					G.TODO.COMPONENT.TYPE.IMAGE_GUIDE,
					G.TODO.COMPONENT.TYPE.IMAGE_GUIDE_NORMAL -> {
					component.attachImgList?.forEach {
						// return@forEach skips an image with a null path and goes on to the next
						// one.
						result.add(it.attachImg ?: return@forEach)
					}
				}
				G.TODO.COMPONENT.TYPE.CHECKLIST -> {
					component.checkValueList?.forEach {
						// Answer "1" is checked against the yes codes and "0" against the no
						// codes; any other value leaves the answer untouched.
						when(it.value) {
							"1" -> {
								val pictureCode = it.pictureCode
								if(pictureCode?.isYesRequired() == true || pictureCode?.isYesOptional() == true) {
									it.attachImgList?.forEach { item ->
										result.add(item.attachImg ?: return@forEach)
									}
								} else {
									// Only images that already have an imgId are marked for
									// deletion; images without one are simply left out of the
									// result. E.g. answer "1" with no yes picture code and images
									// {imgId=5}, {imgId=null} marks the first as DELETE and keeps
									// neither path.
									it.attachImgList?.filter { item -> item.imgId != null }?.forEach { item ->
										item.action = G.ATTACH.ACTION.DELETE.toSharedAttachAction()
									}
								}
								val code = it.descriptionCode
								// A null code keeps the description; it is cleared only when the
								// code allows none for this answer.
								if(code != null && !code.isYesRequired() && !code.isYesOptional()) {
									it.description = null
								}
							}
							"0" -> {
								val pictureCode = it.pictureCode
								if(pictureCode?.isNoRequired() == true || pictureCode?.isNoOptional() == true) {
									it.attachImgList?.forEach { item ->
										result.add(item.attachImg ?: return@forEach)
									}
								} else {
									it.attachImgList?.filter { item -> item.imgId != null }?.forEach { item ->
										item.action = G.ATTACH.ACTION.DELETE.toSharedAttachAction()
									}
								}
								val code = it.descriptionCode
								if(code != null && !code.isNoRequired() && !code.isNoOptional()) {
									it.description = null
								}
							}
						}
					}
				}
				else -> Logger.debug("this type is not available to attach image.")
			}
		}
		return result
	}

	fun addReport() {
		launchSafely {
			taskReport?.let { taskReport ->
				if(!processing.getAndSet(true)) {
					// busy is set to false before loading starts, whatever updateComponents set
					// it to.
					_busy.value = false
					// Loading is posted before the components are filtered and sent.
					mutableFirst.value = Event(NetworkState.loading())
					// components
					val components = getActiveComponents.execute(componentList)
					// add report request values
					val requestValues = AddTodoReport.RequestValues(taskReport, components, pruneUnreachable(components))
					// add report
					useCaseHandler.execute(addTodoReport, requestValues,
						AddReportCallback(this@TodoStaffDetailViewModel)
					)
				}
			} ?: run {
				Logger.error("todo task report is null.")
			}
		}
	}

	/**
	 * Same flow as addReport but with the update use case; both share the processing flag, so at
	 * most one of them starts.
	 */
	fun updateReport() {
		viewModelScope.launch {
			taskReport?.let { taskReport ->
				if(!processing.getAndSet(true)) {
					_busy.value = false
					mutableFirst.value = Event(NetworkState.loading())
					// components
					val components = getActiveComponents.execute(componentList)
					// update report request values
					val requestValues = UpdateTodoReport.RequestValues(taskReport, components, pruneUnreachable(components))
					// update report
					useCaseHandler.execute(updateTodoReport, requestValues,
						UpdateReportCallback(this@TodoStaffDetailViewModel)
					)
				}
			} ?: run {
				Logger.error("todo task report is null.")
			}
		}
	}

	fun requestTypeChanged() {
		requestType?.let {
			// A null request type posts nothing.
			clearSearchEvent.value = it
		}
	}

	/**
	 * range and color1 are applied only in edit mode; otherwise busy and color keep their previous
	 * values.
	 */
	fun updateComponents(list: List<TodoComponent>?, range: Boolean, color1: Boolean) {
		componentList = list
		componentsChanged = true

		if(editMode) {
			_busy.value = range
			_color.value = color1
		}
	}

	// Live Data

	private val _flag2 = MutableLiveData<Boolean>().apply { value = true }
	val headerFlag: LiveData<Boolean> = _flag2

	private val _page = SingleLiveEvent<TodoWork>()
	val page: LiveData<TodoWork> = _page

	private val _componentUser = MutableLiveData<Any>()

	val componentUserLive: LiveData<Any>
	    get() = _componentUser

	internal val _leave = SingleLiveEvent<Event<String>>()

	val leaveLive: LiveData<Event<String>>
	    get() = _leave

	/**
	 * Also exposed through requestConfirmEvent.
	 */
	private val clearSearchEvent = SingleLiveEvent<G.TODO.REQUEST_TYPE>()

	val clearSearchLive: LiveData<G.TODO.REQUEST_TYPE>
	    get() = clearSearchEvent

	internal val leaveEvent = SingleLiveEvent<Event<String>>()

	val reportLeaveLive: LiveData<Event<String>>
	    get() = leaveEvent

	/** Set by the screen once it closes, after a request or a cancel. */
	var finished = false

	/** The request type the last successful save was sent as; posted through [saveResultLive]. */
	val saveResult: G.TODO.REQUEST_TYPE?
		get() = requestType

	internal val saveResultLive = SingleLiveEvent<G.TODO.REQUEST_TYPE?>()

	/**
	 * Set true by the retry handler's second failure and cleared by refreshState.
	 */
	internal val errorFlag = MutableLiveData<Boolean>().apply { value = false }

	private val completed = SingleLiveEvent<Any?>()

	/** Sends the report again once when the server answers M0604; a second M0604 is reported as an error. */
	internal val retryHandler = ReportRetryHandler()

	inner class ReportRetryHandler {
		// Belongs to this ViewModel instance and is never reset, so only one resend happens per
		// ViewModel.
		private var retried = false

		fun handle() {
			if (retried) {
				errorFlag.value = true
				mutableFirst.value = Event(NetworkState.FACTORY.defaultError())
				return
			}
			retried = true
			// UPDATE and REWORK resend through updateReport; any other type, including null, goes
			// through addReport.
			if (G.TODO.REQUEST_TYPE.UPDATE == requestType || G.TODO.REQUEST_TYPE.REWORK == requestType) updateReport() else addReport()
		}
	}

	/** After a successful save: the edits are no longer pending and the draft is dropped. */
	fun refreshState() {
		componentsChanged = false
		errorFlag.value = false
		// Deletes the draft under the current report's key, so it is not offered again after the
		// save.
		removeTemporarySave()
		mutableFirst.value = Event(NetworkState.LOADED)
	}

	/** Drops the edits and goes back to the report's saved components; with [clearDraft] the draft too. */
	fun resetEdits(clearDraft: Boolean) {
		componentsChanged = false
		// This is the report's component list, which an earlier temporarySave may have replaced
		// with drafted edits.
		componentList = taskReport?.reportCpntList
		if (clearDraft) removeTemporarySave()
	}

	/**
	 * Same stream as page.
	 */
	fun todoWork(): LiveData<TodoWork> = page

	fun requestConfirmEvent(): LiveData<G.TODO.REQUEST_TYPE> = clearSearchLive

	/**
	 * Fed by saveResultLive, not by the saveResult getter.
	 */
	fun requestResultEvent(): LiveData<G.TODO.REQUEST_TYPE?> = saveResultLive

	fun completedEvent(): LiveData<Any?> = completed
}
