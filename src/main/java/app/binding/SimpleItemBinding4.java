/*
 * Maps a layout's title, subtitle and container views, plus its root layout, into fields, and
 * binds no variables. executeBindings only clears the dirty flags, so a rebind marks the binding
 * clean without touching any view. hasPendingBindings therefore reports true only from
 * invalidateAll until the next rebind pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SimpleItemBinding4 extends SimpleItemBinding3 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id and go into slots 1 to 3; slot 0 is filled with the
        // root layout.
        sViewsWithIds.put(R.id.itemTitle, 1);
        sViewsWithIds.put(R.id.itemSubtitle, 2);
        sViewsWithIds.put(R.id.itemContainer, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SimpleItemBinding4(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SimpleItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the views in the order subtitle (slot 2), container (slot 3), title
        // (slot 1), not in slot order.
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing bound, clearing the flags is the whole update.
            mDirtyFlags = 0;
        }
    }

    // bit 0: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
