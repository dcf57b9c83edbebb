/*
 * Binding for a fixed image-frame layout that has no bound variables. It maps the root
 * `ConstraintLayout` and four id-keyed views and passes the four to `ImageFrameBinding`. Since
 * nothing is bound, `executeBindings` only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class SimpleLayoutBinding2 extends ImageFrameBinding {

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 1 to 4 match the
        // casts in the constructor, and slot 0 is the root.
        sViewsWithIds.put(R.id.imageContainer, 1);
        sViewsWithIds.put(R.id.mainImage, 2);
        sViewsWithIds.put(R.id.overlayImage, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    public SimpleLayoutBinding2(DataBindingComponent bindingComponent, View view) {
        // The array holds 5 slots: the root plus the four id-keyed views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public SimpleLayoutBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FrameLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (View) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, so callers always see the variable as
        // accepted.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so clearing the flag is all that is needed for
            // `hasPendingBindings` to report false afterwards.
            this.dirtyFlags = 0L;
        }
    }
}
