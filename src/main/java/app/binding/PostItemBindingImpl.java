package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.approval.ApprovalScheduleRequest;
import app.callbacks.ResultListener;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding of a requested day's row (layout post_item, DetailPairViewHolder), written from
 * PostItemBinding: the day (textView1) over the schedule before (leftIcon) and after (rightIcon)
 * the change, each the attendance block io_schedule_view_template4 (ItemDetailBinding) that the
 * holder gives its AttendanceDisplayItem. Dirty bits: 0x1 the schedule, 0x2 the listener, 0x4 a
 * full rebind.
 */
public class PostItemBindingImpl extends PostItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"io_schedule_view_template4", "io_schedule_view_template4"},
            new int[] {3, 4},
            new int[] {R.layout.io_schedule_view_template4, R.layout.io_schedule_view_template4});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 2);
    }

    public long mDirtyFlags = -1L;

    public PostItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public PostItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CollapsibleFormBinding) bindings[3]
            , (CollapsibleFormBinding) bindings[4]
            , (View) bindings[2]
            , (IOTextView) bindings[1]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.leftIcon);
        setContainedBinding(this.rightIcon);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        leftIcon.invalidateAll();
        rightIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return leftIcon.hasPendingBindings() || rightIcon.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (me.obteno.io.cps.BR.item == variableId) {
            setItem((ResultListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSchedule(ApprovalScheduleRequest schedule) {
        this.mSchedule = schedule;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setItem(ResultListener item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(me.obteno.io.cps.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApprovalScheduleRequest schedule = mSchedule;
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.textView1, schedule == null ? null : schedule.getDateText());
        }
        executeBindingsOn(leftIcon);
        executeBindingsOn(rightIcon);
    }
}
