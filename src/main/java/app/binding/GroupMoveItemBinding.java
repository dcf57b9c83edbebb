/*
 * Binds one row of the group move list. setData stores a description model, sets bit 0x1 and
 * requests a rebind, and executeBindings writes the model's description into the title view. No
 * fields are observed, so only setData or invalidateAll leads to a rebind.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.group.edit.move.GroupMoveAdapter;
import me.obteno.io.custom.view.IOTextView;

public class GroupMoveItemBinding extends GroupMoveItemBinding3 {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    // 0x1 item, 0x2 full rebind
    public long dirtyFlags = -1L;
    public final IOTextView titleView;

    public GroupMoveItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two views are mapped: index 0 is the root layout passed to the superclass, and index 1
        // is the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    public GroupMoveItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
        );
        this.titleView = (IOTextView) bindings[1];
        this.titleView.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 25 is accepted; any other id returns false.
        if (25 == variableId) {
            setData((GroupMoveAdapter.UiModel.DescModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(GroupMoveAdapter.UiModel.DescModel item) {
        this.data = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GroupMoveAdapter.UiModel.DescModel item = this.data;
        // The mask covers the data bit 0x1 and the full-rebind bit 0x2. For example, the
        // constructor's invalidateAll leaves 0x2, and 0x2 & 0x3 = 0x2, so the title is bound on
        // the first pass.
        long itemDirtyFlags = dirtyFlags & 0x3L;
        // A null item sets the title text to null, clearing any earlier text.
        CharSequence itemTitle = itemDirtyFlags != 0L && item != null ? item.getDesc() : null;
        if (itemDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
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
            // Replaces pending bits with 0x2, which lies in the 0x3 mask, so the title always
            // rebinds.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
