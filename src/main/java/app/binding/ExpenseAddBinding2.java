/*
 * Binds a layout whose root ConstraintLayout and five id-mapped child views are passed to the
 * ExpenseAddBinding base, and holds an ExpenseSelectViewModel that no view reads. The constructor
 * maps the views, then invalidateAll sets the single full-rebind bit and schedules a pass.
 * executeBindings only clears that bit, so hasPendingBindings turns false after the first pass and
 * stays false, because setModel never marks anything dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.expense.add.ExpenseSelectViewModel;
import me.obteno.io.custom.view.IOTextView;

public class ExpenseAddBinding2 extends ExpenseAddBinding {
    
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 1 to 5 of the bindings array; slot 0 is the root view, which
     * the constructor reads on its own.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iconImage, 1);
        sViewsWithIds.put(R.id.nameText, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.primaryLayout, 4);
        sViewsWithIds.put(R.id.secondaryLayout, 5);
    }
    // views
    public final ConstraintLayout rootLayout13;
    /**
     * Starts as all ones so the binding counts as pending until the constructor's invalidateAll
     * replaces it with 0x2.
     */
    public long dirtyFlags = -1L;
    
    public ExpenseAddBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    public ExpenseAddBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are watched, which is why
        // onFieldChange has no cases to handle.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[5], (LinearLayout) bindings[4], (ImageView) bindings[1], (IOTextView) bindings[2], (LinearLayout) bindings[3]);
        this.rootLayout13 = (ConstraintLayout) bindings[0];
        this.rootLayout13.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is accepted; any other id returns false so the caller can tell the
        // variable was not taken.
        if (54 == variableId) {
            setModel((ExpenseSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    // no binding expression reads the model, so no rebind is requested
    public void setModel(ExpenseSelectViewModel model) {
        this.viewModel = model;
    }
}
