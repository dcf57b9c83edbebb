/*
 * Builds the widget list and numbered map markers for a workplace-picker screen and hands them,
 * with click and selection events, to observers through LiveData. restoreState reads the Wi-Fi
 * list, the temporary-workplace list and the auth mode from a Bundle, then calls buildContent.
 * buildContent chooses the title and button text by mode and adds the entries in this order:
 * registered workplaces, temporary workplaces, the add button, and the no-workplace entry. Each
 * private source has a public LiveData field that points to the same object, so every value set
 * here reaches observers of the public field. onResult turns a tapped widget into a selection or
 * add-workplace event.
 */
package me.obteno.io.architecture.zallalin.main

import app.callbacks.ResultListener
import design.R
import feature.R as FeatureR
import app.text.StyledTextBuilder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.common.ButtonWidget
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.common.NoWorkplaceWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.zallalin.ZallaLinWidget
import me.obteno.io.architecture.widget.zallalin.WorkplaceWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.WifiData
import util.Analysis
import util.Analysis.GPSError.SubAction

@HiltViewModel
class ZallaLinViewModel2 @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {
    val titleSource: MutableLiveData<String>
    private val toggleSource: SingleLiveEvent<Boolean>
    private val widgetsSource: MutableLiveData<ArrayList<Widget>>
    private val enabledSource: MutableLiveData<Boolean>
    private val markersSource: SingleLiveEvent<ArrayList<TraceData>>
    private val selectedWorkplaceSource: SingleLiveEvent<Any>
    private val addWorkplaceClickSource: SingleLiveEvent<Unit>
    private val workplaceSource: SingleLiveEvent<Any>
    private val noWorkplaceClickSource: SingleLiveEvent<Unit>
    val toggle: LiveData<Boolean>
    val enabled: LiveData<Boolean>
    val widgets: LiveData<ArrayList<Widget>>
    /** The row to redraw (a negative value redraws the list). */
    val countLiveData: LiveData<Int> = MutableLiveData<Int>()
    /**
     * Set only by restoreState: it is reset to PUNCHIN each time and replaced only when the bundle
     * holds a mode. buildContent reads its own parameter and never writes this field.
     */
    var authMode = AUTH_MODE.PUNCHIN
        private set
    val addWorkplaceClick: LiveData<Unit>
    val workplaces: LiveData<Any>
    val selectedWorkplace: LiveData<Any>
    val markers: LiveData<ArrayList<TraceData>>
    val noWorkplaceClick: LiveData<Unit>

    /**
     * Each public field gets the same instance as its source. widgets starts as an empty list and
     * enabled starts as false; toggleEnabled relies on that starting value because it reads
     * enabled with !!.
     */
    init {
        titleSource = MutableLiveData<String>()
        val widgetsSourceInit = MutableLiveData<ArrayList<Widget>>()
        widgetsSource = widgetsSourceInit
        widgets = widgetsSourceInit
        workplaceSource = SingleLiveEvent<Any>()
        workplaces = workplaceSource
        toggleSource = SingleLiveEvent<Boolean>()
        toggle = toggleSource
        val enabledSourceInit = MutableLiveData<Boolean>()
        enabledSource = enabledSourceInit
        enabled = enabledSourceInit
        markersSource = SingleLiveEvent<ArrayList<TraceData>>()
        markers = markersSource
        selectedWorkplaceSource = SingleLiveEvent<Any>()
        selectedWorkplace = selectedWorkplaceSource
        addWorkplaceClickSource = SingleLiveEvent<Unit>()
        addWorkplaceClick = addWorkplaceClickSource
        noWorkplaceClickSource = SingleLiveEvent<Unit>()
        noWorkplaceClick = noWorkplaceClickSource
        widgetsSourceInit.value = ArrayList<Widget>()
        enabledSourceInit.value = false
    }

