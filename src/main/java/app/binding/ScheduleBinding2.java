/*
 * Binds a schedule row whose date text comes from an ApprovalScheduleRequest and which embeds two
 * included bindings of the same layout as its left and right icons. Setters and include-change
 * callbacks set bits in dirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, writes the date text when the schedule bit or the full-invalidation bit is
 * set, and then runs both included bindings. hasPendingBindings and invalidateAll also reach into
 * the two includes, so the host and its includes refresh together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.R;
import app.approval.ApprovalScheduleRequest;
import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;

public class ScheduleBinding2 extends PostItemBinding {

    /**
     * Seven binding slots: 0 is the root, 2 and 3 are the included layouts, and 4 to 6 are the
     * id-only views registered below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1 and 2 mark a change in the first or second included binding, 4 a new schedule and 16
     * a full invalidation; only 4 and 16 decide whether the date text is rewritten.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        // Both action views are included from the same layout
        String[] layouts = {"io_schedule_view_template4", "io_schedule_view_template4"};
        // Slots 2 and 3 receive the included bindings; the constructor passes slot 3 as
        // leftIcon (the schedule before) and slot 2 as rightIcon (the schedule after).
        int[] indexes = {2, 3};
        int[] layoutIds = new int[2];
        layoutIds[1] = layoutIds[0] = R.layout.io_schedule_view_template4;
        sIncludes.setIncludes(0, layouts, indexes, layoutIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.end_text, 5);
        sViewsWithIds.put(R.id.start_text, 6);
    }

    /**
     * Included bindings keep their own lifecycle owner, so the owner is forwarded to both after
     * the host gets it.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.rightIcon.setLifecycleOwner(lifecycleOwner);
        this.leftIcon.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids 0 and 1 are the two included bindings registered with setContainedBinding;
     * any other id returns false, so no rebind follows.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onIncludeDataChanged0((CollapsibleFormBinding) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onIncludeDataChanged1((CollapsibleFormBinding) object, fieldId);
    }

    /**
     * Id 25 stores the schedule and id 27 the item; any other id returns false to tell the caller
     * the variable is not handled here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (25 == variableId) {
            setSchedule((ApprovalScheduleRequest) variable);
        } else if (27 != variableId) {
            return false;
        } else {
            setItem((ResultListener) variable);
        }
        return true;
    }

    /**
     * Only field id 0 counts as a change; returning true lets the base class schedule a rebind,
     * with bit 1 recording that the first include changed.
     */
    public final boolean onIncludeDataChanged0(CollapsibleFormBinding collapsibleFormBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule as onIncludeDataChanged0, but records bit 2 for the second include.
     */
    public final boolean onIncludeDataChanged1(CollapsibleFormBinding collapsibleFormBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public ScheduleBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public ScheduleBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Indexes 4, 6 and 5 are the divider, start text and end text views mapped in
        // sViewsWithIds.
        super(bindingComponent, view, 2, (CollapsibleFormBinding) bindings[3], (CollapsibleFormBinding) bindings[2], (View) bindings[4], (IOTextView) bindings[1], (IOTextView) bindings[6], (IOTextView) bindings[5]);
        // Starts with every bit set; invalidateAll below replaces this with bit 16 and requests
        // the first binding pass.
        this.dirtyFlags = -1L;
        // Registering the includes as contained bindings routes a rebind they request to this
        // binding.
        setContainedBinding(this.leftIcon);
        setContainedBinding(this.rightIcon);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.textView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setSchedule(ApprovalScheduleRequest approvalScheduleRequest) {
        this.mSchedule = approvalScheduleRequest;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setItem(ResultListener resultListener) {
        // Unlike setSchedule, this sets no dirty bit and requests no rebind, so a new item alone does
        // not refresh the views.
        this.mItem = resultListener;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsCopy;
        String dateText;
        // Snapshot and clear under the lock, so a change arriving during this pass sets a fresh
        // bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ApprovalScheduleRequest approvalScheduleRequest = this.mSchedule;
        // Mask 20 is bits 16 and 4. After setSchedule alone the flags are 4, and 4 & 20 = 4, so
        // the text is read; with a null schedule the view gets null and is cleared.
        if ((dirtyFlagsCopy & 20) == 0 || approvalScheduleRequest == null) {
            dateText = null;
        } else {
            dateText = approvalScheduleRequest.getDateText();
        }
        if ((dirtyFlagsCopy & 20) != 0) {
            TextViewBindingAdapter.setText(this.textView1, dateText);
        }
        // Included bindings are executed after the host text, right one first, whether or not any
        // host bit was set.
        executeBindingsOn(this.rightIcon);
        executeBindingsOn(this.leftIcon);
    }

    /**
     * Pending if any own bit remains or either include has work; the lock is released before the
     * includes are asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.rightIcon.hasPendingBindings()) {
            return true;
        }
        if (this.leftIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, discards bits 1, 2 and 4, since bit 16 already covers everything
            // executeBindings writes.
            this.dirtyFlags = 16;
        }
        this.rightIcon.invalidateAll();
        this.leftIcon.invalidateAll();
        requestRebind();
    }
}
