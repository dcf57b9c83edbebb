/*
 * Concrete binding for a layout whose root is a HorizontalScrollView holding a LinearLayout. The
 * two-argument constructor maps the root's views into a two-slot array. The three-argument
 * constructor takes the views from that array and passes the LinearLayout to BaseBinding. No
 * variables or observables are bound, so mDirtyFlags only records whether a binding pass is still
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class HorizontalScrollBinding extends BaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public final HorizontalScrollView scrollView;
    public long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Slot 1 of the bindings array is the view with id linear_root; slot 0 holds the tagged
        // scroll view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_root, 1);
    }

    public HorizontalScrollBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public HorizontalScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        );
        this.scrollView = (HorizontalScrollView) bindings[0];
        // Clears the binding tag that mapBindings used to find the view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings reports true until the first executeBindings.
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled while storing nothing, since there is no expression
        // that could use it.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag; there is nothing to evaluate, so after this call
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observable is registered and no
        // change ever asks for a rebind.
        return false;
    }
}
