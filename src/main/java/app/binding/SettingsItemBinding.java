/*
 * Concrete binding with no variables that extends CardItemBinding7 for a card with a check view, a
 * close icon and seven text views. Its constructor fills a ten-slot array from sViewsWithIds and
 * the root, passes all ten views to the parent and clears the root tag; rebinding only sets and
 * clears a single dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class SettingsItemBinding extends CardItemBinding7 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    public SettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots cover indices 0 to 9; close_icon is in the highest, slot 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public SettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the close icon from slot 9 first, then slots 2 to 8 as text views,
        // then check_view from slot 1 and the root from slot 0; this order must match the parent
        // constructor's parameter list.
        super(bindingComponent, root, 0,

                (ImageView) bindings[9]

                , (IOTextView) bindings[2]

                , (IOTextView) bindings[3]

                , (IOTextView) bindings[4]

                , (IOTextView) bindings[5]

                , (IOTextView) bindings[6]

                , (IOTextView) bindings[7]

                , (IOTextView) bindings[8]

                , (ConstraintLayout) bindings[1]

                , (ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Marks the binding dirty with 0x1 and requests a rebind; executeBindings then only clears
        // the flag, because no view is bound to data.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sIncludes = null;
        // Maps check_view to 1, the seven text ids in turn to 2 through 8, and close_icon to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_view, 1);
        sViewsWithIds.put(R.id.close_alpha, 2);
        sViewsWithIds.put(R.id.close_r, 3);
        sViewsWithIds.put(R.id.fail_r, 4);
        sViewsWithIds.put(R.id.normal_r, 5);
        sViewsWithIds.put(R.id.success_r, 6);
        sViewsWithIds.put(R.id.warn_r, 7);
        sViewsWithIds.put(R.id.deactive_r, 8);
        sViewsWithIds.put(R.id.close_icon, 9);
    }

}
