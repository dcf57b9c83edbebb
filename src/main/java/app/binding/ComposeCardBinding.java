/*
 * Concrete binding for a card that holds a ComposeView. It locates six views through mapBindings
 * and passes all of them to CardComposeBinding, but binds no data to them. Its dirty mask only
 * records that a refresh is pending, and executeBindings clears the mask without touching any
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class ComposeCardBinding extends CardComposeBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slots 1 to 5 are found by id; slot 0, the card itself, comes from its binding tag, which the
     * constructor clears.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.composeViewId, 1);
        viewsWithIds.put(R.id.layoutId, 2);
        viewsWithIds.put(R.id.titleViewId, 3);
        viewsWithIds.put(R.id.containerViewId, 4);
        viewsWithIds.put(R.id.subtitleViewId, 5);
    }

    public long dirtyFlags = -1L;

    public ComposeCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    public ComposeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: slot 0, then 4, 2, 3
        // and 5, and finally the ComposeView from slot 1.
        super(bindingComponent, root, 0,
                (CardView) bindings[0], (View) bindings[4],
                (LinearLayout) bindings[2], (IOTextView) bindings[3],
                (IOTextView) bindings[5], (ComposeView) bindings[1]);

        this.cardView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing; this binding has no variables of its own.
        return true;
    }

    @Override
    public void executeBindings() {
        // cancel existing dirtyFlags
        synchronized (this) {
            // Only the mask is reset; there is no variable to push to the views.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // invalidate any values
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero mask keeps hasPendingBindings true until the next executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
