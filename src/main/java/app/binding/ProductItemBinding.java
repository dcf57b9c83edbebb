/*
 * Binding for a product row that maps a single view and writes no data to it. The setters store
 * the product and the listener, and executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.shared.telnolor.ProductData;

public class ProductItemBinding extends ProductItemBinding8 {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags = -1L;
    public final View contentView;

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        // Only one view is mapped: index 0 becomes contentView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    public ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentView = (View) bindings[0];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 25 and 27 are accepted and any other id returns false; a value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (25 == variableId) {
            setProduct((ProductData) variable);
        }
        else if (27 == variableId) {
            setItemListener((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProduct(ProductData product) {
        // Stores the product with no dirty bit and no rebind request; setItemListener works the
        // same way.
        this.data = product;
    }

    public void setItemListener(ResultListener itemListener) {
        this.feature = itemListener;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass does, so hasPendingBindings turns false after the
            // first pass, which the constructor's invalidateAll schedules.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, so a pass is owed until executeBindings clears it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
