/*
 * Binds one day cell of a calendar grid to an IODayCalendarView.DayItem and forwards clicks on the
 * cell to a ResultListener. The setters only store the item or the listener and raise a bit in
 * mDirtyFlags. executeBindings later takes and clears those bits under the object's lock, reads
 * the item's getters and pushes text, colors, a drawable, visibility, selection and alpha into the
 * views. The click listener on rootLayout is attached only in a pass that carries the full-rebind
 * bit 0x4, which the constructor sets through invalidateAll. A click hands the current item to the
 * view model through onClick.
 */
package app.binding;

import app.callbacks.ResultListener;
import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IODayCalendarView;

public class DayCalendarItemBinding extends DayCalendarBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached only by id and by no binding expression; each id maps to its slot in the
     * 9-entry array that mapBindings fills, here slots 6 to 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.centerGuideline, 6);
        sViewsWithIds.put(R.id.dayIcon, 7);
        sViewsWithIds.put(R.id.bottomLine, 8);
    }

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener onClickListener;

    public DayCalendarItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns an array of 9 views indexed by
        // slot; the second constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DayCalendarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the base class is the number of observable fields this binding
        // registers, so no field change can ever reach onFieldChange with work to do.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[8]
                , (me.obteno.io.custom.view.IOTextView) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.view.View) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
        );
        // Clearing each bound view's tag after the array is built leaves the tag free; setRootTag
        // then stores this binding on the root view so it can be found from that view again.
        this.dayText.setTag(null);
        this.todayMarker.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedMarker.setTag(null);
        this.cardView.setTag(null);
        this.dayBackground.setTag(null);
        setRootTag(root);
        // listeners
        onClickListener = new ClickListeners(this, 1);
        // Must run last, after every view field and the listener exist, because the pass it
        // schedules reads rootLayout and onClickListener; its bit 0x4 replaces the all-ones start
        // value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough: 0x4 lies inside the 0x5 mask of executeBindings, so this
            // one bit re-reads every item property and also reattaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 0x2 from setVm, even though no mask in executeBindings
            // reacts to that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 25 and 27 select the item and the view model; a value of another type fails the
        // cast, and any other id leaves both fields untouched and returns false.
        if (25 == variableId) {
            setListener((IODayCalendarView.DayItem) variable);
        }
        else if (27 == variableId) {
            setVm((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(IODayCalendarView.DayItem DayItem) {
        // The DayItem is kept in mListener, which is the field read by both executeBindings
        // and the click callback.
        this.mListener = DayItem;
        synchronized(this) {
            // Bit 0x1 is part of the 0x5 mask, so the next pass re-reads every property of the new
            // item; with a null item the locals keep their 0, false and null defaults.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that variable 25 changed, and requestRebind only
        // schedules executeBindings rather than running it here.
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setVm(ResultListener ViewModel) {
        this.mVm = ViewModel;
        synchronized(this) {
            // mVm is read only in onClick, so bit 0x2 matches neither mask in executeBindings and
            // a new view model changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass raises a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mListener once keeps every value in this pass from the same item even if
        // setListener runs meanwhile.
        IODayCalendarView.DayItem calendarListener = this.mListener;
        int calendarListenerTextColor = 0;
        float calendarListenerScale = 0;
        boolean calendarListenerIsSelected = false;
        boolean calendarListenerIsRangeEdge = false;
        boolean calendarListenerIsToday = false;
        int calendarListenerBackground = 0;
        Spanned calendarListenerText = null;
        Drawable calendarListenerBackgroundGetValueViewGetRootContextBackground = null;
        int calendarListenerBackgroundGetValueViewGetRootContextBackgroundGetValueViewGetRootContextTextColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                if (calendarListener != null) {
                    // read calendarListener.textColor
                    calendarListenerTextColor = calendarListener.getTextColor();
                    // read calendarListener.scale
                    calendarListenerScale = calendarListener.getScale();
                    // read calendarListener.text
                    calendarListenerText = calendarListener.getText();
                    // read calendarListener.isSelected
                    calendarListenerIsSelected = calendarListener.getSelected();
                    // read calendarListener.isRangeEdge
                    calendarListenerIsRangeEdge = calendarListener.getRangeEdge();
                    // read calendarListener.background
                    calendarListenerBackground = calendarListener.getBackground();
                    // read calendarListener.isToday
                    calendarListenerIsToday = calendarListener.getToday();
                }

                // getTextColor and getBackground return resource ids, resolved here against the
                // root view's context: the color id becomes a packed color int and the background
                // id a Drawable.
                calendarListenerBackgroundGetValueViewGetRootContextBackgroundGetValueViewGetRootContextTextColor = ContextCompat.getColor(getRoot().getContext(), calendarListenerTextColor);
                calendarListenerBackgroundGetValueViewGetRootContextBackground = ContextCompat.getDrawable(getRoot().getContext(), calendarListenerBackground);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            this.dayText.setText(calendarListenerText);
            // todayMarker's visibility follows getSelected and selectedMarker's follows
            // getRangeEdge, both through the setVisibleOrGone adapter.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.todayMarker, calendarListenerIsSelected);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.selectedMarker, calendarListenerIsRangeEdge);
            // The card's background color comes from the item's text color id, and dayBackground
            // gets the resolved drawable plus a selected state taken from getToday.
            this.cardView.setCardBackgroundColor(calendarListenerBackgroundGetValueViewGetRootContextBackgroundGetValueViewGetRootContextTextColor);
            this.dayBackground.setBackground(calendarListenerBackgroundGetValueViewGetRootContextBackground);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setViewSelected(this.dayBackground, calendarListenerIsToday);
            // getScale is applied as the text's alpha, and only when the build SDK level is 11 or
            // higher; on lower levels the alpha is left as it was.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.dayText.setAlpha(calendarListenerScale);
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only in a full-rebind pass, so this happens after construction or
            // invalidateAll and not on every item change.
            this.rootLayout.setOnClickListener(onClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        IODayCalendarView.DayItem calendarListener = this.mListener;
        ResultListener viewModel = this.mVm;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is ignored because only one ClickListeners, with id 1, is built; the item goes
        // to onResult as it stands, possibly null, and a click does nothing while no view model is
        // set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onResult(calendarListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): calendarListener
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind, also attaches the click listener
    flag mapping end*/
}
