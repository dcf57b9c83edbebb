/*
 * Concrete binding for a layout whose root LinearLayout includes list_item_leader_fm_summary_item
 * as a RoundedChartBinding and holds a divider view found by id. It has no variables of its own.
 * Its work is to keep the included binding in step by forwarding the lifecycle owner, invalidation
 * and execution to it, and to set a dirty bit when that child reports a change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;


public class LeaderFmBinding extends TabContainerBinding {
    /**
     * Size 3 matches the three binding slots: index 0 is the root, 1 the included layout and 2 the
     * divider.
     */
    @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[] {"list_item_leader_fm_summary_item"},
            new int[] {1},
            new int[] {R.layout.list_item_leader_fm_summary_item});
        // The divider has an id but no binding expression, so it is located by id and lands in
        // slot 2.
        sViewsWithIds.put(R.id.summary_divider, 2);
    }

    @NonNull public final LinearLayout rootLayout;

    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public LeaderFmBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LeaderFmBinding(@NonNull DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings) {
        // There is one observed local field, the included child, which setContainedBinding
        // registers as local field 0.
        super(bindingComponent, root, 1,
            (RoundedChartBinding) bindings[1],
            (View) bindings[2]);
        this.setContainedBinding(mChild);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its observers follow the same lifecycle.
        mChild.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChild((RoundedChartBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the child sets bit 0x1 and reports the change as handled; any other id
     * is ignored.
     */
    public final boolean onChangeChild(RoundedChartBinding Child, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the child runs, so a change reported
            // meanwhile sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(mChild);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (mChild.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which discards any earlier bits; the child is invalidated
            // as well before a rebind is requested.
            mDirtyFlags = 0x2L;
        }
        mChild.invalidateAll();

        requestRebind();
    }
}
