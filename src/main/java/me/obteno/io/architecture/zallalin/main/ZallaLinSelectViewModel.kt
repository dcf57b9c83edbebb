/*
 * Turns extras holding registered Wi-Fi workplaces, temporary workplaces and an AUTH_MODE value
 * into a widget list and map traces for choosing a workplace. loadExtras unpacks the extras and
 * hands them to bindData, which picks the title and add-button labels by mode. bindData then
 * builds a header and a numbered WorkplaceWidget per registered workplace, a header and a numbered
 * ZallaLinWidget per temporary one, and a final add button, collecting one TraceData marker per
 * item. Clicks come in through getItem or the button's own handler and go out on widgetClickEvent
 * or buttonEvent; toggleExpanded flips the expanded flag.
 */
package me.obteno.io.architecture.zallalin.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import listener.ItemClickListener
import javax.inject.Inject
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.widget.common.ButtonWidget
import me.obteno.io.architecture.widget.common.TextWidget
import me.obteno.io.architecture.widget.zallalin.ZallaLinWidget
import me.obteno.io.architecture.widget.zallalin.WorkplaceWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.WifiData
import style.StyledText

@HiltViewModel
class ZallaLinSelectViewModel @Inject constructor(
    @ApplicationContext context: Context
): KotlinBaseViewModel(context), ItemClickListener {
    // region  ---------------------------------   fields   --------------------------------
    private val widgetsData = MutableLiveData<ArrayList<Widget>>()
    val widgets: LiveData<ArrayList<Widget>> get() = widgetsData

    val indexEvent = SingleLiveEvent<Int>()
    val index: LiveData<Int> get() = indexEvent

    val toggleEvent = SingleLiveEvent<Boolean>()
    val toggle: LiveData<Boolean> get() = toggleEvent

    /**
     * toggleExpanded reads expanded.value with !! and throws when it is null, so init passes false
     * to this before any toggle.
     */
    val expandedData = MutableLiveData<Boolean>()
    val expanded: LiveData<Boolean> get() = expandedData

    /**
     * bindData passes it one TraceData per registered or temporary workplace, with no entries for
     * headers or the add button.
     */
    val tracesEvent = SingleLiveEvent<ArrayList<TraceData>>()
    val traces: LiveData<ArrayList<TraceData>> get() = tracesEvent

    // Field - widget - 클릭 [매개변수 타입은 고정 위젯이 받을 객체 타입으로, 위젯마다 다름]
    private val widgetClickEvent = SingleLiveEvent<Any>()
    val widgetClick: LiveData<Any> get() = widgetClickEvent

    // Field - 버튼 클릭
    private val buttonEvent = SingleLiveEvent<Unit>()
    val buttonClick: LiveData<Unit> get() = buttonEvent

    // Field - 제목
    private val titleData = MutableLiveData<String>()
    val title: LiveData<String> get() = titleData
    // endregion -------------------------------------------------------------------------

    // region  ----------------------------  constructor   ----------------------------
    init {
        widgetsData.o(ArrayList<Widget>())
        expandedData.o(false)
    }
    // endregion ------------------------------------------------------------------------

    // region ---------------------- method_ 클릭  (widget, button)  ---------------------------------
    override fun getItem(widget: Any) {
        // Both item widget types emit their item on widgetClickEvent, so observers tell the
        // payloads apart by type. A ButtonWidget emits buttonEvent instead, and any other object
        // is ignored.
        if (widget is ZallaLinWidget)
            widgetClickEvent.o(widget.item)
        else if (widget is WorkplaceWidget)
            widgetClickEvent.o(widget.item)
        else if (widget is ButtonWidget)
            buttonEvent.o(Unit)
    }
    // endregion ----------------------------------------------------------------------------

    // region  ----------------------------  method_데이터 바인딩(ML-쓰기)   ----------------------------
    override fun loadExtras(extras: Bundle?) {
        // Starts empty, so a missing Wi-Fi extra reaches bindData as an empty list, which it
        // treats like no registered workplaces.
        val wifiList = ArrayList<WifiData>()
        var zallaLinList : ArrayList<TEMP_WORKPLACE>? = null
        // Stays PUNCHIN when extras is null or holds no mode entry.
        var authMode = G.AUTH_MODE.PUNCHIN

        extras?.let { ext ->
            ext.getSerializable("EXTRA_KEY_WIFI_LIST")?.let {
                wifiList.addAll(it as ArrayList<WifiData>)
            }
            zallaLinList = ext.getSerializable("EXTRA_KEY_TEMP_WORKPLACE_LIST") as ArrayList<TEMP_WORKPLACE>?
            authMode = ext.getSerializable("EXTRA_KEY_AUTH_MODE") as G.AUTH_MODE?
                ?: G.AUTH_MODE.PUNCHIN
        }

        bindData(authMode, wifiList, zallaLinList)
    }

    // Additional Code - 위젯 빌드
    fun bindData(authMode: G.AUTH_MODE, wifiList: ArrayList<WifiData>?, zallaLinList: ArrayList<TEMP_WORKPLACE>?){
        var center_label = ""
        var add_button_label = ""

        // PUNCHOUT and RETURN get their own title and add-button labels; PUNCHIN and any other
        // mode use the attendance labels.
        when(authMode){
            G.AUTH_MODE.PUNCHOUT -> {
                center_label = context.getString(R.string.msg_choose_quitting_workplace)
                add_button_label = context.getString(R.string.quit_new_workplace)
            }
            G.AUTH_MODE.RETURN -> {
                center_label = context.getString(R.string.msg_select_workplace)
                add_button_label = context.getString(R.string.work_new_workplace)
            }
            else -> {
                center_label = context.getString(R.string.msg_choose_attendance_workplace)
                add_button_label = context.getString(R.string.attend_new_workplace)
            }
        }

        titleData.o(center_label)

        var traceList = ArrayList<TraceData>()

        val widgets = ArrayList<Widget>()
        // seq keeps counting across both lists: with two registered and one temporary workplace,
        // the widgets and pins are numbered 1, 2 and 3.
        var seq = 1

        // Widget - 실제 등록된 일터 존재
        if(wifiList != null && wifiList.isNotEmpty()){

            // Header
            TextWidget().apply {
                text = StyledText(context, context.getString(R.string.workplace)).apply {
                    fontSize(14)
                    color(R.color.basic_main_gray)
                }
                margin = arrayOf(0, 10, 20, 10)
                widgets.add(this)
            }

            for(item in wifiList){
                // A new marker view is inflated with no parent for each item; registered
                // workplaces get the blue pin, and temporary ones get the gray pin below.
                val markerCustomView = LayoutInflater.from(context).inflate(R.layout.icon_map_pin2_blue, null)

                // 1. Add item widget(workplace)
                WorkplaceWidget(seq, item).also {
                    widgets.add(it)
                }

                TraceData().let { trace ->
                    trace.WORKPLACE_LAT = item.WORKPLACE_LAT
                    trace.WORKPLACE_LNG = item.WORKPLACE_LNG

                    // The pin's number matches the seq given to this item's widget, which ties a
                    // list row to its map marker.
                    markerCustomView.findViewById<TextView>(R.id.number).text = seq.toString()

                    trace.marker = markerCustomView
                    trace.isDrag = false

                    traceList.add(trace)
                }
                seq++
            }
        }

        // Header
        widgets.add(
            TextWidget().apply {
            // Unlike the registered-workplace header, which needs a non-empty wifiList, this
            // header is always added, even when zallaLinList is null or empty.
            text = StyledText(context, context.getString(R.string.temp_workplace)).apply {
                fontSize(14)
                color(R.color.basic_main_gray)
            }
            margin = arrayOf(0, 10, 20, 10)
        })


        // Widget - 임시 등록된 일터 존재
        zallaLinList?.let { tempList ->
            for(item in tempList) {
                val markerCustomView = LayoutInflater.from(context).inflate(R.layout.icon_map_pin2_gray, null)

                // 1. Add item widget(temp-workplace)
                ZallaLinWidget(seq, item).also {
                    widgets.add(it)
                }

                // 2. add traces
                TraceData().let { trace ->
                    item.TEMP_WORKPLACE_LAT?.let {
                        trace.WORKPLACE_LAT = it.toDouble()
                    }

                    item.TEMP_WORKPLACE_LNG?.let {
                        trace.WORKPLACE_LNG = it.toDouble()
                    }

                    item.TEMP_WORKPLACE_RADIUS?.let {
                        trace.radius = it.toDouble()
                    }

                    markerCustomView.findViewById<TextView>(R.id.number).text = seq.toString()

                    trace.marker = markerCustomView
                    trace.isDrag = false

                    traceList.add(trace)
                }
                seq++
            }
        }



        // Widget - 새 일터 추가하기
        widgets.add(
            ButtonWidget().apply { // Button
                startIcon = R.drawable.svg_icon_btn_add_darkgray
                text = StyledText(context, add_button_label).apply {
                    fontSize(14)
                    color(R.color.basic_sub_dark_gray)
                }

                buttonRadius = 15

                buttonBackgroundColor = R.color.basic_line_gray

                buttonPadding = arrayOf(0, 10, 0, 10)

                // Fires the same buttonEvent that getItem fires for a ButtonWidget, so both click
                // paths reach the same observers.
                onClickWidget = {
                    buttonEvent.o(Unit)
                }
            }
        )

        // Data Binding
        widgetsData.o(widgets)
        // Trace positions do not line up with widget positions. With a non-empty wifiList, trace 0
        // pairs with widget 1 after the header, and the temporary traces are offset by two
        // headers.
        tracesEvent.o(traceList)
    }

    // endregion ----------------------------------------------------------------------------



    // region  ----------------------------  method_정의   ---------------------------------

    fun toggleExpanded() {
        (expanded.value!!).not().also {
            // The negated flag goes to both expandedData and toggleEvent, so observers of either
            // one see the new state.
            expandedData.o(it)
            toggleEvent.o(it)
        }
    }
    // endregion ----------------------------------------------------------------------------
}
