/*
 * Concrete data binding for a layout whose only mapped view is a ConstraintLayout root in binding
 * slot 0. It accepts an Admin through variable id 25, observes no fields, and keeps pending work
 * in one dirty-flag word that invalidateAll sets and executeBindings clears, both under the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.account.Admin;

public class AdminItemBinding2 extends AdminItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public AdminItemBinding2(
            DataBindingComponent bindingComponent,
            View root
    )
    {
        // mapBindings fills a one-slot array from the views under root; with no includes and no
        // id-only views, slot 0 is the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public AdminItemBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent, root, 0
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the binding compiler placed on the layout once the view has been
        // captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is accepted; any other id returns false, so callers can tell the
        // variable does not belong to this layout.
        if (25 == variableId) {
            setAdmin((Admin) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdmin(Admin admin) {
        this.mAdmin = admin;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
        synchronized(this) {
                // 0x2 is the full-rebind bit; when the constructor calls this, it replaces the
                // initial value of -1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
