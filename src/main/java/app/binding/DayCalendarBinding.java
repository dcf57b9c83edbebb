/*
 * Abstract binding for the item_day_calendar layout. It holds eight views and two bindable
 * variables, which a concrete subclass sets through setVm and setListener. Callers get an instance
 * from the static inflate methods, which inflate the layout and cast the resulting binding to this
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.view.IODayCalendarView;
import me.obteno.io.custom.view.IOTextView;

public abstract class DayCalendarBinding extends ViewDataBinding {
    @NonNull
    public final View bottomLine;

    @NonNull
    public final IOTextView dayText;

    @NonNull
    public final ImageView dayIcon;

    @NonNull
    public final View todayMarker;

    @NonNull
    public final View selectedMarker;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final View dayBackground;

    @NonNull
    public final Guideline centerGuideline;

    /**
     * Holds a ResultListener. The DayItem is kept in mListener, and setVm and setListener take
     * these same two types.
     */
    @Bindable
    public ResultListener mVm;

    @Bindable
    public IODayCalendarView.DayItem mListener;

    /**
     * The constructor only stores the views it is given. bottomLine, todayMarker, selectedMarker
     * and dayBackground all share the View type, so swapped arguments would still compile.
     */
    public DayCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomLine, IOTextView dayText, ImageView dayIcon, View todayMarker, View selectedMarker, CardView cardView, View dayBackground, Guideline centerGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.dayText = dayText;
        this.dayIcon = dayIcon;
        this.todayMarker = todayMarker;
        this.selectedMarker = selectedMarker;
        this.cardView = cardView;
        this.dayBackground = dayBackground;
        this.centerGuideline = centerGuideline;
    }

    @NonNull
    public static DayCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        // The default component is fetched but not used, and this overload passes a null component
        // on.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static DayCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding created for item_day_calendar is not a
        // DayCalendarBinding.
        return (DayCalendarBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.item_day_calendar, root, attachToRoot, component);
    }

    public abstract void setVm(@Nullable ResultListener vm);

    public abstract void setListener(@Nullable IODayCalendarView.DayItem listener);
}
