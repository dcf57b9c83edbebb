/*
 * Binding for a linear layout that holds a compose view and declares no variables or expressions;
 * its single dirty bit only records whether the first pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ComposeContainerBinding2Impl extends ComposeContainerBinding2 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The compose view is found by id in slot 1, and the root takes slot 0, so mapBindings is
        // given 2 slots.
        sViewsWithIds.put(R.id.compose_view, 1);
    }
    // Bit set of bindings still waiting to be executed
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mRootLayout;

    public ComposeContainerBinding2Impl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ComposeContainerBinding2Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 is passed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag so the root's tag is free once mapping is done.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, so callers cannot use the return value to detect a
        // variable this layout lacks.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bindings to run, so clearing the flag is the whole pass and makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        // The dirty bit is set under the lock before requestRebind() is called.
        requestRebind();
    }
}
