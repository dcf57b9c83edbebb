/*
 * Binds a work-info row of date, time, period and break views and routes three taps to a
 * ResultListener as fixed command strings. setSelection and setListener mark bits 1 and 2 in
 * mDirtyFlags and request a rebind, and invalidateAll sets bit 4. On mask 5, executeBindings
 * resets the views to constant values without reading any selection. On bit 4 it attaches the
 * three click listeners.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.profile2.DialogSelection;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class WorkInfoBinding extends InfoRowBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because mapBindings locates every view in this layout through binding tags; none is
     * looked up by id alone.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout root;
    public final View.OnClickListener periodClickListener;
    public final View.OnClickListener defaultClickListener;
    public final View.OnClickListener timeClickListener;
    public long mDirtyFlags = -1L;

    public WorkInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots, indices 0 to 14, with the LinearLayout root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public WorkInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (IOTextView) bindings[12]
                , (IOTextView) bindings[8]
                , (IOTextView) bindings[13]
                , (IOTextView) bindings[14]
                , (IOTextView) bindings[11]
                , (IOTextView) bindings[9]
                , (IOTextView) bindings[10]
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (IOTextView) bindings[5]
                , (LinearLayout) bindings[3]
                , (IOTextView) bindings[7]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[1]
        );
        // Each tag was only needed by mapBindings to find the view and is cleared now, leaving the
        // root to be tagged by setRootTag.
        this.startDateView.setTag(null);
        this.endDateView.setTag(null);
        this.startTimeView.setTag(null);
        this.endTimeView.setTag(null);
        this.periodView.setTag(null);
        this.settingView.setTag(null);
        this.breakView.setTag(null);
        this.workInfoView.setTag(null);
        this.workInfoLabel.setTag(null);
        this.dateValueText.setTag(null);
        this.periodText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.timeText.setTag(null);
        this.defaultText.setTag(null);
        this.defaultValueText.setTag(null);
        setRootTag(root);
        // Source ids match the onClick branches: 1 for the default value, 2 for the period and 3
        // for the time; executeBindings attaches each to its text view.
        periodClickListener = new ClickListeners(this, 2);
        defaultClickListener = new ClickListeners(this, 1);
        timeClickListener = new ClickListeners(this, 3);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 goes to setSelection and id 27 to setListener; other ids return false.
        if(25 == variableId) {
            setSelection((DialogSelection) variable);
        } else if (27 == variableId) {
            setListener((ResultListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(ResultListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * The selection argument is not stored; the call only marks bit 1, which falls inside mask 5
     * and makes the next pass reset the views again.
     */
    public void setSelection(DialogSelection selection) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Each branch reads the listener at tap time and, if one is present, sends one fixed
        // string; a null listener ignores the tap. Tapping periodText sends
        // "OPEN_SELECT_TIME_PERIOD_DIALOG", timeText sends "OPEN_SELECT_TIME_DIALOG" and
        // defaultValueText sends "OPEN_DEFAULT_WORK_INFO".
        switch (sourceId) {
            case 1: {
                ResultListener viewModel = this.listener;
                if (viewModel != null) {
                    viewModel.onResult("OPEN_DEFAULT_WORK_INFO");
                }
                break;
            }
            case 2: {
                ResultListener viewModel = this.listener;
                if (viewModel != null) {
                    viewModel.onResult("OPEN_SELECT_TIME_PERIOD_DIALOG");
                }
                break;
            }
            case 3: {
                ResultListener viewModel = this.listener;
                if (viewModel != null) {
                    viewModel.onResult("OPEN_SELECT_TIME_DIALOG");
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Mask 5 covers a selection change (1) or a full invalidation (4). The values written are
        // constants, so every pass leaves these views in the same state: activated state false,
        // setVisibilityInverted given false, and the date, time and default texts cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdaptersKt.setActivatedState(this.startDateView, false);
            ViewBindingAdaptersKt.setActivatedState(this.endDateView, false);
            ViewBindingAdaptersKt.setActivatedState(this.startTimeView, false);
            ViewBindingAdaptersKt.setActivatedState(this.endTimeView, false);
            ViewBindingAdaptersKt.setActivatedState(this.periodView, false);
            ViewBindingAdaptersKt.setActivatedState(this.settingView, false);
            ViewBindingAdaptersKt.setActivatedState(this.breakView, false);
            ViewBindingAdaptersKt.setVisibilityInverted(this.workInfoView, false);
            ViewBindingAdaptersKt.setVisibilityInverted(this.workInfoLabel, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateValueText, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.defaultText, null);
        }
        // Bit 2 from setListener has no step here; listeners are attached once on a full
        // invalidation and look up the listener on each tap.
        if ((dirtyFlags & 0x4L) != 0) {
            this.periodText.setOnClickListener(periodClickListener);
            this.timeText.setOnClickListener(timeClickListener);
            this.defaultValueText.setOnClickListener(defaultClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 4, so one pass both resets the views through mask 5 and
            // attaches the click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
