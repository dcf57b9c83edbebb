/*
 * Binds a layout holding one text view and a background container. setHandler and invalidateAll
 * each set a dirty bit and ask for a rebind; executeBindings takes and clears the bits under the
 * object lock and writes the views when either bit is set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.state.UiState;

/**
 * Binding for a layout with one text view and a container; setting the handler only marks it
 * dirty, so every rebind shows null text and background color 0.
 */
public class ColorTextBinding extends SingleTextBinding {
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * Bit 0x1 means the handler was set and bit 0x2 means a full invalidate; the starting -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ColorTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots: slot 0 is the container and slot 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ColorTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
        );
        // The superclass keeps slot 1, the text view, as root; its tag and the container's are
        // cleared once mapBindings has found both views.
        this.root.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Starts with the invalidate bit so that the first executeBindings writes both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setHandler((UiState.Success) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // the handler itself is not stored; only a rebind is requested
    public void setHandler(@Nullable UiState.Success Handler) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the same lock the setter uses means a setHandler call made
            // during the bind adds its bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The handler carries no colour resource, so the container gets colour 0 and resource id 0
        // is not looked up.
        int viewHandlerContainerColor = 0;
        // Mask 0x3 covers both bits. After setHandler alone the flags are 0x1, and 0x1 & 0x3 =
        // 0x1, so the views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.root, null);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(viewHandlerContainerColor));
        }
    }
}
