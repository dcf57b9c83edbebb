/*
 * Holds the state for a screen where the user names a temporary workplace at a GPS position and
 * either keeps it locally or registers it through the AddZallaLin use case. restoreState must run
 * first: it sets the title for the auth mode and builds the name/reason edit widget and the
 * checkbox, whose LiveData stay observed forever until onCleared removes those observers.
 * Locations pass through checkDistance or updateLocation, which fix an origin on the first
 * accepted point, and validateInput combines name, reason and origin into isValid. save then reads
 * the widgets and emits a TEMP_WORKPLACE, directly or after registration returns an id.
 */
package me.obteno.io.architecture.zallalin.main

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import app.injection.UseCaseProvider
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.location.GetGpsRealTimeLocation
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.data.zallalin.usecase.AddZallaLin
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.zallalin.dialog.WriteReasonChecks
import me.obteno.io.architecture.widget.common.CheckBoxWidget
import me.obteno.io.architecture.widget.zallalin.ZallaLinEditWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import unnamed.ShopLogger
import me.obteno.io.cps.R

@HiltViewModel
class ZallaLinInputViewModel @Inject constructor(@ApplicationContext context: Context,private val gpsRealTimeLocation: GetGpsRealTimeLocation): KotlinBaseViewModel(context), ResultListener {
    /**
     * The first accepted location, set once by updateLocation and never reset, used as the
     * reference point for the 500 m check and as a validation condition.
     */
    private var originLat: Double? = null
    private var originLng: Double? = null
    /**
     * The latest accepted location; updateLocation sets these before the origin, so whenever the
     * origin is non-null these are non-null too.
     */
    private var currentLat: Double? = null
    private var currentLng: Double? = null
    /**
     * Becomes true after a location is accepted in checkDistance, or on any validateInput call
     * after the first.
     */
    var locationFixed = false
        private set
    private val addZallaLin: AddZallaLin = UseCaseProvider.createAddZallaLin(context)
    /**
     * Empty until restoreState calls buildWidgets, so save and addZallaLin find no widgets before
     * then.
     */
    private val widgets = MutableLiveData<MutableList<Widget>>(mutableListOf<Widget>())
    val widgetsLive: LiveData<MutableList<Widget>> = widgets
    private val refreshEvent = SingleLiveEvent<Unit>()

    val refreshEventLive: LiveData<Unit> = refreshEvent

    private val saveEvent = SingleLiveEvent<TEMP_WORKPLACE>()
    val saveEventLive: LiveData<TEMP_WORKPLACE> = saveEvent

    private val trackData=SingleLiveEvent<TraceData>()
    val trackDataLive:LiveData<TraceData> = trackData
    private val distanceEvent = SingleLiveEvent<Int>()
    val distanceEventLive: LiveData<Int> = distanceEvent
    /**
     * Carries the error message from a failed registration and is exposed to the view as
     * premisesLive.
     */
    private val toastMsg= SingleLiveEvent<String>()
    val premisesLive:LiveData<String> = toastMsg

    private val workplaceData= SingleLiveEvent<WorkplaceLegacy>()
    val workplaceLive:LiveData<WorkplaceLegacy> = workplaceData


    private val loadingEvent= SingleLiveEvent<Int>()
    val loadingEventLive:LiveData<Int> = loadingEvent

    private val buttonEnableEvent=SingleLiveEvent<Boolean>()
    val buttonEnableLive:LiveData<Boolean> = buttonEnableEvent

    private val editMode = MutableLiveData(false)
    val editModeLive:LiveData<Boolean> = editMode

    private val loadingSuccess=MutableLiveData<Any>(false)
    val loadingSuccessEvent:LiveData<Any> = loadingSuccess

    private val authModeTitle= MutableLiveData<String>()
    val authModeTitleLive:LiveData<String> = authModeTitle


    private val validateLiveData=MutableLiveData<Boolean>(false)
    val isValid:LiveData<Boolean> = validateLiveData
    /**
     * Lets validateInput skip setting locationFixed on its very first call only.
     */
    private var isFirstValidation=true

    /**
     * Registered with observeForever in buildWidgets, so each name change re-runs validation
     * without a lifecycle owner; removeObservers detaches it.
     */
    private val wname:Observer<String?> = Observer{ validateInput() }

    private val check:Observer<Boolean> = Observer { logChecked(it) }

    private fun onDrawableEndClick(t: Any?) {
        refreshEvent.value = Unit
    }



