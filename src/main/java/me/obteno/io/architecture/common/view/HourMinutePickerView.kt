/*
 * Shows two number pickers, for hours and for minutes, from an inflated layout. setValues fills
 * each picker from an integer array, by default 0–23 and 0–59. Each picker's value is a position
 * in its array, not the number shown. setCurrentHour, setCurrentMinute and the change listener all
 * work with these positions.
 */
package me.obteno.io.architecture.common.view

import android.content.Context
import android.os.Build
import android.text.InputType
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.ResourceIds2
import me.obteno.io.cps.R.id as ViewIds
import me.obteno.io.cps.R

/**
 * @property hour [IONumberPicker] UI Component for time hour.
 * @property minute [IONumberPicker] UI Component for time minutes.
 */
class HourMinutePickerView : ConstraintLayout {

    /**
     * Lazy, so the lookup runs on first use inside setValues, after the layout has been inflated
     * into this view.
     */
    private val hour: IONumberPicker by lazy {
        findViewById(ViewIds.hourPicker)
    }

    private val minute: IONumberPicker by lazy {
        findViewById(ViewIds.minutePicker)
    }

    constructor(context: Context): super(context) {
        initView(context)
    }

    internal constructor(
            context: Context,
            hourArray: Array<Int>,
            minuteArray: Array<Int>
    ) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.hourMinutePicker, this)
        setValues(hourArray, minuteArray)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.hourMinutePicker, this)
        setValues()
    }

    /**
     * Each picker ranges over 0..size-1 and displays the array entry at that position. For
     * example, minutesArray [0, 15, 30, 45] gives maxValue 3, and value 2 shows "30". With the
     * default arrays, position and shown number are equal.
     */
    fun setValues(hoursArray: Array<Int> = Array(24) {it}, minutesArray: Array<Int> = Array(60) {it}) {
        hour.apply {
            minValue = 0
            maxValue = hoursArray.size - 1
            displayedValues = hoursArray.map {
                String.format("%d", it)
            }.toTypedArray()

            // selectionDividerHeight exists only from API 29 (Q), hence the version check; older
            // devices keep the default divider.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                selectionDividerHeight = 0
            }

            setInputType(InputType.TYPE_CLASS_NUMBER)
        }

        minute.apply {
            minValue = 0
            maxValue = minutesArray.size - 1
            displayedValues = minutesArray.map {
                String.format("%d", it)
            }.toTypedArray()

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                selectionDividerHeight = 0
            }
            setInputType(InputType.TYPE_CLASS_NUMBER)
        }
    }

    /**
     * newHour is a position in the hours array, not a displayed hour.
     */
    fun setCurrentHour(newHour: Int) {
        hour.value = newHour
    }

    fun setCurrentMinute(newMinute: Int) {
        minute.value = newMinute
    }

    /**
     * Each callback pairs the changed picker's new position with the other picker's current
     * position, so the listener always gets the full (hour, minute) pair. Calling this again
     * replaces both earlier callbacks.
     */
    fun setValueChangeListener(listener: (Int, Int) -> Unit) {
        hour.setOnValueChangedListener { _, _, newHour ->
            listener(newHour, minute.value)
        }

        minute.setOnValueChangedListener { _, _, newMinute ->
            listener(hour.value, newMinute)
        }
    }

}
