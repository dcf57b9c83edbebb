/*
 * Drives a detail dialog for a temporary workplace record: it loads the record through a use case,
 * turns it into a list of widgets published through LiveData, and switches between a read view and
 * an edit view. bindWorkplace always puts one edit widget first with type 0, and outside edit mode
 * it appends read-only widgets that all carry type 1. Entering edit mode strips the type 1
 * widgets, and leaving it rebuilds the list from currentWorkplace. Edits go through
 * validateInputs, which gates the save button and marks workplaceChanged. submitUpdate sends the
 * edited name, reason and the coordinates stored by setLocation or updateLocation.
 */
package me.obteno.io.architecture.zallalin.dialog

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.StyledTextBuilder
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.data.zallalin.usecase.DeleteZallaLin
import me.obteno.io.architecture.data.zallalin.usecase.GetZallaLinInfo
import me.obteno.io.architecture.data.zallalin.usecase.UpdateZallaLin
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.common.BoxWidget
import me.obteno.io.architecture.widget.common.ButtonWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.zallalin.CheckInTimelineWidget
import me.obteno.io.architecture.widget.zallalin.CheckInTitleWidget
import me.obteno.io.architecture.widget.zallalin.ZallaLinEditWidget
import me.obteno.io.architecture.widget.utils.Widget
import logging.Logger
import me.obteno.io.cps.R
@HiltViewModel
class ZallaLinDetailViewModel @Inject constructor(@ApplicationContext context: Context): KotlinBaseViewModel(context), ResultListener {
    /**
     * The use cases are built from the provider with the application context, not injected, and
     * each one runs through useCaseHandler inside viewModelScope.
     */
    private val workplaceInfoUseCase: GetZallaLinInfo = UseCaseProvider.createGetZallaLinInfo(context)
    private val deleteUseCase: DeleteZallaLin = UseCaseProvider.createDeleteZallaLin(context)
    private val updateUseCase: UpdateZallaLin = UseCaseProvider.createUpdateZallaLin(context)
    /**
     * Its id is used for navigation, delete and update. While it is null, deleteWorkplace does
     * nothing and submitUpdate sends a null id.
     */
    var currentWorkplace: TEMP_WORKPLACE? = null

    /**
     * Starts as an empty list so the forEach loops in validateInputs and setEditMode always have a
     * list. setEditMode removes entries from this same list in place without assigning a new
     * value, so LiveData does not notify observers of that removal.
     */
    private val _widgets = MutableLiveData<java.util.ArrayList<Widget>>().apply { value = ArrayList() }
    val widgets: LiveData<java.util.ArrayList<Widget>>
        get() = _widgets

    private val _openDetailPage = SingleLiveEvent<String>()
    val openDetailPage: LiveData<String>
        get() = _openDetailPage

    private val _openZallaLinLogs = SingleLiveEvent<Any>()
    val openZallaLinLogs: LiveData<Any>
        get() = _openZallaLinLogs

    /**
     * Internal, so other code in the same module can fire this event and the delete event
     * directly.
     */
    internal val _openZallaLinEdit = SingleLiveEvent<Any>()
    val openZallaLinEdit: LiveData<Any>
        get() = _openZallaLinEdit

    internal val _deleteZallaLin = SingleLiveEvent<Any>()
    val deleteZallaLin: LiveData<Any>
        get() = _deleteZallaLin

    private val _scrollToLast = SingleLiveEvent<Int>()
    val scrollToLast: LiveData<Int>
        get() = _scrollToLast

    /**
     * Kept alongside isEditMode. restoreState sets only isEditMode, so this LiveData stays false
     * until setEditMode is called.
     */
    private val _editMode = MutableLiveData<Boolean>().apply { value = false }
    val editMode: LiveData<Boolean>
        get() = _editMode

    private val _showSave = SingleLiveEvent<Boolean>()
    val showSave: LiveData<Boolean>
        get() = _showSave

    private val _setEditMode = SingleLiveEvent<Any>()
    val setEdit: LiveData<Any>
        get() = _setEditMode

