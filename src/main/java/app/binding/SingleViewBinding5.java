/*
 * Binding for a layout whose only mapped view is its root, with no variables and nothing to bind.
 * Construction calls invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings only
 * clears the flags, so hasPendingBindings reports true until that first pass runs and false after
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SingleViewBinding5 extends InflatableBinding {
    
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    
    public static final SparseIntArray VIEW_ID_PAIRS = null;
    
    @NonNull
    public final View boundView;

    public long mDirtyFlags = 0xffffffffffffffffL;

    public SingleViewBinding5(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root view itself, found by its tag.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1,
                INCLUDES, VIEW_ID_PAIRS));
    }

    public SingleViewBinding5(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.boundView = (View) bindings[0];
        this.boundView.setTag(null);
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
            // Any nonzero value makes hasPendingBindings return true until executeBindings clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the same lock that invalidateAll uses keeps hasPendingBindings consistent
        // when rebinds are requested from other threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
