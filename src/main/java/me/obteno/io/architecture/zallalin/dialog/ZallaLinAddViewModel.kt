/*
 * Backs a dialog that adds a new entry. It holds one editable widget and coordinates from GPS or
 * location updates, and recomputes a validity flag whenever the name, the widget or the location
 * changes. restoreState must run first: it creates the widget and subscribes to its name with a
 * forever observer, which onCleared removes. addZallaLin reads the name, the reason and the stored
 * coordinates, runs the add use case, and reports through one-shot success or error-message
 * events. Most state is exposed twice, as a LiveData property and as a getter that returns the
 * same object.
 */
package me.obteno.io.architecture.zallalin.dialog

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.injection.UseCaseProvider
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.zallalin.usecase.AddZallaLin
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.zallalin.ZallaLinEditWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import unnamed.ShopLogger

@HiltViewModel
class ZallaLinAddViewModel @Inject constructor(
    @ApplicationContext context: Context,
    getGpsRealTimeLocation: GetGpsLastLocation
) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Results delivered through this listener are ignored.
     */
    override fun onResult(item: Any) {}

    // TODO: don't use Android Context in the view model
    private val gpsLastLocation: GetGpsLastLocation = getGpsRealTimeLocation
    /**
     * Built from the provider with the application context rather than injected like the GPS use
     * case.
     */
    private val addZallaLin: AddZallaLin = UseCaseProvider.createAddZallaLin(context)

    private val widgets = MutableLiveData<ArrayList<Widget>>().apply {
        value = ArrayList()
    }
    val widgetsLive: LiveData<ArrayList<Widget>> = widgets

    private val successEvent = SingleLiveEvent<Unit>()
    val successEventLive: LiveData<Unit> = successEvent

    private val errorMessageEvent = SingleLiveEvent<String>()
    val errorMessageEventLive: LiveData<String> = errorMessageEvent

    private val workplaceDataEvent = SingleLiveEvent<TraceData>()
    val workplaceDataEventLive: LiveData<TraceData> = workplaceDataEvent

    private val locationEvent = SingleLiveEvent<Any>()
    val locationEventLive: LiveData<Any> = locationEvent

    private val enabledEvent = SingleLiveEvent<Boolean>()
    val enabledEventLive: LiveData<Boolean> = enabledEvent

    private val toggleEvent = SingleLiveEvent<Boolean>()
    val toggleEventLive: LiveData<Boolean> = toggleEvent

    /**
     * Starts as false so the non-null assertion in toggle holds on the first call.
     */
    private val toggleState = MutableLiveData<Boolean>().apply {
        value = false
    }
    private val toggleStateLive: LiveData<Boolean> = toggleState

    private val locatingState = MutableLiveData<Boolean>().apply { value = false }
    val locatingStateLive: LiveData<Boolean> = locatingState

    private val validState = MutableLiveData<Boolean>().apply {
        value = false
    }
    private val validStateLive: LiveData<Boolean> = validState

    /**
     * Lets validateInput tell its first call apart from later ones when deciding locationSet.
     */
    private var firstRun = true
    private val nameObserver = Observer<String?>{ onNameChanged(it) }
    private var latitude: Double? = null
    private var longitude: Double? = null
    /**
     * Becomes true after onLocationUpdated, or after any validateInput call past the first one.
     */
    private var locationSet: Boolean = false

    fun isLocationSet(): Boolean {
        return locationSet
    }
    /**
     * On success the coordinates are wrapped in a WorkplaceLegacy and published as a one-shot
     * event, but latitude and longitude here stay unchanged until setLocation or onLocationUpdated
     * is called. Errors are dropped silently.
     */
    fun loadGPS() {
        viewModelScope.launch {
            when (val result = gpsLastLocation(GetGpsLastLocation.GpsLastLocationParams())) {
                is ApiResult.Success -> {
                    val location: IOGpsLocation = result.data
                    val workplaceLegacy: TraceData = WorkplaceLegacy()
                    workplaceLegacy.WORKPLACE_LAT = location.latitude
                    workplaceLegacy.WORKPLACE_LNG = location.longitude
                    workplaceDataEvent.setValue(workplaceLegacy)
                }
                is ApiResult.Error -> {
                }
            }
        }
    }

    fun setLocation(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
        validateInput()
    }

    /**
     * Stores the coordinates and revalidates like setLocation, then also marks locating as done
     * and the location as set.
     */
    fun onLocationUpdated(latitude: Double, longitude: Double) {
        setLocation(latitude, longitude)
        locatingState.setValue(true)
        locationSet = true
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        addEditWidget();
    }

    /**
     * Replaces the whole list with a single widget in edit mode, so the list always holds exactly
     * one entry after this runs.
     */
    private fun addEditWidget() {
        val widgetList = ArrayList<Widget>()
        val widget = ZallaLinEditWidget()
        widget.editMode = true
        // observeForever is used because the ViewModel has no lifecycle owner, so the observer
        // stays attached until removeWidgetObservers runs.
        widget.zallaLinName.observeForever(nameObserver)
        widget.onChanged = { onWidgetChanged() }
        widgetList.add(widget)
        widgets.value = widgetList
    }

    private fun onWidgetChanged() {
        validateInput();
    }

    private fun removeWidgetObservers() {
        this.widgets.value?.map {
            when(it) {
                is ZallaLinEditWidget -> {
                    it.zallaLinName.removeObserver(nameObserver)
                }
            }
        }
    }

    private fun onNameChanged(name: String?) {
        validateInput();
    }

    /**
     * The flag is valid only with a non-empty name, both coordinates, and a reason condition.
     * Example: name "A", both coordinates set, no config and an empty reason gives reasonFlag
     * false, so the result is false.
     */
    private fun validateInput() {
        ShopLogger.logDebug("check valid!")
        this.widgets.value?.map {
            when(it) {
                is ZallaLinEditWidget -> {
                    var valid = !TextUtils.isEmpty(it.zallaLinName.value)
                    valid = valid && latitude != null && longitude != null
                    if (valid) {
                        val config = ClientConfig.attWriteReasonDetailedSettings
                        val reason = config?.punchInOutFromTemporaryWorkplace

                        // True when the widget has a non-empty reason, or when the config and its
                        // reason exist and WriteReasonChecks rejects that reason detail.
                        val reasonFlag = (config != null && reason != null &&
                                !WriteReasonChecks.isReasonDetailValid(reason)) ||
                                !TextUtils.isEmpty(it.reason)

                        valid = valid && reasonFlag
                    }
                    validState.setValue(valid)
                }
            }
        }
        // The first call leaves locationSet alone. Every later call sets it, even if no location
        // update came in.
        if (!firstRun && !locationSet) {
            locationSet = true
        }
        firstRun = false
    }

    fun getValidState(): LiveData<Boolean>{
        return validStateLive
    }

    // TODO: maybe can make a general function to handle this.
    fun addZallaLin() {
        // Sets mutableFourth to Event(true) before the inputs are checked. Only the error callback
        // sets it back to Event(false).
        mutableFourth.value = Event(true)
        val data = widgets.value?.find {
            it is ZallaLinEditWidget
        } as ZallaLinEditWidget?
        val name = data?.zallaLinName?.value
        val reason = data?.reason
        val lat = latitude
        val lng = longitude

        // Throws instead of reporting through errorMessageEvent, so callers should only invoke
        // this while the valid state is true.
        if (name == null || lat == null || lng == null) {
            throw IllegalArgumentException()
        }

        // Coordinates are passed as strings from Double.toString, for example 52.5 becomes "52.5".
        val requestValues = AddZallaLin.RequestValues(name, lat.toString(), lng.toString(),reason)

        viewModelScope.launch {
            useCaseHandler.execute(
                addZallaLin,
                requestValues,
                object: UseCase.UseCaseCallback<AddZallaLin.ResponseValue> {
                    override fun onSuccess(response: AddZallaLin.ResponseValue?) {
                        // The success event fires only for a non-null response.
                        response?.let {
                            successEvent.value = Unit
                        }
                    }

                    override fun onError(message: String) {
                        mutableFourth.value = Event(false)
                        errorMessageEvent.setValue(message)
                    }
                })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the forever observer so the widget's LiveData no longer holds this ViewModel.
        removeWidgetObservers()
    }

    fun toggle() {
        // Flips the stored state and also emits the new value once as an event. For example, false
        // becomes true in both.
        val newState: Boolean = !toggleStateLive.value!!
        toggleState.value = newState
        toggleEvent.value = newState
    }

    fun getToggleEvent(): LiveData<Boolean>{
        return toggleEventLive
    }

    fun getToggleState(): LiveData<Boolean>{
        return toggleStateLive
    }

    fun getWidgetList(): LiveData<ArrayList<Widget>> {
        return widgetsLive
    }

    fun getLocatingState(): LiveData<Boolean> {
        return locatingStateLive
    }

    fun getEnabledEvent(): LiveData<Boolean> {
        return enabledEventLive
    }

    fun getSuccessEvent(): LiveData<Unit> {
        return successEventLive
    }

    fun getWorkplaceDataEvent(): LiveData<TraceData> {
        return workplaceDataEventLive
    }

    fun getErrorMessageEvent(): LiveData<String> {
        return errorMessageEventLive
    }

    fun getLocationEvent(): LiveData<Any> {
        return locationEventLive
    }
}