    private val _setWorkplace = SingleLiveEvent<TEMP_WORKPLACE>()
    val setWorkplace: LiveData<TEMP_WORKPLACE>
        get() = _setWorkplace

    private val _refresh = SingleLiveEvent<Any>()
    val refresh: LiveData<Any>
        get() = _refresh

    private val _showList = SingleLiveEvent<Any>()
    val showList: LiveData<Any>
        get() = _showList

    private val _showAllList = MutableLiveData<Boolean>().apply { value = false }
    val showAllList: LiveData<Boolean>
        get() = _showAllList

    private val _actLocationUpdate = MutableLiveData<Boolean>().apply { value = false }
    val actLocationUpdate: LiveData<Boolean>
        get() = _actLocationUpdate

    private val _zallaLinName = MutableLiveData<String>()
    val zallaLinName: LiveData<String>
        get() = _zallaLinName

    /**
     * Starts true and is recomputed on every validateInputs call.
     */
    private val _btnSaveEnabled = MutableLiveData<Boolean>().apply { value = true }
    val btnSaveEnabled: LiveData<Boolean>
        get() = _btnSaveEnabled

    /**
     * Both stay null until updateLocation runs, and submitUpdate throws while either is still
     * null.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null

    var isEditMode: Boolean = false
        private set
    var workplaceChanged: Boolean = false
        private set

    /**
     * Reads the edit flag before starting the load, so the widgets built after loading already
     * know which mode applies. Without an id nothing is loaded.
     */
    override fun restoreState(args: Bundle?) {
        if (args != null) {
            isEditMode = args.getBoolean("EXTRA_KEY_EDIT_MODE", false)
            args.getString("EXTRA_KEY_ID")?.let {
                loadInfo(it)
            }
        }
    }

    /**
     * Only ButtonWidget results open the detail page. Any other result type is ignored.
     */
    override fun onResult(result: Any) {
        if (result is ButtonWidget) {
            _openDetailPage.value = currentWorkplace?.TEMP_WORKPLACE_ID
        }
    }

    /**
     * The first validateInputs call does not count as a change. For example, when
     * setEditMode(true) validates first, firstRun is cleared, and only later edits set
     * workplaceChanged.
     */
    var firstRun = true

    /**
     * Registered with observeForever on each edit widget's name in bindWorkplace, so a name change
     * re-runs validation.
     */
    private val nameObserver = Observer<String?> {
        validateInputs()
    }

    /**
     * Publishes a running network state on mutableFirst before the use case is launched.
     */
    private fun loadInfo(id: String) {
        val request = GetZallaLinInfo.RequestValues(id)

        mutableFirst.value = Event(NetworkState.FACTORY.running())
        viewModelScope.launch {
            useCaseHandler.execute(workplaceInfoUseCase, request, LoadWorkplaceCallback(this@ZallaLinDetailViewModel))
        }
    }

    /**
     * Emits refresh, then rebuilds the widget list from currentWorkplace. Nothing is rebuilt while
     * it is null.
     */
    private fun refreshDisplay() {
        _refresh.value = Unit

        currentWorkplace?.let {
            bindWorkplace(it)
        }
    }

    private fun emitWorkplaceIdOnClick() {
        _openDetailPage.value = currentWorkplace?.TEMP_WORKPLACE_ID
    }

    private fun emitWorkplaceIdOnTap() {
        _openDetailPage.value = currentWorkplace?.TEMP_WORKPLACE_ID
    }

    /**
     * Only a type 0 ZallaLinEditWidget affects the save button. It is enabled when the name is
     * non-empty and either reasons are disabled in ClientConfig or a reason is filled in. For
     * example, name "A" with an empty reason and reasons enabled gives false.
     */
    private fun validateInputs() {
        Logger.logDebug("check valid!")

        _widgets.value?.forEach { w ->
            when (w.type) {
                0 -> {
                    if (w is ZallaLinEditWidget) {
                        _btnSaveEnabled.value = !TextUtils.isEmpty(w.zallaLinName.value) &&
                                ( !ClientConfig.isReasonEnabled() ||
                                        !TextUtils.isEmpty(w.reason) )
                    }
                }
            }
        }

        // Once set, workplaceChanged is never cleared in this class.
        if (!firstRun && !workplaceChanged)
            this.workplaceChanged = true

        firstRun = false
    }

