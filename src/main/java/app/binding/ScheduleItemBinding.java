/*
 * Binds one LeaveDate row that contains an included profile layout. setItem and setListener store
 * their values and OR in bits 2 and 4, invalidateAll sets 8, and a change reported by the included
 * binding sets 1. executeBindings sets the date range and half-leave label from the item, then
 * always runs the included binding. A tap on the icon hands the current item to the current
 * listener through onClick. Invalidation, the pending-binding check and the lifecycle owner are
 * all passed on to the included binding.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.leave4.LeaveDate;
import me.obteno.io.custom.view.IOTextView;

public class ScheduleItemBinding extends ListItemWithIconBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;
    public final View.OnClickListener clickListener1;

    static {
        // Nine slots in total; the included io_schedule_view_template1 layout sits under the root
        // (index 0), and its binding goes into slot 4.
        final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"io_schedule_view_template1"}, new int[]{4}, new int[]{R.layout.io_schedule_view_template1});
        final SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Views found by id: content layout in slot 5, info group in 6, divider in 7 and label
        // text in 8.
        sparseIntArray.put(R.id.content_layout, 5);
        viewsWithIds.put(R.id.info_group, 6);
        viewsWithIds.put(R.id.divider, 7);
        viewsWithIds.put(R.id.label_text, 8);
    }

    public ScheduleItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, includes, viewsWithIds));
    }

    public ScheduleItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The local field count of 1 is for the included binding, and slot 4 is cast to
        // RectProfileBinding.
        super(component, root, 1, (IOTextView) bindings[8], (ImageView) bindings[3], (IOTextView) bindings[1], (View) bindings[7], (Group) bindings[6], (ConstraintLayout) bindings[5], (IOTextView) bindings[2], (RectProfileBinding) bindings[4], (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.actionView.setTag(null);
        // Registers the include so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.toolbarInclude);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Passes source id 1, which onClick does not check.
        this.clickListener1 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String dateRange;
        long dirtyFlags;
        String halfLeaveLabel;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LeaveDate leaveDate = this.mItem;
        // 10 is bits 2 and 8, so a new item or a full rebind reads both strings again; a null item
        // sets both to null.
        if ((dirtyFlags & 10) == 0 || leaveDate == null) {
            dateRange = null;
            halfLeaveLabel = null;
        } else {
            halfLeaveLabel = leaveDate.getHalfLeaveLabel();
            dateRange = leaveDate.formatDateRange();
        }
        if ((dirtyFlags & 8) != 0) {
            // Only a full rebind attaches the listener; onClick reads mItem and mListener at tap
            // time, so later setItem or setListener calls need no new attachment.
            this.iconView.setOnClickListener(this.clickListener1);
        }
        // A listener change alone (bit 4) updates no views here.
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, dateRange);
            TextViewBindingAdapter.setText(this.actionView, halfLeaveLabel);
        }
        // Runs on every pass, including one started only by bit 1 from the include.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // Also invalidates the included binding, so its next pass rebinds all of its own views.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has bits set or the include still has work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarInclude.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        // 25 sets the item and 27 the listener; any other id returns false.
        if (25 == variableId) {
            setItem((LeaveDate) viewModel);
            return true;
        } else if (27 != variableId) {
            return false;
        } else {
            setListener((app.callbacks.ResultListener) viewModel);
            return true;
        }
    }

    /**
     * Stored before the bit is set, so the scheduled pass sees the new item.
     */
    @Override
    public void setItem(LeaveDate item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setListener(app.callbacks.ResultListener listener) {
        this.mListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object localFieldObject, int fieldId) {
        // Only local field 0, the included binding, is watched.
        if (variableId != 0) {
            return false;
        }
        return onChangeItemState((RectProfileBinding) localFieldObject, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeItemState(RectProfileBinding state, int fieldId) {
        // Bit 1 is outside both masks 8 and 10, so such a change only runs executeBindingsOn for
        // the include again.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The item may be null and the listener still receives it; with no listener the tap is
        // ignored.
        LeaveDate leaveDate = this.mItem;
        app.callbacks.ResultListener viewModel = this.mListener;
        if (viewModel != null) {
            viewModel.onResult(leaveDate);
        }
    }

}
