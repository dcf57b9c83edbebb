/*
 * Binds a menu made of four included item layouts, each with its own ItemIconBinding2 held as
 * itemOne to itemFour. Only a full rebind (bit 0x10) does work in executeBindings: it gives each
 * child an icon, two colour-based values and a label from resources. Every pass then runs the
 * children's bindings. Invalidation, pending-work checks and the lifecycle owner are all forwarded
 * to the four children, so the menu and its items are rebound together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources2.StringIds;

public class GroupMenuBinding extends QuadItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 8 matches the size of the mapped array. setIncludes(1, ...) says the view at index
        // 1, the container, holds four includes of dialog_group_menu_item whose bindings land at
        // indexes 2 to 5.
        sIncludes =  new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"dialog_group_menu_item", "dialog_group_menu_item", "dialog_group_menu_item", "dialog_group_menu_item"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.dialog_group_menu_item, R.layout.dialog_group_menu_item, R.layout.dialog_group_menu_item, R.layout.dialog_group_menu_item});
        sViewsWithIds = new SparseIntArray();
        // menuIcon and menuTitle have no expressions, so they are found by id at indexes 6 and 7.
        sViewsWithIds.put(R.id.menuIcon, 6);
        sViewsWithIds.put(R.id.menuTitle, 7);
}
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public GroupMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public GroupMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, one per child binding, matching cases 0 to 3 in onFieldChange. The
        // children come from indexes 2 to 5 in the order the superclass constructor expects,
        // followed by the container at index 1.
        super(bindingComponent, root, 4
            , (app.binding.ItemIconBinding2) bindings[2]
            , (app.binding.ItemIconBinding2) bindings[5]
            , (app.binding.ItemIconBinding2) bindings[3]
            , (app.binding.ItemIconBinding2) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            );
        // setContainedBinding links each child to this binding, so a rebind request from a child
        // is routed through the parent.
        setContainedBinding(this.itemOne);
        setContainedBinding(this.itemTwo);
        setContainedBinding(this.itemThree);
        setContainedBinding(this.itemFour);
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass therefore runs with 0x10 and every child is marked for a full rebind.
        invalidateAll();
    }

    /**
     * Sets the parent's 0x10 and invalidates each child too, so the next pass redoes the resource
     * values here and everything inside every child.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        itemOne.invalidateAll();
        itemThree.invalidateAll();
        itemFour.invalidateAll();
        itemTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemOne.hasPendingBindings()) {
            return true;
        }
        if (itemThree.hasPendingBindings()) {
            return true;
        }
        if (itemFour.hasPendingBindings()) {
            return true;
        }
        if (itemTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Slots 0 to 3 set bits 0x1, 0x2, 0x4 and 0x8. executeBindings tests only 0x10, so these bits
     * act through hasPendingBindings and through the rebind that a true return requests, during
     * which every child's bindings run.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemOne((app.binding.ItemIconBinding2) object, fieldId);
            case 1 :
                return onChangeRightItem((app.binding.ItemIconBinding2) object, fieldId);
            case 2 :
                return onChangeTopItem((app.binding.ItemIconBinding2) object, fieldId);
            case 3 :
                return onChangeBottomItem((app.binding.ItemIconBinding2) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change, sets the bit; any other id returns false.
     */
    public final boolean onChangeItemOne(app.binding.ItemIconBinding2 ItemOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRightItem(app.binding.ItemIconBinding2 RightItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTopItem(app.binding.ItemIconBinding2 TopItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomItem(app.binding.ItemIconBinding2 BottomItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing; no code in this binding reads a variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    /**
     * The parent takes the owner first, then each child gets the same owner, so their own
     * observations follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemOne.setLifecycleOwner(lifecycleOwner);
        itemThree.setLifecycleOwner(lifecycleOwner);
        itemFour.setLifecycleOwner(lifecycleOwner);
        itemTwo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared in one locked block, so a change made during the pass
            // leaves a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind, meaning the first pass or a later invalidateAll, re-reads these
        // resources; the child-change bits skip this block.
        if ((dirtyFlags & 0x10L) != 0) {

            // Each child gets the same four calls in turn. The drawable and string are looked up
            // through the root view's context and resources, and both numeric values come from
            // getColorFromResource on the root.
            itemOne.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.menuItemOneIcon));
            itemOne.setBadgeCount(ViewDataBinding.getColorFromResource(getRoot(), R.color.menuItemColor));
            itemOne.setBadgeColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.menuItemColor));
            itemOne.setLabel(getRoot().getResources().getString(R.string.menuItemOneLabel));
            itemTwo.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.menuItemTwoIcon));
            itemTwo.setBadgeCount(ViewDataBinding.getColorFromResource(getRoot(), R.color.menuItemAccentColor));
            itemTwo.setBadgeColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.menuItemAccentColor));
            itemTwo.setLabel(getRoot().getResources().getString(R.string.menuItemTwoLabel));
            itemThree.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.menuItemThreeIcon));
            itemThree.setBadgeCount(ViewDataBinding.getColorFromResource(getRoot(), R.color.menuItemColor));
            itemThree.setBadgeColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.menuItemColor));
            itemThree.setLabel(getRoot().getResources().getString(R.string.menuItemThreeLabel));
            itemFour.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.menuItemFourIcon));
            itemFour.setBadgeCount(ViewDataBinding.getColorFromResource(getRoot(), R.color.menuItemColor));
            itemFour.setBadgeColor(ViewDataBinding.getColorFromResource(getRoot(), R.color.menuItemColor));
            itemFour.setLabel(getRoot().getResources().getString(R.string.menuItemFourLabel));
        }
        // Runs on every pass, whatever the flags, so each child's pending bindings, including the
        // values just set above, are applied within this same pass.
        ViewDataBinding.executeBindingsOn(this.itemOne);
        ViewDataBinding.executeBindingsOn(this.itemThree);
        ViewDataBinding.executeBindingsOn(this.itemFour);
        ViewDataBinding.executeBindingsOn(this.itemTwo);
    }
}