    /**
     * The !! holds because the LiveData starts at false and the shown code only assigns non-null
     * Booleans to it.
     */
    fun isEditModeActive(): Boolean {
        return editMode.value!!
    }

    /**
     * Unlike updateLocation, this also flags a location update and marks the workplace as changed.
     */
    fun setLocation(lat: Double, lon: Double) {
        updateLocation(lat, lon)
        _actLocationUpdate.value = true
        workplaceChanged = true
    }

    fun updateLocation(lat: Double, lon: Double) {
        latitude = lat
        longitude = lon
    }

    /**
     * Both edit flags are updated first, so refreshDisplay and validateInputs see the new mode.
     * The flag is also pushed into every edit widget.
     */
    fun setEditMode(edit: Boolean) {
        _editMode.value = edit
        isEditMode = edit
        _setEditMode.value = edit

        _widgets.value?.forEach {
            if (it is ZallaLinEditWidget) {
                it.editMode = edit
            }
        }

        // Leaving edit mode rebuilds the whole list. Because isEditMode is now false, the
        // read-only widgets return.
        if (!edit) {
            refreshDisplay()
            _showSave.value = false
        } else {
            validateInputs()

            // Widgets whose type has bit 1 set are only shown outside edit mode
            val removeList = ArrayList<Widget>()
            // Matches are collected first and removed afterwards, so the list is not changed while
            // it is being iterated.
            _widgets.value!!.forEach() {
                if (it.type?.and(1) == 1) {
                    removeList.add(it)
                }
            }

            removeList.forEach {
                _widgets.value?.remove(it)
            }

            _showSave.value = true
        }

        // A value of -1 is sent after every mode change, whichever way it went.
        _scrollToLast.value = -1
    }

    /**
     * Uses the first edit widget in the list. It throws IllegalArgumentException when there is no
     * name or when latitude or longitude is missing. The coordinates are sent as strings via
     * toString.
     */
    fun submitUpdate() {
        val editWidget = _widgets.value?.find { w -> w is ZallaLinEditWidget}

        val updatedZallaLinName = if(editWidget is ZallaLinEditWidget) editWidget.zallaLinName.value else null
        val zallaLinReason = if (editWidget is ZallaLinEditWidget) editWidget.reason else null

        if (updatedZallaLinName != null && latitude != null && longitude != null) {
            val params = UpdateZallaLin.RequestValues(currentWorkplace?.TEMP_WORKPLACE_ID,
                updatedZallaLinName, latitude.toString(), longitude.toString(), zallaLinReason)

            viewModelScope.launch {
                useCaseHandler.execute(updateUseCase, params, UpdateWorkplaceCallback(this@ZallaLinDetailViewModel))
            }
        } else {
            throw IllegalArgumentException()
        }
    }

    /**
     * Each call creates a new edit widget and registers nameObserver on it with observeForever.
     * The widget's onChanged callback also re-runs validation.
     */
    fun bindWorkplace(zallaLin: TEMP_WORKPLACE) {
        _setWorkplace.value = zallaLin

        // The name is the prefix string, a space, then REG_DT reformatted from ISO date-time to
        // the dot date-minute format.
        _zallaLinName.value = "${wrappedContext.getString(R.string.zallaLinNamePrefix)} ${DateTimeUtils.convertDateString(zallaLin.REG_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_MINUTE)}"

        val nodes = ArrayList<Widget>()
        val editWidget = ZallaLinEditWidget(zallaLin).apply {
            type = 0
            zallaLinName.observeForever(nameObserver)
            onChanged = {
                validateInputs()
            }
        }
        nodes.add(editWidget)

        if (!isEditMode) {
            nodes.addAll(buildWidgets(zallaLin))
        }

        _widgets.value = nodes
    }