    /**
     * Everything is built into local lists and published only at the end, so observers never see a
     * half-built screen. It assigns .value, so it must run on the main thread.
     */
    fun buildContent(authMode: AUTH_MODE, wifiInfos: ArrayList<WifiData>?, tempWorkplaces: ArrayList<TEMP_WORKPLACE>?) {
        val title: String
        val buttonTitle: String
        // ARRIVE and RETURN share one text pair. PUNCHIN, and any mode not listed here, gets the
        // default texts.
        when (authMode) {
            AUTH_MODE.PUNCHOUT -> {
                title = context.getString(R.string.punch_out_title)
                buttonTitle = context.getString(R.string.punch_out_button)
            }

            AUTH_MODE.ARRIVE, AUTH_MODE.RETURN -> {
                title = context.getString(R.string.arrive_title)
                buttonTitle = context.getString(R.string.arrive_button)
            }

            AUTH_MODE.ATTENDANCE_MODIFICATION -> {
                title = context.getString(R.string.attendance_modification_title)
                buttonTitle = context.getString(R.string.attendance_modification_button)
            }

            else -> {
                title = context.getString(R.string.default_title)
                buttonTitle = context.getString(R.string.default_button)
            }
        }

        titleSource.value = title

        val markers = ArrayList<TraceData>()
        val widgets = ArrayList<Widget>()
        // Numbering continues from the registered workplaces into the temporary ones
        var positionCount = 1

        // A null or empty Wi-Fi list skips this whole section, header included. The
        // temporary-workplace header below is always added.
        if (wifiInfos != null && !wifiInfos.isEmpty()) {
            val item = TextWidget()
            val welcomeText = StyledTextBuilder(context, context.getString(R.string.workplace_list_header))
            welcomeText.setTextSizeSp(14)
            welcomeText.setColorAll(R.color.header_text)
            item.text = welcomeText
            item.margin = arrayOf(0, 10, 20, 10)
            widgets.add(item)

            val iterator = wifiInfos.iterator()

            while (iterator.hasNext()) {
                val next = iterator.next()
                val inflateId = FeatureR.layout.marker_workplace
                // A fresh marker view is inflated for each entry, with no parent. It is kept in
                // TraceData.marker so the map can draw it, and its number label is set just below.
                val v = LayoutInflater.from(this.context).inflate(inflateId, null)

                widgets.add(
                    WorkplaceWidget(
                        positionCount,
                        next
                    )
                )

                // Coordinates are copied from the Wi-Fi entry. isDrag false marks the marker as
                // not draggable on the map.
                val traceData = TraceData()
                traceData.WORKPLACE_LAT = next.WORKPLACE_LAT
                traceData.WORKPLACE_LNG = next.WORKPLACE_LNG
                val textMarker = v.findViewById<TextView>(FeatureR.id.marker_number)
                textMarker.text = positionCount.toString()
                traceData.marker = v
                traceData.isDrag = false
                markers.add(traceData)
                positionCount++
            }
        }

        val other = TextWidget()
        val wifiText = StyledTextBuilder(context, context.getString(R.string.temp_workplace_list_header))
        wifiText.setTextSizeSp(14)
        wifiText.setColorAll(R.color.header_text)
        other.text = wifiText
        other.margin = arrayOf(0, 10, 20, 10)
        widgets.add(other)

        // A null list leaves only the header in this section. Numbering continues from wherever
        // the Wi-Fi loop stopped.
        if (tempWorkplaces != null) {
            val iterator = tempWorkplaces.iterator()
            while (iterator.hasNext()) {
                val workplace = iterator.next()
                val inflateId = FeatureR.layout.marker_temp_workplace
                val v = LayoutInflater.from(this.context).inflate(inflateId, null)
                widgets.add(ZallaLinWidget(positionCount, workplace))

                val markerData = TraceData()
                val lat = workplace.TEMP_WORKPLACE_LAT
                if (lat != null) {
                    markerData.WORKPLACE_LAT = lat.toDouble()
                }

                val lng = workplace.TEMP_WORKPLACE_LNG
                if (lng != null) {
                    markerData.WORKPLACE_LNG = lng.toDouble()
                }

                val radius = workplace.TEMP_WORKPLACE_RADIUS
                if (radius != null) {
                    markerData.radius = radius.toDouble()
                }

                val textMarker = v.findViewById<TextView>(FeatureR.id.marker_number)
                textMarker.text = positionCount.toString()
                markerData.marker = v
                markerData.isDrag = false
                markers.add(markerData)
                positionCount++
            }
        }

        val btnAddWorkplace = ButtonWidget()
        btnAddWorkplace.startIcon = R.drawable.ic_add_workplace
        val addText = StyledTextBuilder(context, buttonTitle)
        addText.setTextSizeSp(14)
        addText.setColorAll(R.color.button_text)
        btnAddWorkplace.text = addText
        btnAddWorkplace.buttonRadius = 12
        btnAddWorkplace.buttonBackgroundColor = R.color.button_background
        btnAddWorkplace.buttonPadding = arrayOf(16, 12, 16, 12)
        btnAddWorkplace.marginTop = 6
        // This click handler and onResult with a ButtonWidget both emit the same add-workplace
        // event.
        btnAddWorkplace.onClickWidget = { onAddWorkplace() }
        widgets.add(btnAddWorkplace)

        // The no-workplace option is not offered when modifying attendance
        if (authMode != AUTH_MODE.ATTENDANCE_MODIFICATION) {
            // The divider and the no-workplace entry always come as a pair, placed after the add
            // button.
            val divider = DividerWidget()
            divider.marginTop = 40
            divider.color = R.color.button_background
            widgets.add(divider)

            val noWorkplaceWidget = NoWorkplaceWidget()
            noWorkplaceWidget.marginTop = 24
            noWorkplaceWidget.marginBottom = 28
            noWorkplaceWidget.onClickWidget = { onNoWorkplaceClick() }
            widgets.add(noWorkplaceWidget)
        }

        // Both lists are replaced whole. Widgets are published before markers, so widget observers
        // get the new list first.
        widgetsSource.value = widgets
        markersSource.value = markers
    }

