/*
 * Binds a group-move row model to a row with an expand/collapse icon, a check icon, a name and a
 * user count. setMoveItem sets bit 0x1 and invalidateAll sets 0x2; each requests a rebind.
 * executeBindings snapshots and clears the flags. When either bit is set, it derives both
 * drawables, two visibility flags and the two texts from the model and its GroupNode. No click
 * listeners are set and onFieldChange observes nothing, so the row refreshes only through
 * setMoveItem or invalidateAll.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import me.obteno.io.architecture.group.edit.move.GroupMoveAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.GroupNode;

public class GroupMoveItemBinding2 extends MoveGroupBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 marks a new moveItem and 0x2 a full rebind. The initial -1 is replaced by the
     * constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        // The guideline has an id but no binding tag, so it is found by id and stored at slot 5 of
        // the six-slot bindings array.
        sViewsWithIds.put(R.id.guideline, 5);
    }

    public GroupMoveItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, matching the casts passed to the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public GroupMoveItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[5]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[2]
            );
        // Binding tags on the five data-bound views are cleared. The id-mapped guideline is left
        // alone.
        this.groupIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.checkIcon.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, which the 0x3 checks in executeBindings cover
                // anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 25 is accepted. Any other id returns false without changing state.
            if (25 == variableId) {
                setMoveItem((GroupMoveAdapter.UiModel.GroupUiModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setMoveItem(@Nullable GroupMoveAdapter.UiModel.GroupUiModel moveItem) {
        this.moveItem = moveItem;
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
        // Read and reset under the lock, so a setMoveItem during binding triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupMoveAdapter.UiModel.GroupUiModel moveItem = this.moveItem;
        boolean nodeIsLeaf = false;
        Drawable groupIconDrawable = null;
        boolean moveItemMovable = false;
        String moveItemCountText = null;
        String moveItemTitle = null;
        Drawable moveIconDrawable = null;

        // A null moveItem leaves every value at its default. The collapsed and unselected
        // drawables are chosen, both texts become null and both visibility flags are false.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean moveItemExpanded = false;
                GroupNode moveItemNode = null;
                if (moveItem != null) {
                    moveItemExpanded = moveItem.isExpanded();
                    // The check icon's visibility comes from isStrongColor(), not from the node's
                    // selection state.
                    moveItemMovable = moveItem.isStrongColor();
                    moveItemNode = moveItem.getModel();
                    moveItemCountText = moveItem.getUserCountText();
                    moveItemTitle = moveItem.getGroupName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(moveItemExpanded) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: isExpanded() true picks group_expanded, and false (including a null item)
            // picks group_collapsed. The drawable is resolved against the icon's own context.
            groupIconDrawable = androidx.core.content.ContextCompat.getDrawable(this.groupIcon.getContext(),
                    moveItemExpanded ? R.drawable.group_expanded : R.drawable.group_collapsed);

            boolean nodeIsSelected = false;
            // A null node keeps both selected and leaf false, so move_unselected is used and false
            // reaches setVisibilityInverted.
            if (moveItemNode != null) {
                nodeIsSelected = moveItemNode.isSelected();
                nodeIsLeaf = moveItemNode.isLeaf();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(nodeIsSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Selection only swaps the check drawable between move_selected and move_unselected.
            // Its visibility is decided separately by the strong-colour flag.
            moveIconDrawable = androidx.core.content.ContextCompat.getDrawable(this.checkIcon.getContext(),
                    nodeIsSelected ? R.drawable.move_selected : R.drawable.move_unselected);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.groupIcon.setImageDrawable(groupIconDrawable);
                // The leaf flag goes to the inverted-visibility helper for the group icon.
                ViewBindingAdaptersKt.setVisibilityInverted(this.groupIcon, nodeIsLeaf);
                this.checkIcon.setImageDrawable(moveIconDrawable);
                // setVisibleOrInvisible keeps the check icon's slot in the layout whichever way
                // the flag goes.
                ViewBindingAdaptersKt.setVisibleOrInvisible(this.checkIcon, moveItemMovable);
                TextViewBindingAdapter.setText(this.nameText, moveItemTitle);
                TextViewBindingAdapter.setText(this.countText, moveItemCountText);
        }
    }
}
