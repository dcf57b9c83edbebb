/*
 * Concrete binding for a single text row that, when tapped, sends the fixed result
 * OPEN_CHANNEL_EXIT_DIALOG to a ResultListener variable. Setting the listener only marks a dirty
 * bit and requests a rebind. The text view's click listener is attached on the full-refresh pass
 * and looks up the current listener at click time.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;

public class OpenChannelExitBinding extends TextItemBinding2  implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Click listener that forwards to onClick with source id 1.
     */
    public final View.OnClickListener mCallback8;
    /**
     * Bit 0x1 marks the listener variable and 0x2 a full refresh; -1 starts with every bit set.
     */
    public long mDirtyFlags = -1L;

    public OpenChannelExitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // With no ID map, both slots of the two-element array come from tagged views: 0 is the
        // root layout and 1 is the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public OpenChannelExitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (IOTextView) bindings[1]
                , (LinearLayout) bindings[0]);
        this.textView.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        this.mCallback8 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Variable id 27 is the listener; any other id is reported as unhandled.
            case 27:
                setItem((ResultListener) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setItem(@Nullable ResultListener Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(27);
        // Bit 0x1 triggers no view change in executeBindings, because onClick reads the listener
        // directly.
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ResultListener item = this.item;
        if (item != null) {
            // With a null listener the tap is ignored.
            item.onResult("OPEN_CHANNEL_EXIT_DIALOG");
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs only on the full-refresh pass. For example, setItem alone leaves 0x1, and 0x1 & 0x2
        // = 0, so the listener is not reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.textView.setOnClickListener(this.mCallback8);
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
            // Replaces any pending bits with 0x2, which covers the only block executeBindings has.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
