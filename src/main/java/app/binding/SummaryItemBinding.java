/*
 * Binds a list item card whose container takes clicks and whose title and subtitle are cleared and
 * recoloured on each status change or full rebind. setStatus and setUser set dirty bits and
 * request a rebind. executeBindings reads and clears the bits under the lock and applies only the
 * blocks its masks select, and clickListener routes container clicks to onClick.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import app.data.state.ItemChangeListener;

public class SummaryItemBinding extends ListItemBinding2 implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because every view in this layout is tagged: mapBindings fills the 4 slots as
     * card 0, container 1, title 2 and subtitle 3.
     */
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 means status set, 0x2 user set and 0x4 a full invalidation. The constructor's
     * invalidateAll replaces the initial -1 with 0x4.
     */
    public long dirtyFlags = -1L;
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.view.View.OnClickListener clickListener;


    public SummaryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * 0 local fields means nothing is observed, so onFieldChange reports every change as not
     * handled.
     */
    public SummaryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) { super(bindingComponent, root, 0, (me.obteno.io.custom.view.IOTextView) bindings[2], (me.obteno.io.custom.view.IOTextView) bindings[3]);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Variable ids 25 and 27 select status and user. A value of the wrong type makes the
            // cast throw ClassCastException.
            if (25 == variableId) {
                setStatus((ItemChangeListener) variable);
            }
            else if (27 == variableId) {
                setUser((app.callbacks.ResultListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setStatus(ItemChangeListener Status) {
        synchronized (this) {
            // Bit 0x1 falls inside the 0x5 mask, so a status change reruns the text block.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setUser(app.callbacks.ResultListener User) {
        this.userItem = User;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are snapshotted and cleared in one locked step, so a setter called during
            // this pass leads to another pass.
            this.dirtyFlags = 0;
        }
        // The status carries no colour resource, so the texts get colour 0 and resource id 0 is not
        // looked up.
        int statusColor = 0;
        if ((dirtyFlags & 0x4L) != 0) {
            // Only a full invalidation attaches the listener, so it is installed once, from the
            // constructor's invalidateAll.
            this.container.setOnClickListener((android.view.View.OnClickListener)clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // No text resource id is looked up: the title and the subtitle are both cleared to null.
            TextViewBindingAdapter.setText(this.titleView, (java.lang.CharSequence)null);
            // Colour 0 is the ARGB int for full transparency, so the cleared texts are also drawn
            // transparent.
            this.titleView.setTextColor(statusColor);
            TextViewBindingAdapter.setText(this.subtitleView, (java.lang.CharSequence)null);
            this.subtitleView.setTextColor(statusColor);
        }
    }
}
