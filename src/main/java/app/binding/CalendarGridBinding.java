/*
 * Gives access to the views of one calendar day cell, which is a card with the day text plus today
 * and selection markers, along with the day item and result handler it displays. Instances come
 * from the static inflate methods, which inflate the calendar_grid_day layout through
 * ViewDataBinding.inflateInternal. The abstract setters are left to a concrete subclass that
 * carries the binding logic.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.view.IOCalendarGridView;
import me.obteno.io.custom.view.IOTextView;

public abstract class CalendarGridBinding extends ViewDataBinding {
    public final CardView cardView;
    public final IOTextView dayText;
    public final View selectionMarker;
    public final View todayMarker;
    public ResultListener handler;
    public IOCalendarGridView.DayItem dayItem;

    public CalendarGridBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, IOTextView dayText, View todayMarker, View selectionMarker) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.dayText = dayText;
        this.todayMarker = todayMarker;
        this.selectionMarker = selectionMarker;
    }

    /**
     * Passes a null binding component to the four-argument overload. attachToParent follows the
     * usual LayoutInflater rule of adding the inflated root to viewGroup.
     */
    public static CalendarGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, (Object) null);
    }

    public abstract void setHandler(ResultListener resultListener);

    public abstract void setDayItem(IOCalendarGridView.DayItem dayItem);

    public static CalendarGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (CalendarGridBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.calendar_grid_day, viewGroup, attachToParent, bindingComponent);
    }
}
