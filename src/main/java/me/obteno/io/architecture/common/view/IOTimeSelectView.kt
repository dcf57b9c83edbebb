/*
 * Shows a two-wheel hour and minute picker inflated from view_select_time. The constructor
 * inflates the layout into this view and then fills the wheels with 00–23 and 00–59. Each wheel's
 * value is an index into the array given to setTimeValues. The change listener reports both
 * indexes whenever either wheel moves.
 */
package me.obteno.io.architecture.common.view

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import me.obteno.io.cps.R

public class IOTimeSelectView : ConstraintLayout {
    /**
     * The lookup is lazy, so it resolves only on first use, which comes after inflation in
     * initView.
     */
    private val hour: IONumberPicker by lazy {
        findViewById<IONumberPicker>(R.id.hour)
    }

    private val minute: IONumberPicker by lazy {
        findViewById<IONumberPicker>(R.id.minute)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    public fun initView(context: Context) {
        this.let {
            LayoutInflater.from(context).inflate(R.layout.view_select_time, it).also {
                setTimeValues()
            }
        }
    }

    public fun setTimeValues(
        hours: Array<Int> = Array(24) { it },
        minutes: Array<Int> = Array(60) { it },
    ) {
        hour.apply {
            minValue = 0
            // The picker range is the index range 0..size-1 and displayedValues labels each index.
            // For hours [8, 9, 10] the indexes are 0..2, labelled "08", "09" and "10".
            maxValue = hours.size - 1
            displayedValues = hours.map { String.format("%02d", it) }.toTypedArray()
            // selectionDividerHeight exists only from API 29 (Q), so older devices keep the
            // default divider.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                selectionDividerHeight = 0
            }
        }

        minute.apply {
            minValue = 0
            maxValue = minutes.size - 1
            displayedValues = minutes.map { String.format("%02d", it) }.toTypedArray()
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                selectionDividerHeight = 0
            }
        }
    }

    /**
     * The value is an index into the hours array; only with the default array does it equal the
     * hour.
     */
    public fun setCurrentHour(value: Int) {
        hour.value = value
    }

    public fun setCurrentMinute(value: Int) {
        minute.value = value
    }

    public fun setValueChangeListener(listener: (Int, Int) -> Unit) {
        hour.apply {
            // The lambda parameter hour shadows the property, while minute.value still reads the
            // minute picker.
            setOnValueChangedListener { _, _, hour ->
                listener(hour, minute.value)
            }
        }
        minute.apply {
            // Here the parameter minute shadows the property, and hour.value reads the hour
            // picker.
            setOnValueChangedListener { _, _, minute ->
                listener(hour.value, minute)
            }
        }
    }
}
