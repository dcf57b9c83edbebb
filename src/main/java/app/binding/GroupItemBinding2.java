/*
 * Binds one group row from a GroupData and a Boolean selection flag. The group sets the icon's
 * visibility from hasChild, the name text, and whether the checkbox, root and name are enabled;
 * the selection flag sets only the checkbox's visibility. Bit 0x1 tracks selected, 0x2 tracks
 * group and 0x4 marks a full invalidation. executeBindings uses mask 0x5 for selection work and
 * 0x6 for group work.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.GroupData;

public class GroupItemBinding2 extends GroupItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No id lookups: all four views are reached through their layout tags.
        sViewsWithIds = null;
    }

    public GroupItemBinding2(androidx.databinding.DataBindingComponent bindingComponent,View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    public GroupItemBinding2(androidx.databinding.DataBindingComponent bindingComponent,View root
            ,Object[] bindings) {
        // The base class owns all four view fields, so this class declares no view fields of its
        // own.
        super(bindingComponent,root,0
                , (ImageView) bindings[3]
                , (IOCheckBox) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (IOTextView) bindings[2]
        );
        this.iconView.setTag(null);
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);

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
            // Bit 0x4 falls inside both masks 0x5 and 0x6, so the first pass fills every view.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Each id is cast to its expected type; any other id returns false.
            case 32:
                setSelected((java.lang.Boolean) variable);
                return true;
            case 25:
                setGroup((GroupData) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setGroup(GroupData Group) {
        this.mGroup = Group;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setSelected(java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectedJavaLangBooleanFalse = false;
        int groupIsManaged = 0;
        java.lang.String groupGROUP_NAME = null;
        boolean state1BoolGroupInt11 = false;
        boolean groupHasChild = false;
        java.lang.Boolean selected = this.mSelected;
        me.obteno.io.net.data.GroupData group = this.mGroup;

        long state1Long = dirtyFlags & 0x5L;
        // safeUnbox turns a null Boolean into false, so an unset selection hides the checkbox.
        if (state1Long != 0) {
            // read safeUnbox(selected)
            selectedJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }

        long state8Long = dirtyFlags & 0x6L;
        if (state8Long != 0) {
            // With a null group, hasChild stays false, the managed value stays 0 and the name
            // stays null, so the row ends up disabled with no icon.
            if(group != null) {
                // read group.hasChild()
                groupHasChild = group.hasChild();
                groupIsManaged = group.getIsManaged();
                // read group.GROUP_NAME
                groupGROUP_NAME = group.GROUP_NAME;
            }
            // read group.IS_MANAGED == 1
            state1BoolGroupInt11 = (groupIsManaged) == (1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.iconView, groupHasChild);
            ViewBindingAdaptersKt.setTextViewEnabled(this.checkBox, state1BoolGroupInt11);
            this.rootLayout.setEnabled(state1BoolGroupInt11);
            TextViewBindingAdapter.setText(this.nameText, groupGROUP_NAME);
            ViewBindingAdaptersKt.setTextViewEnabled(this.nameText, state1BoolGroupInt11);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, selectedJavaLangBooleanFalse);
        }
    }
}