    /**
     * Builds the edit widget and then the checkbox, in that order, and publishes them as one new
     * list; save and addZallaLin look the widgets up by type in this list.
     */
    private fun buildWidgets() {
        val widgets = mutableListOf<Widget>()
        val _WorkplaceWidget = ZallaLinEditWidget()
        _WorkplaceWidget.editMode = true
        _WorkplaceWidget.zallaLinName.observeForever(wname)
        _WorkplaceWidget.onChanged = { onEditChanged(it) }
        widgets.add(_WorkplaceWidget)


        val checkBoxWidget = CheckBoxWidget()
        checkBoxWidget.margin = arrayOf(10, 20, 10, 0)
        checkBoxWidget.isChecked.observeForever(check)
        // The checkbox label uses the same condition as validateInput's reason rule: when the
        // setting exists and isReasonDetailValid returns false, the reason-setting label is shown.
        val detailSetting = ClientConfig.attWriteReasonDetailedSettings?.punchInOutFromTemporaryWorkplace
        val label = if (detailSetting != null && !WriteReasonChecks.isReasonDetailValid(detailSetting))
                wrappedContext.getString(R.string.checkboxLabelReasonSetting)  else
                wrappedContext.getString(R.string.checkboxLabelDefault)
        checkBoxWidget.label = label
        checkBoxWidget.drawableEnd = R.drawable.checkboxDrawableEnd
        checkBoxWidget.onClickDrawableEnd = { onDrawableEndClick(it) }
        widgets.add(checkBoxWidget)
        this.widgets.value = widgets
    }
    private fun onEditChanged(t: Any?) {
        validateInput()
    }

    private fun removeObservers(){
        // Only ZallaLinEditWidget and CheckBoxWidget hold observers; other widget types are
        // ignored.
        widgets.value?.onEach { widget ->
            when(widget){
                is ZallaLinEditWidget ->{
                    widget.zallaLinName.removeObserver(wname)}
                is CheckBoxWidget ->{
                    widget.isChecked.removeObserver(check)
                }
                    }
            }
    }
    private fun logChecked(b:Boolean){
        ShopLogger.instance.logDebug("ischecked $b")
    }

    /**
     * Registers the workplace remotely; called only from save when the checkbox is ticked.
     */
    private fun addZallaLin() {
        var workplaceName: String? = null
        var reason: String? = null
        widgets.value?.firstOrNull {
            it is ZallaLinEditWidget
        }?.let {
            it as ZallaLinEditWidget
            workplaceName = it.zallaLinName.value
            reason=it.reason
        }
        // Requires both a name and a current location; if either is missing,
        // IllegalArgumentException is thrown instead of starting a request.
        workplaceName?.takeIf { currentLat!=null && currentLng!=null }?.run {
            // Coordinates are sent as strings, for example 35.6 becomes "35.6".
            val requestLat = currentLat.toString()
            val requestLng = currentLng.toString()
            val requestValues = AddZallaLin.RequestValues(
                this, requestLat, requestLng,reason )
            viewModelScope.launch {
                useCaseHandler.execute(addZallaLin,requestValues,object :UseCase.UseCaseCallback<AddZallaLin.ResponseValue>{
                    override fun onSuccess(response: AddZallaLin.ResponseValue?) {
                        if (response != null) {
                            val temp = TEMP_WORKPLACE().apply {
                                this.TEMP_WORKPLACE_ID=response.id

                                // Uses values captured before the request, so a location update
                                // in between does not change the saved coordinates.
                                this.TEMP_WORKPLACE_NAME=workplaceName
                                this.TEMP_WORKPLACE_LAT=requestLat
                                this.TEMP_WORKPLACE_LNG=requestLng
                                this.TEMP_WORKPLACE_REASON=reason

                            }
                            // The saved record carries the server id from the response; a null
                            // response emits nothing.
                            saveEvent.value=temp
                        }
                    }

                    override fun onError(message: String) {
                        toastMsg.value=message
                    }
                })
            }
        } ?: throw IllegalArgumentException()

    }

    // Valid when a name is entered, a reason is given or not required, and the origin location is known
    private fun validateInput() {
        ShopLogger.instance.logDebug("check valid!")
        widgets.value?.onEach {
            when (it) {
                is ZallaLinEditWidget -> {
                    // Only an edit widget updates isValid; an empty or null name always gives
                    // false regardless of reason and location.
                    validateLiveData.value = if (!TextUtils.isEmpty(it.zallaLinName.value)) {
                        (ClientConfig.attWriteReasonDetailedSettings?.punchInOutFromTemporaryWorkplace?.let { detail ->
                            !WriteReasonChecks.isReasonDetailValid(detail)
                        } == true || !TextUtils.isEmpty(it.reason)) && originLng != null && originLat != null
                    } else {
                        false
                    }
                }
            }
        }
        // On every call after the first, the location is treated as fixed.
        if (!isFirstValidation) {
            if (locationFixed == false) {
                locationFixed = true
            }
        }
        isFirstValidation=false
    }

