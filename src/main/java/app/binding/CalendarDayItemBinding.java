/*
 * Binds one calendar day cell: a day item supplies the label, colors, marker drawable and today
 * flag, and a click on the container hands that item to the handler. Each setter records a dirty
 * bit and requests a rebind; executeBindings later takes and clears the bits under the lock and
 * updates only the views those bits cover. The click listener is attached only on a full rebind,
 * but the item and handler are read again on each click, so later setter calls take effect without
 * reattaching it.
 */
package app.binding;

import callback.ClickListeners;

import static me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState;
import static me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;
import me.obteno.io.architecture.common.view.IOCalendarGridView.DayItem;
import me.obteno.io.custom.view.IOTextView;

public class CalendarDayItemBinding extends CalendarGridBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps calendar_day_indicator to slot 4 of the five-slot array that mapBindings fills.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.calendar_day_indicator, 4);
    }

    // Dirty bits: 1 = day item, 2 = handler, 4 = full rebind
    public long dirtyFlags = -1;

    public final ConstraintLayout container;

    /**
     * Built with source id 1; onClick ignores that id and the clicked view.
     */
    public final android.view.View.OnClickListener clickListener;

    public CalendarDayItemBinding(DataBindingComponent component,
                                  View root) {
        this(component, root, mapBindings(component, root, 5, includes, viewsWithIds));
    }

    public CalendarDayItemBinding(DataBindingComponent component,
                                  View root,
                                  Object[] bindings) {
        super(component, root, 0, (CardView) bindings[1], (IOTextView) bindings[2],
                (View) bindings[4], (View) bindings[3]);

        this.cardView.setTag(null);
        this.dayText.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.selectionMarker.setTag(null);

        setRootTag(root);

        clickListener = new ClickListeners(this, 1);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the bits in one locked step means a setter that runs while views
        // are updating sets fresh bits and schedules another pass, so its change is not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final DayItem firstSelectedItem = dayItem;
        int calendarDayItemGetBackgroundRes = 0;
        int calendarDayItemGetTextColorRes = 0;
        int calendarDayItemGetMarkerRes = 0;
        String calendarDayItemGetDayLabel = null;
        boolean calendarDayItemIsToday = false;
        int textPickerAdapterTextColor = 0;
        int surveySelectionBackgroundToString = 0;
        Drawable calendarDayItemTodayDrawable = null;
        // Mask 5 covers bit 1 (day item) and bit 4 (full rebind). After invalidateAll the flags
        // are 4 and 4 & 5 = 4; after setDayItem alone they are 1 and 1 & 5 = 1, so both refresh
        // the visuals. After setHandler alone they are 2 and 2 & 5 = 0, so nothing is refreshed.
        if ((dirtyFlags & 5) != 0) {

            if (firstSelectedItem != null) {
                calendarDayItemGetBackgroundRes = firstSelectedItem.getBackgroundRes();
                calendarDayItemGetTextColorRes = firstSelectedItem.getTextColorRes();
                calendarDayItemGetDayLabel = firstSelectedItem.getDayLabel();
                calendarDayItemGetMarkerRes = firstSelectedItem.getIconRes();
                calendarDayItemIsToday = firstSelectedItem.getToday();
            }

            // With a null day item the resource ids stay 0, and the lookups are skipped.
            surveySelectionBackgroundToString = calendarDayItemGetBackgroundRes != 0 ? ContextCompat.getColor(getRoot().getContext(), calendarDayItemGetBackgroundRes) : 0;
            textPickerAdapterTextColor = calendarDayItemGetTextColorRes != 0 ? ContextCompat.getColor(getRoot().getContext(), calendarDayItemGetTextColorRes) : 0;
            calendarDayItemTodayDrawable = calendarDayItemGetMarkerRes != 0 ? ContextCompat.getDrawable(getRoot().getContext(), calendarDayItemGetMarkerRes) : null;
        }

        if ((dirtyFlags & 5) != 0) {
            this.cardView.setCardBackgroundColor(surveySelectionBackgroundToString);
            this.dayText.setTextColor(textPickerAdapterTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayText, calendarDayItemGetDayLabel);
            // The today flag drives both the activated state of the label and, through
            // setVisibleOrGone, the marker; with a null item it is false.
            setActivatedState(this.dayText, calendarDayItemIsToday);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selectionMarker, calendarDayItemTodayDrawable);
            setVisibleOrGone(this.selectionMarker, calendarDayItemIsToday);
        }

        // Only the full-rebind bit reattaches the listener: flags of 1 or 2 give 1 & 4 = 0 and 2 &
        // 4 = 0, which leaves the existing listener in place.
        if ((dirtyFlags & 4) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts true because the flags begin at -1, and stays true until executeBindings
            // clears the bits.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already selects every view update, so
            // other pending bits would add nothing.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 25 must match the notifyPropertyChanged call in setDayItem, and id 27 the one in
        // setHandler; any other id returns false, so the caller learns the variable is not handled
        // here.
        if (25 == variableId) {
            setDayItem((DayItem) variable);
            return true;
        }
        if (27 == variableId) {
            setHandler((app.callbacks.ResultListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDayItem(DayItem dayItem) {
        // The field is written before the lock is taken; the lock guards only the bit that
        // executeBindings reads.
        this.dayItem = dayItem;
        synchronized (this) {
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setHandler(app.callbacks.ResultListener handler) {
        // Bit 2 selects no view update in executeBindings; the new handler still takes effect
        // because onClick reads this field on each click.
        this.handler = handler;
        synchronized (this) {
                dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Passes the item held at click time, which may be null; with no handler the click does
        // nothing.
        final DayItem calendarDayItem = dayItem;
        final app.callbacks.ResultListener callbackDayItem = this.handler;
        if (callbackDayItem != null) {
            callbackDayItem.onResult(calendarDayItem);

        }
    }

}