    /**
     * Both workplace widget types publish their item as the selected workplace. Any ButtonWidget
     * emits the add event, and other types are ignored.
     */
    override fun onResult(widget: Any) {
        if (widget is ZallaLinWidget) {
            selectedWorkplaceSource.value = widget.item
        } else if (widget is WorkplaceWidget) {
            selectedWorkplaceSource.value = widget.item
        } else if (widget is ButtonWidget) {
            addWorkplaceClickSource.value = Unit
        }
    }

    /**
     * A missing Wi-Fi key gives an empty list, but a missing temp key gives null. A null bundle
     * still builds the screen, in PUNCHIN mode with neither workplace list shown.
     */
    override fun restoreState(bundle: Bundle?) {
        val wifiInfos = ArrayList<WifiData>()

        authMode = AUTH_MODE.PUNCHIN

        bundle?.getSerializable("EXTRA_KEY_WIFI_LIST")?.let {
            // The casts are unchecked. A value of another type stored under one of these keys
            // throws ClassCastException, either here or later when its elements are read.
            val inputList = it as ArrayList<WifiData>
            wifiInfos.addAll(inputList)
        }

        val tempWorkplaces = bundle?.getSerializable("EXTRA_KEY_TEMP_WORKPLACE_LIST")?.let { it as ArrayList<TEMP_WORKPLACE> }

        bundle?.getSerializable("EXTRA_KEY_AUTH_MODE")?.let { serializable ->
            authMode = serializable as AUTH_MODE
        }

        this.buildContent(authMode, wifiInfos, tempWorkplaces)
    }

    /**
     * Flips enabled and emits the new value once through toggle. For example, false becomes true,
     * and both enabled and toggle get true.
     */
    fun toggleEnabled() {
        val isEnabled = !enabled.value!!
        enabledSource.setValue(isEnabled)
        toggleSource.value = isEnabled
    }

    private fun onNoWorkplaceClick() {
        Analysis.GpsErrorTracker.log(SubAction.Tap_NoWorkplaceTemp)
        noWorkplaceClickSource.clear()
    }

    private fun onAddWorkplace() {
        addWorkplaceClickSource.value = Unit
    }








    /**
     * Read-only view of titleSource. It holds nothing until buildContent has run.
     */
    val title: LiveData<String>
        get() {
            return titleSource
        }


}
