/*
 * Wraps a two-option tab layout: the root and three views, two IOTextView options with a divider
 * between, are handed to the superclass, and the only variable, set through id 35, is stored in
 * mTabView. No value is bound to any view, so executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;


public class TwoOptionTabBinding extends ComponentTabBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three ids fill slots 1 to 3 and the root takes slot 0, giving the 4 slots requested
        // from mapBindings.
        sViewsWithIds.put(R.id.firstOptionText, 1);
        sViewsWithIds.put(R.id.optionDivider, 2);
        sViewsWithIds.put(R.id.secondOptionText, 3);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    public TwoOptionTabBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TwoOptionTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (android.view.View) bindings[2]
        );
        this.rootLayout.setTag(null);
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
            // Setting 2 makes hasPendingBindings return true until the next executeBindings resets
            // the flags to 0.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 35 returns false and leaves mTabView unchanged.
        if (35 == variableId) {
            setOption((me.obteno.io.custom.view.IOComponentTab01TwoOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOption(@Nullable me.obteno.io.custom.view.IOComponentTab01TwoOption Option) {
        // Only the field is written: no dirty bit is set and no rebind is requested.
        this.mTabView = Option;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
