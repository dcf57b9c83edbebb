/*
 * Binds one group row: the group name, an icon shown when the group has children, enabled states
 * that follow whether the group is managed, and a checkbox and badge that swap with the checked
 * flag. Setters set bit 0x1 (checked) or 0x2 (group) and request a rebind; invalidateAll uses 0x4.
 * executeBindings copies and clears the bits, then updates the group-driven views on 0x6 and the
 * checked-driven views on 0x5.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.GroupData;

public class GroupItemBinding4 extends GroupItemBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The barrier is the only view found by id, in slot 5; the rest are found through their
        // binding tags.
        sViewsWithIds.put(R.id.barrier, 5);
    }

    // variables
    public long mDirtyFlags = -1L;

    @SuppressWarnings("UnusedDeclaration")
    public GroupItemBinding4(DataBindingComponent bindingComponent, View root) {
        // Six slots, indexes 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public GroupItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parent constructor: icon 4, checkbox 2, barrier 5, root 0,
        // badge 1, name 3.
        super(bindingComponent, root, 0, (ImageView) bindings[4],
                (IOCheckBox) bindings[2], (Barrier) bindings[5],
                (ConstraintLayout) bindings[0], (ImageView) bindings[1],
                (IOTextView) bindings[3]);
        this.iconView.setTag(null);
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        this.badgeView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for ids 32 and 25; any other id is left for another binding to handle.
        if (32 == variableId) {
            setChecked((Boolean) variable);
        } else if (25 == variableId) {
            setGroup((GroupData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setGroup(GroupData group) {
        this.mGroup = group;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean checked) {
        this.mChecked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean checkedValue = false;
        Boolean checked = mChecked;
        boolean boolItemGetChild = false;
        GroupData item = mGroup;
        String itemGroupName = null;
        boolean itemGetIsManaged1 = false;
        if ((dirtyFlags & 0x5L) != 0L) {
            // A null checked value unboxes to false.
            checkedValue = ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // With a null group the defaults remain: no child icon, not managed, and a null name.
            if(item != null) {
                boolItemGetChild = item.hasChild();
                // The row counts as managed only when getIsManaged() returns exactly 1; any other
                // value disables it.
                itemGetIsManaged1 = item.getIsManaged() == 1;
                itemGroupName = item.GROUP_NAME;
            }
        }

        // batch finished
        if ((dirtyFlags & 0x6L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.iconView, boolItemGetChild);
            ViewBindingAdaptersKt.setTextViewEnabled(this.checkBox, itemGetIsManaged1);
            // The root layout's enabled state follows the same managed flag as the checkbox and
            // the name text.
            this.rootLayout.setEnabled(itemGetIsManaged1);
            TextViewBindingAdapter.setText(this.nameView, itemGroupName);
            ViewBindingAdaptersKt.setTextViewEnabled(this.nameView, itemGetIsManaged1);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            // One boolean drives both views: the checkbox uses it as is, and the badge uses it
            // inverted.
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, checkedValue);
            ViewBindingAdaptersKt.setVisibilityInverted(this.badgeView, checkedValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-refresh bit 0x4 is caught by both masks, 0x5 and 0x6, so every view is set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
