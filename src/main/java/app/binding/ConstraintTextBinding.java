/*
 * Binds a constraint layout holding one text view, with a Loading item variable that only triggers
 * a rebind. Setting the item or invalidating sets a dirty bit, and executeBindings then sets the
 * text view's text to null. The item's content is never read.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.custom.view.IOTextView;

public class ConstraintTextBinding extends SingleTextBinding2 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    // views
    @NonNull
    public final ConstraintLayout root;

    /**
     * There are two slots and no includes or id lookups: slot 0 is the root layout and slot 1 is
     * the text view passed to the base class.
     */
    public ConstraintTextBinding(@Nullable androidx.databinding.DataBindingComponent androidxDatabindingComponent, @NonNull View root) {
        this(androidxDatabindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(androidxDatabindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    public ConstraintTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (IOTextView) bindings[1]
                );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setItem((app.state.UiState.Loading) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The argument is not stored; the call only sets bit 0x1, announces variable 25 and requests a
     * rebind.
     */
    public void setItem(@Nullable app.state.UiState.Loading item) {
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both the item bit 0x1 and the invalidateAll bit 0x2, so either one
        // clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Starts from bit 0x2 alone, so the first bind still clears the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = -1;
}
