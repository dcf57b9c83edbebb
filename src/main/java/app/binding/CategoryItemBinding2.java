/*
 * Binds one category row in a two-slot layout: the GroupItem set through id 25 only supplies its
 * title to a single text view. The setter stores the item, marks bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the bits and sets the text whenever bit 0x1 or 0x2 is set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.architecture.board.category.CategoryItem;
import me.obteno.io.custom.view.IOTextView;

public class CategoryItemBinding2 extends CategoryItemBinding {

    /**
     * With no includes and no id-only views, slot 0 is the root ConstraintLayout and slot 1 the
     * text view.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final ConstraintLayout constraintLayout;
    public final IOTextView textView;

    public CategoryItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public CategoryItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing here is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        // This subclass holds these two views itself, since the super constructor receives none of
        // them.
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.textView = (IOTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Rebind-all bit; the 0x3 mask in executeBindings includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True as long as any bit is set, including the all-ones value seen before the
        // constructor's invalidateAll runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 25 is handled; the cast fails with ClassCastException if a value of another type
        // is passed under that id.
        if (25 == variableId) {
            setCategoryItem((CategoryItem.GroupItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryItem(CategoryItem.GroupItem CategoryItem) {
        // The item is stored before the bit is set, so a bind that sees bit 0x1 always reads the
        // new item.
        this.mCategoryItem = CategoryItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryItem.GroupItem categoryItem = this.mCategoryItem;
        java.lang.String categoryItemGetTitle = null;

        // Example: with categoryItem null and bit 0x2 set, the title stays null and setText below
        // clears the text view.
        if (((dirtyFlags & 0x3L) != 0) && (categoryItem != null)) {

                // read categoryItem.getTitle()
                categoryItemGetTitle = categoryItem.getTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, categoryItemGetTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryItem
        flag 1 (0x2L): rebind all
    flag mapping end*/
}
