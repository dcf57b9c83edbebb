/*
 * Abstract data-binding holder for a layout with two matching groups of views, one for a start and
 * one for an end. Each group has a calendar, a label, a layout, hour and minute number pickers,
 * and time and date texts, plus its own background view. The constructor only stores the views it
 * is handed once ViewDataBinding is set up. No setter or binding logic is declared here, and the
 * view model reference in mFragment is a public mutable field.
 */
package app.binding;

import android.view.View;

public abstract class DateTimeRangeBinding extends androidx.databinding.ViewDataBinding {

    public final android.view.View backgroundView;
    public final me.obteno.io.architecture.common.view.IOCalendarView startCalendar;
    public final me.obteno.io.custom.view.IOTextView startLabel;
    public final android.widget.LinearLayout startLayout;
    public final me.obteno.io.architecture.common.view.IONumberPicker startHourPicker;
    public final me.obteno.io.architecture.common.view.IONumberPicker startMinutePicker;
    public final me.obteno.io.custom.view.IOTextView startTimeText;
    public final me.obteno.io.custom.view.IOTextView startDateText;
    /**
     * This is the only non-final field; it is null until assigned, because the constructor takes
     * no view model.
     */
    public me.obteno.io.architecture.common.fragment.PeriodSelectViewModel mFragment;
    public final android.view.View endBackground;
    public final me.obteno.io.architecture.common.view.IOCalendarView endCalendar;
    public final me.obteno.io.custom.view.IOTextView endLabel;
    public final android.widget.LinearLayout endLayout;
    public final me.obteno.io.architecture.common.view.IONumberPicker endHourPicker;
    public final me.obteno.io.architecture.common.view.IONumberPicker endMinutePicker;
    public final me.obteno.io.custom.view.IOTextView endTimeText;
    public final me.obteno.io.custom.view.IOTextView endDateText;

    /**
     * The view arguments come in start-then-end order and must be passed in exactly this sequence,
     * because several neighbours share a type (two pickers and two texts per side), so a swap
     * would still compile yet wire the wrong view.
     */
    public DateTimeRangeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View backgroundView
        , me.obteno.io.architecture.common.view.IOCalendarView startCalendar
        , me.obteno.io.custom.view.IOTextView startLabel
        , android.widget.LinearLayout startLayout
        , me.obteno.io.architecture.common.view.IONumberPicker startHourPicker
        , me.obteno.io.architecture.common.view.IONumberPicker startMinutePicker
        , me.obteno.io.custom.view.IOTextView startTimeText
        , me.obteno.io.custom.view.IOTextView startDateText
        , android.view.View endBackground
        , me.obteno.io.architecture.common.view.IOCalendarView endCalendar
        , me.obteno.io.custom.view.IOTextView endLabel
        , android.widget.LinearLayout endLayout
        , me.obteno.io.architecture.common.view.IONumberPicker endHourPicker
        , me.obteno.io.architecture.common.view.IONumberPicker endMinutePicker
        , me.obteno.io.custom.view.IOTextView endTimeText
        , me.obteno.io.custom.view.IOTextView endDateText
    ) {
        // The ViewDataBinding superclass must be built first; _localFieldCount tells it how many
        // observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.startCalendar = startCalendar;
        this.startLabel = startLabel;
        this.startLayout = startLayout;
        this.startHourPicker = startHourPicker;
        this.startMinutePicker = startMinutePicker;
        this.startTimeText = startTimeText;
        this.startDateText = startDateText;
        this.endBackground = endBackground;
        this.endCalendar = endCalendar;
        this.endLabel = endLabel;
        this.endLayout = endLayout;
        this.endHourPicker = endHourPicker;
        this.endMinutePicker = endMinutePicker;
        this.endTimeText = endTimeText;
        this.endDateText = endDateText;
    }
}
