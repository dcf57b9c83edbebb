/*
 * Binding for a layout made of a FrameLayout container wrapping a ComposeView, with no variables
 * and no observed fields. The constructors map slot 0 to the container and slot 1 to the
 * ComposeView, hand both to the superclass and request one initial pass. That pass only resets the
 * dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;


public class ComposeBinding extends ComposeFrameBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.composeView, 1);
    }

    public ComposeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ComposeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Only the container's tag is cleared here; the ComposeView is located through its id in
        // sViewsWithIds.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // No view has an expression, so the pass only resets the flags and
                // hasPendingBindings turns false.
                mDirtyFlags = 0x0L;
        }
    }
    // dirty flag: 0x1 initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
