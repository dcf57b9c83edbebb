/*
 * Binds a GroupData and a Boolean checked flag to a group row with an icon, checkbox, arrow and
 * title. setChecked sets bit 0x1, setGroup sets 0x2 and invalidateAll sets 0x4. executeBindings
 * updates the checkbox/arrow pair under mask 0x5 and the group-driven views under mask 0x6, so a
 * full refresh updates both sets.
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

public class GroupItemBinding13 extends GroupCheckBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the barrier is found by id, at index 5. The other five views fill indices 0 to 4 of
        // the 6 slots.
        sViewsWithIds.put(R.id.groupBarrier, 5);
    }

    public long mDirtyFlags = -1L;

    public GroupItemBinding13(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public GroupItemBinding13(DataBindingComponent bindingComponent, View root,
               Object[] bindings) {
        // The argument order must match the superclass constructor: icon 4, checkbox 2, barrier 5,
        // layout 0, arrow 1, title 3.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (IOCheckBox) bindings[2], (Barrier) bindings[5], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (IOTextView) bindings[3]);
        this.iconView.setTag(null);
        this.checkBox.setTag(null);
        this.layout.setTag(null);
        this.arrowView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both 0x5 and 0x6, so a full refresh rebinds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 32 :
                // The cast allows null, which safeUnbox later turns into false.
                setChecked((Boolean) variable);
                return true;
            case 25 :
                setGroup((GroupData) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setGroup(GroupData group) {
        this.group = group;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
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
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = this.checked;
        GroupData group = this.group;
        boolean checkedGroupHasChild = false;
        boolean isChecked;
        java.lang.String groupGROUPNAME = null;
        boolean groupGetIsManagedEq1;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox maps a null Boolean to false, so an unset checked flag hides the checkbox
            // and, through the inverted setter, shows the arrow.
            isChecked = ViewDataBinding.safeUnbox(checked);
        } else {
            isChecked = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            int groupGetIsManaged;
            if (group != null) {
                // read group.hasChild()
                checkedGroupHasChild = group.hasChild();
                // read group.getIsManaged()
                groupGetIsManaged = group.getIsManaged();
                // read group.GROUP_NAME
                groupGROUPNAME = group.GROUP_NAME;
            } else {
                // A null group counts as not managed, has no child and has a null name, so the
                // row's enabled state and the title's text-enabled state are set with false.
                groupGetIsManaged = 0;
            }

            // read group.getIsManaged() == 1
            groupGetIsManagedEq1 = (groupGetIsManaged) == (1);
        } else {
            groupGetIsManagedEq1 = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The icon's visibility follows hasChild, and the managed state sets both the row's
            // enabled state and the checkbox and title text state.
            ViewBindingAdaptersKt.setVisibleOrGone(this.iconView, checkedGroupHasChild);
            ViewBindingAdaptersKt.setTextViewEnabled(this.checkBox, groupGetIsManagedEq1);
            this.layout.setEnabled(groupGetIsManagedEq1);
            TextViewBindingAdapter.setText(this.titleView, groupGROUPNAME);
            ViewBindingAdaptersKt.setTextViewEnabled(this.titleView, groupGetIsManagedEq1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The checkbox and the arrow get the same flag through opposite setters. For example,
            // checked = true passes true to setVisibleOrGone for the checkbox and to
            // setVisibilityInverted for the arrow.
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, isChecked);
            ViewBindingAdaptersKt.setVisibilityInverted(this.arrowView, isChecked);
        }
    }
}
