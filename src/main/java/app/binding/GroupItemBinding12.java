/*
 * Shows one group row: the group name, an avatar shown only when the group has children, and a
 * checkbox and an icon whose visibilities follow the selected flag in opposite directions. The
 * layout, checkbox and text get their enabled state from whether the group's managed value is
 * exactly 1. Each of the two variables has its own dirty bit, with 0x4 standing for both, and
 * executeBindings updates only the views that depend on the bits that are set. No click handling
 * is set up here.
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

public class GroupItemBinding12 extends GroupItemBinding11 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // groupBarrier has no expression but gets slot 5 so that the parent receives it.
        sViewsWithIds.put(R.id.groupBarrier, 5);
    }

    public long mDirtyFlags = -1L;

    public GroupItemBinding12(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root layout, 5 the barrier, and 1 to 4 the two image views, the
        // checkbox and the text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public GroupItemBinding12(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (IOCheckBox) bindings[2]
                , (Barrier) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (IOTextView) bindings[3]
        );
        this.avatar.setTag(null);
        this.checkBox.setTag(null);
        this.layout.setTag(null);
        this.icon.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                // Only bit 0x4 is needed, because both masks, 0x5 and 0x6, include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than 32 and 25 return false.
        if (32 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (25 == variableId) {
            setGroupData((GroupData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelected(Boolean isSelected) {
        this.selected = isSelected;
        synchronized(this) {
            // Bit 0x1 reruns only the checkbox and icon visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setGroupData(GroupData GroupData) {
        this.groupData = GroupData;
        synchronized(this) {
            // Bit 0x2 reruns only the avatar, the enabled states and the name text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = this.selected;
        GroupData groupData = this.groupData;
        long selectedFlags = 0x5L & dirtyFlags;
        boolean IsSeletectedselectedBoolean;
        if (selectedFlags != 0) {
            // safeUnbox turns a null Boolean into false, so an unset selection counts as not
            // selected.
            IsSeletectedselectedBoolean = ViewDataBinding.safeUnbox(selected);
        } else {
            IsSeletectedselectedBoolean = false;
        }
        long groupDataFlags = dirtyFlags & 0x6L;
        String groupDataGROUP_NAME = null;
        boolean groupDatahasChild;
        boolean IsManagedgroupDataisManaged;
        if (groupDataFlags != 0) {
            int IsManagedgroupDataisManaged1;
            // A null group gives no name, no children and a managed value of 0, which leaves the
            // layout disabled.
            if (groupData != null) {
                groupDatahasChild = groupData.hasChild();
                IsManagedgroupDataisManaged1 = groupData.getIsManaged();
                groupDataGROUP_NAME = groupData.GROUP_NAME;
            } else {
                groupDataGROUP_NAME = null;
                groupDatahasChild = false;
                IsManagedgroupDataisManaged1 = 0;
            }
            // Only the exact value 1 counts as managed; for example, 0 or 2 disables the layout
            // and passes false to the checkbox and text adapters.
            IsManagedgroupDataisManaged = IsManagedgroupDataisManaged1 == 1;
        } else {
            groupDatahasChild = false;
            IsManagedgroupDataisManaged = false;
        }
        if (groupDataFlags != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.avatar, groupDatahasChild);
            ViewBindingAdaptersKt.setTextViewEnabled(this.checkBox, IsManagedgroupDataisManaged);
            this.layout.setEnabled(IsManagedgroupDataisManaged);
            TextViewBindingAdapter.setText(this.text, groupDataGROUP_NAME);
            ViewBindingAdaptersKt.setTextViewEnabled(this.text, IsManagedgroupDataisManaged);
        }
        // The checkbox gets its enabled state in the group block and its visibility here, from
        // separate bits.
        if (selectedFlags != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, IsSeletectedselectedBoolean);
            ViewBindingAdaptersKt.setVisibilityInverted(this.icon, IsSeletectedselectedBoolean);
        }
    }
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): groupData
        flag 2 (0x4L): all bindings
    flag mapping end*/
}