    /**
     * Asks for a real-time GPS position and publishes it as a WorkplaceLegacy; it does not touch
     * the origin or current location.
     */
    fun loadGps(){
            viewModelScope.launch {
            // mutableFourth is set to Event(true) before the request and back to Event(false) on
            // both success and error.
            mutableFourth.value = Event(true)
            val result =
                gpsRealTimeLocation.invoke(GetGpsRealTimeLocation.GpsRealTimeLocationParams())
            when (result) {
                is ApiResult.Success -> {
                    mutableFourth.value = Event(false)
                    // The result data is cast to IOGpsLocation; on error nothing is published.
                    workplaceData.value = WorkplaceLegacy().apply {
                        WORKPLACE_LAT =
                            (result.data as IOGpsLocation).latitude
                        WORKPLACE_LNG =
                            (result.data as IOGpsLocation).longitude


                    }
                }
                is ApiResult.Error -> {
                    mutableFourth.value = Event(false)
                }
            }
        }

    }

    /**
     * Accepts a new location unless it lies 500 m or more from the origin; with no origin yet, the
     * point is always accepted and becomes the origin.
     */
    fun checkDistance(lat:Double,lng:Double) {
        val distance = FloatArray(1)
        if (originLat!=null && originLng!=null){
            // distance[0] receives the distance in metres, for example 620 for a point 620 m away,
            // which takes the rejection branch.
            Location.distanceBetween(originLat!!, originLng!!, lat, lng, distance)
            // Moved 500 m or more from the first location: report it instead of updating
            if (distance[0] >= 500) {
                // Reports the last accepted location, not the rejected one; currentLat is non-null
                // here because the origin is set.
                trackData.value = TraceData().apply {
                    WORKPLACE_LAT = currentLat!!
                    WORKPLACE_LNG = currentLng!!
                }
                // The view receives the 500 m threshold, and the current location, loadingSuccess
                // and locationFixed stay unchanged.
                distanceEvent.value = 500
                return
            }
        }
        updateLocation(lat, lng)
        loadingSuccess.value = true
        locationFixed = true

    }

    /**
     * Does nothing when no checkbox widget exists; otherwise the checkbox decides between remote
     * registration and a local save.
     */
    fun save() {
            // Uses lastOrNull while addZallaLin uses firstOrNull; these agree only because
            // buildWidgets adds a single edit widget.
            val wname = widgets.value?.lastOrNull {
                it is ZallaLinEditWidget
            }?.let {
                it as ZallaLinEditWidget
            }?.zallaLinName?.value
            val reason= widgets.value?.lastOrNull {
                it is ZallaLinEditWidget
            }?.let {
                it as ZallaLinEditWidget
            }?.reason

            val widget =
                widgets.value?.lastOrNull {
                    it is CheckBoxWidget
                }


            if (widget != null) {
                // Expects the checkbox LiveData to hold a value.
                if ((widget as CheckBoxWidget).isChecked.value!!) {
                    addZallaLin()
                } else {
                    // The local save has no id, and the coordinates come from the latest accepted
                    // location.
                    saveEvent.value = TEMP_WORKPLACE().apply {
                        this.TEMP_WORKPLACE_NAME = wname
                        this.TEMP_WORKPLACE_LAT = currentLat.toString()
                        this.TEMP_WORKPLACE_LNG = currentLng.toString()
                        this.TEMP_WORKPLACE_REASON=reason
                    }

                }
            }

    }
    /**
     * Always replaces the current location, but sets each origin coordinate only while it is still
     * null.
     */
    fun updateLocation(lat:Double,lng:Double){
        currentLat=lat
        currentLng=lng

        // Computed before the origin is filled, so validation runs only on the call that first
        // sets the origin, which is when the location condition can change.
        val firsttime=!(originLat!=null && originLng!=null)

        if (originLat == null) {
                originLat = lat
            }
        if (originLng == null) {
                originLng = lng
            }
        if (firsttime)
        validateInput()
    }


    override fun restoreState(savedInstanceState: Bundle?) {
        // A missing bundle or key falls back to PUNCHIN, which shares the else branch with any
        // mode not listed.
        when ((savedInstanceState?.getSerializable("EXTRA_KEY_AUTH_MODE") ?: AUTH_MODE.PUNCHIN) as AUTH_MODE) {
            AUTH_MODE.PUNCHOUT -> authModeTitle.value =
                wrappedContext.getString(R.string.titlePunchOut)
            AUTH_MODE.ARRIVE, AUTH_MODE.RETURN -> authModeTitle.value =
                wrappedContext.getString(R.string.titleArriveReturn)
            AUTH_MODE.ATTENDANCE_MODIFICATION -> authModeTitle.value =
                wrappedContext.getString(R.string.titleAttendanceModification)
            else -> authModeTitle.value =
                wrappedContext.getString(R.string.titlePunchIn)

        }
        // Widgets are built after the title, so each restoreState call publishes a new widget
        // list.
        buildWidgets()
    }

    override fun onResult(item: Any) {

    }
    override fun onCleared() {
        super.onCleared()
        // Needed because buildWidgets used observeForever; without this, the widget LiveData would
        // keep referencing this ViewModel's observers.
        removeObservers()
    }

    fun toggleEditMode() {
        // editMode starts false, so the first call sets true and emits true to buttonEnableLive,
        // the next call false.
        editMode.value=!editModeLive.value!!
        buttonEnableEvent.value=editModeLive.value
    }


}
