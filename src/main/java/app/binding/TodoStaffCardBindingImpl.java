/*
 * Binds a two-view layout, a ConstraintLayout root and one inner View, and sets the inner View's
 * background during a rebind. invalidateAll and setItem only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, and if either known bit is set, it
 * gives the inner View a ColorDrawable built from color int 0. No observable fields are
 * registered, so nothing besides these two calls schedules work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.input2.PlaceLeaderAddAdapter2;

public class TodoStaffCardBindingImpl extends ProfileItemBinding4 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final ConstraintLayout mboundView0;
    public final View mboundView1;

    public TodoStaffCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array: index 0 holds the root ConstraintLayout and index 1
        // holds the inner View, which the next constructor casts by those indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public TodoStaffCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the count of observable slots, which is why onFieldChange has
        // nothing to dispatch and always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones initial value of mDirtyFlags
                // becomes just the "all bindings" bit when the constructor calls this.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is accepted. For any other id the method returns false and stores
        // nothing.
        if (25 == variableId) {
            setItem((PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.BaseItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.BaseItem ViewItem) {
        synchronized(this) {
            // The passed item is not kept. Setting bit 0x1 only makes the next executeBindings
            // pass take the background branch.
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
        // i is never reassigned, so whichever bit triggers the pass, the background is the
        // drawable for color 0.
        int i =0;

        if ((dirtyFlags & 0x3L) != 0) {

             androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(i));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): all bindings
    flag mapping end*/
}
