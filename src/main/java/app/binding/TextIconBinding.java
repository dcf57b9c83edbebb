/*
 * Concrete binding for a layout with one IOTextView, driven by the text and icon variables of
 * IconTextViewBinding. setText sets bit 2 in dirtyFlags and invalidateAll resets it to 4.
 * executeBindings, run after requestRebind, copies the text to the view when either bit is set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class TextIconBinding extends IconTextViewBinding {

    /**
     * Both are null, so mapBindings finds views only by their binding tags, and the single tagged
     * view fills slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final IOTextView textView;

    public long dirtyFlags = -1;

    public TextIconBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public TextIconBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.textView = (IOTextView) bindings[0];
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
        // 52 is the id setText also reports through notifyPropertyChanged, and 15 routes to
        // setIcon. Any other id is refused with false.
        if (52 == variableId) {
            setText((String) variable);
            return true;
        } else if (15 == variableId) {
            setIcon((Drawable) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        String adapterMessage = this.text;
        // Mask 6 covers bit 2 from setText and bit 4 from invalidateAll. After setText alone flags
        // is 2, and 2 & 6 = 2, so the view text is updated.
        if ((flags & 6) != 0)
            TextViewBindingAdapter.setText(this.textView, adapterMessage);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