    /**
     * Order: top box, title, then either a date header with one timeline entry per check-in and a
     * view-all button, or a no-history text, then the bottom box. Every widget gets type 1, so all
     * of them are stripped when edit mode is entered.
     */
    fun buildWidgets(zallaLin: TEMP_WORKPLACE): java.util.ArrayList<Widget> {
        val widgets = ArrayList<Widget>()

        widgets.add(BoxWidget().apply {
            type = 1
            height = 20
            background = R.drawable.boxTopBackground
            margin = arrayOf( 0, 10, 0, 0 )
        })

        // A count of 0 or less is passed as null.
        widgets.add(CheckInTitleWidget(if (zallaLin.CHECK_IN_CNT > 0) zallaLin.CHECK_IN_CNT else null ).apply {
            type = 1
            padding = arrayOf( 20, 0, 20, 0 )
            backgroundColor = R.color.widgetBackground

            onClickCount = {
                emitWorkplaceIdOnTap()
            }
        })

        if (zallaLin.LAST_DAY_CHECK_IN_LIST?.isNotEmpty() == true) {
            zallaLin.LAST_DAY_CHECK_IN_LIST?.forEachIndexed { i, checkIn ->
                if (i == 0) {
                    widgets.add(TextWidget().apply {
                        type = 1
                        text = StyledTextBuilder(wrappedContext, DateTimeUtils.convertDateString(checkIn.SCH_DATE,
                            DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY)).apply {
                            setTextSizeSp(12)
                            setColorAll(R.color.dateHeaderText)
                        }
                        padding = arrayOf( 20, 30, 20, 20)
                        backgroundColor = R.color.widgetBackground
                    })
                }

                widgets.add(CheckInTimelineWidget(checkIn).apply {
                    type = 1
                    // The connecting line is hidden only on the last entry. With 3 check-ins, i =
                    // 0 and 1 show it and i = 2 does not.
                    visibleLine = i < zallaLin.LAST_DAY_CHECK_IN_LIST?.size!! - 1
                    padding = arrayOf(30, 0, 30, 0 )
                    backgroundColor = R.color.widgetBackground
                })
            }

            widgets.add(ButtonWidget().apply {
                type = 1
                text = StyledTextBuilder(wrappedContext, R.string.viewAllCheckIns).apply {
                    setTextSizeSp(14)
                    setColorAll(R.color.bodyText)
                }
                padding = arrayOf(10, 20, 10, 0)
                backgroundColor = R.color.widgetBackground

                buttonRadius = 10
                buttonBackgroundColor = R.color.buttonBackground
                buttonPadding = arrayOf(0, 10, 0, 10)

                onClickWidget = {
                    emitWorkplaceIdOnClick()
                }
            })
        } else {
            widgets.add(TextWidget().apply {
                type = 1
                text = StyledTextBuilder(wrappedContext, R.string.noCheckInHistory).apply {
                    setTextSizeSp(14)
                    setColorAll(R.color.bodyText)
                }
                gravity = Gravity.CENTER

                backgroundColor = R.color.widgetBackground
                padding = arrayOf(20, 20, 20, 20)
            })
        }

        widgets.add(BoxWidget().apply {
            type = 1
            height = 20
            background = R.drawable.boxBottomBackground
        })

        return widgets
    }

    /**
     * Does nothing while currentWorkplace is null. Otherwise it publishes a running state before
     * launching the delete.
     */
    fun deleteWorkplace() {
        currentWorkplace?.let {
            val request = DeleteZallaLin.RequestValues(it.TEMP_WORKPLACE_ID)

            mutableFirst.value = Event(NetworkState.FACTORY.running())
            viewModelScope.launch {
                useCaseHandler.execute(deleteUseCase, request, DeleteWorkplaceCallback(this@ZallaLinDetailViewModel))
            }
        }
    }

    /**
     * Flips the flag and emits the new value on showList as a one-shot event.
     */
    fun toggleVisibility() {
        _showAllList.value = !_showAllList.value!!

        _showList.value = _showAllList.value
    }

    companion object

}
