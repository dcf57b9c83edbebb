/*
 * Binds a group row from a GroupData and a selected flag. The name, child indicator and managed
 * state come from the GroupData; the selected flag swaps the check box with the arrow. The two
 * setters store their value, raise bit 0x1 (selected) or 0x2 (group data) and request a rebind;
 * invalidateAll sets bit 0x4. executeBindings snapshots the bits and derives values only for the
 * masks that matched. Mask 0x6 covers a group-data change or a full rebind, and mask 0x5 covers a
 * selection change or a full rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.net.data.GroupData;

public class GroupDataBinding extends GroupItemBinding6 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The barrier has no binding expression, so it is found by view id and placed in slot 5;
        // the other slots come from the bound views' tags.
        sViewsWithIds.put(R.id.groupBarrier, 5);
    }

    public GroupDataBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5: slot 0 is the ConstraintLayout and slot 5 the barrier, matching the
        // casts passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public GroupDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (me.obteno.io.custom.view.IOCheckBox) bindings[2]
            , (Barrier) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            );
        // views
        this.iconView.setTag(null);
        this.checkBox.setTag(null);
        this.groupLayout.setTag(null);
        this.arrowView.setTag(null);
        this.nameView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 32 takes a Boolean and id 25 a GroupData; a non-null value of the wrong type throws
        // ClassCastException at the cast.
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
    public void setGroupData(@Nullable GroupData GroupData) {
        // The field is written before the bit is raised, so the rebind this triggers reads the new
        // value.
        this.groupData = GroupData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once, so the whole pass works from one consistent pair of values even
        // if a setter runs meanwhile.
        java.lang.Boolean selectedValue = this.selected;
        me.obteno.io.net.data.GroupData groupData = this.groupData;
        java.lang.String groupDataGROUPNAME = null;
        boolean selectedValueInt0 = false;
        boolean groupDataIsManaged1 = false;
        boolean groupDataHasChild = false;
        int groupDataIsManaged = 0;

        // safeUnbox turns a null Boolean into false, so an unset selection binds the same as
        // false.
        if ((dirtyFlags & 0x5L) != 0) {




                // androidx.databinding.ViewDataBinding.safeUnbox(selectedValue)
                selectedValueInt0 = androidx.databinding.ViewDataBinding.safeUnbox(selectedValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With null group data the defaults stay: name null, hasChild false, isManaged 0.
                if(groupData != null) {

                            // groupData.hasChild
                            groupDataHasChild = groupData.hasChild();
                            // groupData.isManaged
                            groupDataIsManaged = groupData.getIsManaged();
                            // groupData.GROUP_NAME
                            groupDataGROUPNAME = groupData.GROUP_NAME;
                }


                // Only isManaged equal to 1 counts as managed; 0 or 2 give false, which goes to
                // setEnabled on the group layout and to the text enable adapter for the check box
                // and name.
                groupDataIsManaged1 = (groupDataIsManaged) == (1);
        }
        // Same mask as the derivation above, so views are only touched when their inputs were
        // recomputed; a selection-only change leaves the name, icon and enabled state alone.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.iconView, groupDataHasChild);
            ViewBindingAdaptersKt.setTextViewEnabled(this.checkBox, groupDataIsManaged1);
            this.groupLayout.setEnabled(groupDataIsManaged1);
            TextViewBindingAdapter.setText(this.nameView, groupDataGROUPNAME);
            ViewBindingAdaptersKt.setTextViewEnabled(this.nameView, groupDataIsManaged1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The check box and arrow take the same selected value, the arrow through the inverted
            // visibility adapter.
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, selectedValueInt0);
            ViewBindingAdaptersKt.setVisibilityInverted(this.arrowView, selectedValueInt0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): groupData
        flag 2 (0x4L): null
    flag mapping end*/
}
