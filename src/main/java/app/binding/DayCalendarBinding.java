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

/**
 * Abstract binding for the day calendar item layout; a concrete subclass implements the setters.
 */
public abstract class DayCalendarBinding extends ViewDataBinding {
    @NonNull
    public final View root;

    @NonNull
    public final IOTextView title;

    @NonNull
    public final ImageView arrowLeft;

    @NonNull
    public final View nextLayout;

    @NonNull
    public final View prevLayout;

    @NonNull
    public final CardView card;

    @NonNull
    public final View center;

    @NonNull
    public final Guideline startVertical;

    /**
     * The field names are swapped against their types: mVm holds the ResultListener and mListener
     * holds the DayItem, matching setVm and setListener.
     */
    @Bindable
    public ResultListener mVm;

    @Bindable
    public IODayCalendarView.DayItem mListener;

    public DayCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, View root, IOTextView title, ImageView arrowLeft, View nextLayout, View prevLayout, CardView card, View center, Guideline startVertical) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.title = title;
        this.arrowLeft = arrowLeft;
        this.nextLayout = nextLayout;
        this.prevLayout = prevLayout;
        this.card = card;
        this.center = center;
        this.startVertical = startVertical;
    }

    @NonNull
    public static DayCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        // The return value is discarded, so the component passed on is always null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static DayCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the layout id maps to a subclass of this binding.
        return (DayCalendarBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.item_day_calendar, root, attachToRoot, component);
    }

    public abstract void setVm(@Nullable ResultListener vm);

    public abstract void setListener(@Nullable IODayCalendarView.DayItem listener);
}
