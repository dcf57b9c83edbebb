/*
 * Binds a flexible work time calendar dialog to a FlexibleWorkTimeViewModel. The overtime text
 * LiveData feeds labelOne, the hours LiveData feeds labelTwo, and the date label LiveData feeds
 * titleText. setViewModel() sets bit 0x8 and invalidateAll() sets 0x10, and executeBindings()
 * rereads only the values whose mask includes a set bit. Four ClickListeners carry source ids 1 to
 * 4 from the title text and three icons back into onClick(), which calls the matching view model
 * action.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.kizitonwose.calendarview.CalendarView;

import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.CalendarHeaderView;

public class WorkTimeCalendarBinding extends FlexibleWorkTimeBinding implements ClickListeners.ClickHandler  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot where mapBindings stores that view. Slots 1 to 6 are not listed
        // because they hold the views the bind pass writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ni, 7);
        sViewsWithIds.put(R.id.E4, 8);
        sViewsWithIds.put(R.id.K, 9);
        sViewsWithIds.put(R.id.U7, 10);
        sViewsWithIds.put(R.id.q8, 11);
        sViewsWithIds.put(R.id.jj, 12);
        sViewsWithIds.put(R.id.Aj, 13);
        sViewsWithIds.put(R.id.oj, 14);
        sViewsWithIds.put(R.id.r8, 15);
        sViewsWithIds.put(R.id.kj, 16);
        sViewsWithIds.put(R.id.o3, 17);
        sViewsWithIds.put(R.id.lo, 18);
        sViewsWithIds.put(R.id.Kg, 19);
        sViewsWithIds.put(R.id.n2, 20);
        sViewsWithIds.put(R.id.m2, 21);
        sViewsWithIds.put(R.id.q2, 22);
    }
    /**
     * All bits set until invalidateAll() narrows them to 0x10, so the first executeBindings() does a full bind.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout container;
    /**
     * Slot 4 is the one bound view not passed to the superclass, so it is held here.
     */
    public final android.widget.ImageView closeIcon;

    public WorkTimeCalendarBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is the slot count: the root, six bound views and sixteen id-located views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public WorkTimeCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed LiveData fields, matching localFieldId 0 to 2 in onFieldChange().
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[9]
            , (CalendarHeaderView) bindings[21]
            , (LinearLayout) bindings[20]
            , (CalendarView) bindings[22]
            , (View) bindings[17]
            , (IOTextView) bindings[1]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (NestedScrollView) bindings[19]
            , (IOSubToolBarV2View) bindings[7]
            , (IOTextView) bindings[12]
            , (IOTextView) bindings[16]
            , (Barrier) bindings[14]
            , (View) bindings[13]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[6]
            , (FrameLayout) bindings[18]
            );
        this.titleText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.closeIcon = (android.widget.ImageView) bindings[4];
        this.closeIcon.setTag(null);
        this.iconTop.setTag(null);
        this.iconBottom.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        // The callbacks are created after the superclass assigns the views, and before invalidateAll()
        // triggers the first bind that attaches them.
        setRootTag(root);
        // The source ids are: 1 for titleText, 2 for iconBottom, 3 for iconTop and 4 for
        // closeIcon. onClick() switches on these numbers.
        this.mCallbackDate = new ClickListeners(this, 2);
        this.mCallbackNext = new ClickListeners(this, 4);
        this.mCallbackPrev = new ClickListeners(this, 3);
        this.mCallbackToday = new ClickListeners(this, 1);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 54 is the view model; any other id returns false.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.scheduleV3.calendar.dialog.FlexibleWorkTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings(). Each one sets its
        // own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeOvertimeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHoursTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMonthTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeOvertimeText(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the only change handled for a LiveData here; other ids are ignored and
            // return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeHoursTitle(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMonthTitle(androidx.lifecycle.LiveData<java.lang.String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(me.obteno.io.architecture.scheduleV3.calendar.dialog.FlexibleWorkTimeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all three read masks, so a new view model refetches and re-registers
            // every LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under one lock, so bits set by a LiveData change while
            // the pass runs survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelHoursTitle = null;
        String viewModelHoursTitleGetValue = null;
        String viewModelMonthTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMonthTitle = null;
        String viewModelOvertimeTextLiveGetValue = null;
        me.obteno.io.architecture.scheduleV3.calendar.dialog.FlexibleWorkTimeViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelOvertimeTextLive = null;

        // Each mask combines one LiveData bit with 0x8 and 0x10: 0x19 is overtime, 0x1a is hours
        // and 0x1c is the date label. Example: a new hours value sets 0x2, so only the 0x1a
        // branches run and only labelTwo is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.overtimeText
                    viewModelOvertimeTextLive = viewModel.getOvertimeText();
                }
                // Runs even when the LiveData is null, so slot 0 always follows the current view
                // model's object.
                updateLiveDataRegistration(0, viewModelOvertimeTextLive);


                // Only the current value is read here; later emissions come back through
                // onChangeOvertimeText() and set bit 0x1.
                if (viewModelOvertimeTextLive != null) {
                    // read viewModel.overtimeText.getValue()
                    viewModelOvertimeTextLiveGetValue = viewModelOvertimeTextLive.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.hoursTitle
                    viewModelHoursTitle = viewModel.getHours();
                }
                updateLiveDataRegistration(1, viewModelHoursTitle);


                if (viewModelHoursTitle != null) {
                    // read viewModel.hoursTitle.getValue()
                    viewModelHoursTitleGetValue = viewModelHoursTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.monthTitle
                    viewModelMonthTitle = viewModel.getDateLabel();
                }
                updateLiveDataRegistration(2, viewModelMonthTitle);


                if (viewModelMonthTitle != null) {
                    // read viewModel.monthTitle.getValue()
                    viewModelMonthTitleGetValue = viewModelMonthTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // titleText shows the date label and also carries the listener with source id 1.
            TextViewBindingAdapter.setText(this.titleText, viewModelMonthTitleGetValue);
        }
        // Listeners are attached only on a full bind; they are final fields, so later passes have
        // nothing to replace.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleText.setOnClickListener(mCallbackToday);
            this.closeIcon.setOnClickListener(mCallbackNext);
            this.iconTop.setOnClickListener(mCallbackPrev);
            this.iconBottom.setOnClickListener(mCallbackDate);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.labelOne, viewModelOvertimeTextLiveGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.labelTwo, viewModelHoursTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is the number given to each ClickListeners in the constructor. Example: tapping
        // closeIcon sends 4, which calls postCalculationMethod(), and tapping iconTop sends 3,
        // which calls moveToNextMonth().
        switch(sourceId) {
            case 1: {
                // viewModel
                me.obteno.io.architecture.scheduleV3.calendar.dialog.FlexibleWorkTimeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Each branch rereads the field, so a click with no view model set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.postCurrentDate();
                }
                break;
            }
            case 4: {
                // viewModel
                me.obteno.io.architecture.scheduleV3.calendar.dialog.FlexibleWorkTimeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.postCalculationMethod();
                }
                break;
            }
            case 3: {
                // viewModel
                me.obteno.io.architecture.scheduleV3.calendar.dialog.FlexibleWorkTimeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.moveToNextMonth();
                }
                break;
            }
            case 2: {
                // viewModel
                me.obteno.io.architecture.scheduleV3.calendar.dialog.FlexibleWorkTimeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.moveToPreviousMonth();
                }
                break;
            }
        }
    }
    // callback functions
    public final android.view.View.OnClickListener mCallbackDate;
    public final android.view.View.OnClickListener mCallbackNext;
    public final android.view.View.OnClickListener mCallbackPrev;
    public final android.view.View.OnClickListener mCallbackToday;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, because the flags start at -1 and then
            // hold 0x10.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x10 alone marks a full bind; executeBindings() treats it as part of every mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
