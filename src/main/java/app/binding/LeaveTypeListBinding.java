/*
 * Binds a block that shows a formatted date from an UnableLeave item as its title, above two
 * included leave type and status rows. The included rows are child bindings: the lifecycle owner,
 * invalidation, pending-binding checks and binding passes are all forwarded to both. setListItem
 * marks bit 1 and invalidateAll sets bit 4, and the title updates when either bit is present.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks.ResultListener;
import app.leave.UnableLeave;

public class LeaveTypeListBinding extends app.binding.ProfileBlockBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots. At slot 2, the content layout, two includes of the same row layout
        // are placed into slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2, new String[]{"list_item_leave_type_and_status", "list_item_leave_type_and_status"}, new int[]{3, 4}, new int[]{me.obteno.io.R.layout.list_item_leave_type_and_status, me.obteno.io.R.layout.list_item_leave_type_and_status});
        sViewsWithIds = null;
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final app.binding.TextTripleBinding firstLeaveItem;
    public final app.binding.TextTripleBinding secondLeaveItem;
    public long mDirtyFlags = -1L;

    public LeaveTypeListBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 is the root layout, 1 the title text, 2 the content layout, and 3 and 4 the two
        // included row bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LeaveTypeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
        );
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLeaveItem = (app.binding.TextTripleBinding) bindings[3];
        // Registering each included binding as contained links it to this parent binding.
        setContainedBinding(this.firstLeaveItem);
        this.secondLeaveItem = (app.binding.TextTripleBinding) bindings[4];
        setContainedBinding(this.secondLeaveItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included rows use the same lifecycle owner as this block.
        super.setLifecycleOwner(lifecycleOwner);
        firstLeaveItem.setLifecycleOwner(lifecycleOwner);
        secondLeaveItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // field declarations
        UnableLeave listItem = this.listItem;

        // variable declarations
        java.lang.String listItemdateString = null;

        // Mask 5 means the item changed (bit 1) or a full invalidation (bit 4). A null item sets
        // the title to null.
        if ((dirtyFlags & ((long) 5 )) != 0) {
            // data binding
            if (listItem != null) {
                listItemdateString = listItem.formatDate();
            }
            // text title
            TextViewBindingAdapter.setText(this.titleText, listItemdateString);
        }
        // include firstLeaveItem
        ViewDataBinding.executeBindingsOn(firstLeaveItem);
        // include secondLeaveItem
        ViewDataBinding.executeBindingsOn(secondLeaveItem);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this block or either included row has any.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // firstLeaveItem
        if (firstLeaveItem.hasPendingBindings()) {
            return true;
        }
        // secondLeaveItem
        if (secondLeaveItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // Invalidating the children here makes the next executeBindingsOn calls redo their full
        // bindings as well.
        firstLeaveItem.invalidateAll();
        secondLeaveItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 25: {
                setListItem((UnableLeave) variable);
                return true;
            }
            case 27: {
                setViewModel((ResultListener) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setListItem(UnableLeave listItem) {
        this.listItem = listItem;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * This stores the view model only. It does not notify or request a rebind, and executeBindings() never reads
     * it.
     */
    public void setViewModel(ResultListener viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
