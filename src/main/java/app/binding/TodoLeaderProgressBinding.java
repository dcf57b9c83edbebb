/*
 * Concrete binding that shows a PercentValue as a half-circle progress rate plus a formatted
 * subtitle. setLeaderUtil stores the value, marks bit 0x1 in dirtyFlags and requests a rebind,
 * while invalidateAll marks bit 0x2. executeBindings takes and clears the mask under the lock and,
 * when either bit is set, pushes both the rate and the text to the views.
 */
package app.binding;


import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOProgressHalfCircle;
import me.obteno.io.architecture.todo.leader.util.PercentValue;
import me.obteno.io.custom.view.IOTextView;

public class TodoLeaderProgressBinding extends LeaderTodoBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to slots 3 and 4 of the five-slot bindings array. The constructor passes
     * those slots to super as the third and fourth view arguments.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leader_progress_label, 3);
        sViewsWithIds.put(R.id.leader_progress_line, 4);
    }

    public long dirtyFlags = -1L;

    public TodoLeaderProgressBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    public TodoLeaderProgressBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order differs from argument order here: slot 2 is passed last, after slots 3 and 4.
        // Any change to the super signature must keep this mapping.
        super(component, root, 0, (ConstraintLayout) bindings[0], (IOProgressHalfCircle) bindings[1], (IOTextView) bindings[3], (View) bindings[4], (IOTextView) bindings[2]);
        container.setTag(null);
        progressCircle.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields exist and field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, Object variable) {
        switch (fieldId) {
            case 54: {
                setLeaderUtil((PercentValue) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLeaderUtil(PercentValue leaderUtil) {
        this.mLeaderUtil = leaderUtil;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PercentValue leaderUtil = this.mLeaderUtil;
        // These are the values used when the PercentValue is null: the circle is set to rate 0 and
        // the subtitle text is cleared.
        float percent = 0;
        String subtitle = null;

        // Example: setLeaderUtil gives mask 0x1 and invalidateAll gives 0x2. Both 0x1 & 0x3 and
        // 0x2 & 0x3 are nonzero, so either path refreshes both views.
        if ((dirtyFlags & 0x3L) != 0) {

            if (leaderUtil != null) {
                subtitle = leaderUtil.formatPercent();
                percent = leaderUtil.floatValue();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressCircle.setRate(percent, IOProgressHalfCircle.MODE_DEFAULT);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
