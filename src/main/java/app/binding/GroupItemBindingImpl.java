package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.net.data.GroupData;

/**
 * Binds a top-level group row of the search group page (item_group; SearchGroupFragment's
 * GroupViewHolder, also used for every row while the list is filtered), as the deeper rows'
 * bindings (GroupItemBinding4, GroupItemBinding10) do: the expand icon shows when the group has
 * children, only managed groups are enabled, and the check box shows in multi-select mode.
 * item_group's first tagged view, the deeper rows' badge, has no field here.
 */
public class GroupItemBindingImpl extends GroupItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    public GroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public GroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (me.obteno.io.custom.view.IOCheckBox) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            );
        this.iconView.setTag(null);
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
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
        if (32 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (25 == variableId) {
            setGroup((GroupData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setGroup(@Nullable GroupData Group) {
        this.mGroup = Group;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = mSelected;
        me.obteno.io.net.data.GroupData group = mGroup;
        java.lang.String groupGROUPNAME = null;
        boolean groupHasChild = false;
        int groupIsManaged = 0;
        boolean selectedUnboxed = false;

        boolean groupIsManagedOne = false;

        if ((dirtyFlags & 0x5L) != 0) {

                selectedUnboxed = ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if(group != null) {

                    groupHasChild = group.hasChild();
                    groupIsManaged = group.getIsManaged();
                    groupGROUPNAME = group.GROUP_NAME;
                }
            groupIsManagedOne = groupIsManaged == 1;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.iconView, groupHasChild);
            ViewBindingAdaptersKt.setTextViewEnabled(this.checkBox, groupIsManagedOne);
            this.rootLayout.setEnabled(groupIsManagedOne);
            TextViewBindingAdapter.setText(this.nameText, groupGROUPNAME);
            ViewBindingAdaptersKt.setTextViewEnabled(this.nameText, groupIsManagedOne);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, selectedUnboxed);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): group
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
