/*
 * Binds one node row in a group edit tree from a GroupUiModel set under id 25. The row shows a
 * group name and a user count label, an expand or collapse drawable on the thumbnail, a selected
 * or unselected badge, and a thumbnail visibility driven by whether the node is a leaf. The setter
 * stores the model, sets bit 0x1 and requests a rebind. executeBindings snapshots and clears the
 * bits and, on 0x1 or 0x2, reads the model and its node, then loads both drawables and pushes all
 * five values into the views.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import me.obteno.io.architecture.group.edit.GroupEditAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.GroupNode;

public class GroupNodeItemBinding extends GroupEditItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the guideline has an id here and no binding expression, so it is mapped to slot 5
        // and found by id instead of by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 5);
    }

    public GroupNodeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: root at 0, badge at 1, secondary text at 2, primary text at 3, thumbnail at 4
        // and guideline at 5.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public GroupNodeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[5]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[2]
            );
        // The guideline is not cleared because it was found by id and carries no binding tag.
        this.thumbnailImage.setTag(null);
        this.contentLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the rebind-all bit 0x2, which is enough
                // for the 0x3 mask to refresh every view.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setGroupData((GroupEditAdapter.UiModel.GroupUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupData(GroupEditAdapter.UiModel.GroupUiModel GroupData) {
        // Storing the model before setting bit 0x1 makes a later bind read the new model whenever
        // it sees the bit.
        this.groupData = GroupData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        boolean groupDataNodeIsSelected = false;
        Drawable groupDataIsExpandedDrawable = null;
        GroupNode groupDataNode = null;
        Drawable groupDataNodeIsSelectedDrawable = null;
        java.lang.String groupDataSecondary = null;
        boolean groupDataIsExpanded = false;
        java.lang.String groupDataPrimary = null;
        GroupEditAdapter.UiModel.GroupUiModel groupData = this.groupData;
        boolean groupDataNodeIsLeaf = false;

        if ((dirtyFlags & 0x3L) != 0) {

            if (groupData != null) {
                // read groupData.isExpanded()
                groupDataIsExpanded = groupData.isExpanded();
                // read groupData.getNode()
                groupDataNode = groupData.getModel();
                // read groupData.getSecondary()
                groupDataSecondary = groupData.getUserCountLabel();
                // read groupData.getPrimary()
                groupDataPrimary = groupData.getGroupName();
            }


            // Flags 0x4 to 0x20 record which drawable branch was taken and are not read later in
            // executeBindings().
            if((dirtyFlags & 0x3L) != 0) {
                if (groupDataIsExpanded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read groupData.isExpanded() ? R.drawable.ic_node_expanded : R.drawable.ic_node_collapsed
                groupDataIsExpandedDrawable = androidx.core.content.ContextCompat.getDrawable(thumbnailImage.getContext(), (groupDataIsExpanded) ? (R.drawable.ic_node_expanded) : (R.drawable.ic_node_collapsed));

                // The node may be null even with a non-null model; isSelected and isLeaf then stay
                // false.
                if (groupDataNode != null) {
                    // read groupData.getNode().isSelected()
                    groupDataNodeIsSelected = groupDataNode.isSelected();
                    // read groupData.getNode().isLeaf()
                    groupDataNodeIsLeaf = groupDataNode.isLeaf();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                if (groupDataNodeIsSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read groupData.getNode().isSelected() ? R.drawable.ic_node_selected : R.drawable.ic_node_unselected
                groupDataNodeIsSelectedDrawable = androidx.core.content.ContextCompat.getDrawable(badgeImage.getContext(),
                (groupDataNodeIsSelected) ? (R.drawable.ic_node_selected) : (R.drawable.ic_node_unselected));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.thumbnailImage.setImageDrawable(groupDataIsExpandedDrawable);
            // The leaf flag is passed to setVisibilityInverted, so the thumbnail's visibility
            // follows isLeaf while its drawable follows isExpanded.
            ViewBindingAdaptersKt.setVisibilityInverted(this.thumbnailImage, groupDataNodeIsLeaf);
            this.badgeImage.setImageDrawable(groupDataNodeIsSelectedDrawable);
            TextViewBindingAdapter.setText(this.primaryText, groupDataPrimary);
            TextViewBindingAdapter.setText(this.secondaryText, groupDataSecondary);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupData
        flag 1 (0x2L): rebind all
        flag 2 (0x4L): groupData.isExpanded() is false
        flag 3 (0x8L): groupData.isExpanded() is true
        flag 4 (0x10L): groupData.getNode().isSelected() is false
        flag 5 (0x20L): groupData.getNode().isSelected() is true
    flag mapping end*/
}
