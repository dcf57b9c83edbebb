/*
 * Binds a single text row: setItem stores a MemberCountModel and marks bit 0x1, and
 * executeBindings writes its formatted count into mboundView1. There are no listeners; bit 0x2
 * from invalidateAll only forces the first pass.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

public class GroupListItemBinding4 extends GroupListItemBinding3 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are found by id alone, so mapBindings gets null here.
        sViewsWithIds = null;
    }
    // views
    public final me.obteno.io.custom.view.IOTextView mboundView1;

    public GroupListItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the size of the bindings array: slot 0 is the root layout and slot 1 is the text
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public GroupListItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (me.obteno.io.custom.view.IOTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // The field initializer's all-ones value is replaced here with 0x2 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the first pass writes the text even before any
                // item is set.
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
        // Only id 25 is accepted; any other id returns false.
        if (25 == variableId) {
            setItem((me.obteno.io.architecture.group.list.GroupListAdapter.UiModel.MemberCountModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(me.obteno.io.architecture.group.list.GroupListAdapter.UiModel.MemberCountModel Item) {
        this.item = Item;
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
        java.lang.String itemGroupName = null;
        me.obteno.io.architecture.group.list.GroupListAdapter.UiModel.MemberCountModel item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no item the text view is set to null, clearing any earlier count.
                if (item != null) {
                    itemGroupName = item.getFormattedCount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemGroupName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
