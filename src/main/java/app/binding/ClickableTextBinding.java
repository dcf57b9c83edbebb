/*
 * Binds a constraint-root layout with one custom text view and takes one variable, the click
 * handler. The constructor maps both views and builds a ClickListeners instance with this binding
 * as handler. It then calls invalidateAll, which sets dirty bit 0x2 and schedules executeBindings.
 * Setting variable 25 raises bit 0x1. executeBindings takes and clears the bits under the lock. It
 * attaches the debounced listener only for bit 0x2, and clears the text for either bit.
 */
package app.binding;

import callback.ClickListeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import app.state.UiState;

public class ClickableTextBinding extends EmptyItemBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView textView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public ClickableTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 2 slots: slot 0 is the root layout and
        // slot 1 the text view, the two indices the second constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ClickableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // views
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the view is not matched
        // again.
        this.rootLayout.setTag(null);
        this.textView = (me.obteno.io.custom.view.IOTextView) bindings[1];
        this.textView.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this, 1);
        // invalidateAll comes last so every view field and the listener are assigned before
        // executeBindings can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value of mDirtyFlags narrows to
                // the single full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones value the field holds before
            // invalidateAll narrows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 is the only variable this layout accepts; any other id returns false so the caller
        // can tell it was not applied, and a non-null value of another type throws
        // ClassCastException at the cast.
        if (25 == variableId) {
            setClickHandler((UiState.Placeholder2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable UiState.Placeholder2 ClickHandler) {
        synchronized(this) {
            // Setting the bit under the lock means a concurrent executeBindings either takes this
            // bit in its snapshot or leaves it set for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a bit raised while the views
            // are updated survives for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only a full invalidation attaches the listener; a later setClickHandler call raises
            // just 0x1, so the listener already attached stays as it is.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.rootLayout, clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // No text resource is bound, so the text is cleared; this runs on a full rebind or a
            // handler change, never on anything else.
            this.textView.setText("");
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
