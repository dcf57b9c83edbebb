/*
 * Concrete binding for a LinearLayout that holds three text views and has no variables. The texts
 * are found by ID rather than by binding tag, so sViewsWithIds places them in the bindings array.
 * executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class ThreeTextLayoutBinding extends ThreeTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // secondText goes to slot 1, firstText to 2 and thirdText to 3; slot 0 is the tagged
        // container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secondText, 1);
        sViewsWithIds.put(R.id.firstText, 2);
        sViewsWithIds.put(R.id.thirdText, 3);
    }

    @NonNull
    public final LinearLayout container;
    public long mDirtyFlags = -1L;

    public ThreeTextLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the container plus the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ThreeTextLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 2, 1 and 3, so the firstText view is handed over first, then secondText,
        // then thirdText.
        super(bindingComponent, root, 0
                , (IOTextView) bindings[2]
                , (IOTextView) bindings[1]
                , (IOTextView) bindings[3]);
        this.container = (LinearLayout) bindings[0];
        // Only the container carries a binding tag to clear; the texts were matched by ID.
        this.container.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            default:
                // Any variable id is reported as handled, although none is stored.
                return true;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; executeBindings resets it to 0.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
