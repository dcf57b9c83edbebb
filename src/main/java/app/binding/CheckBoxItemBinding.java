/*
 * Binds a dialog option row, made of a checkbox and a text, to a MultiSelectDialog item and a
 * ResultListener, and reports clicks on the row container back to that listener. Each setter
 * stores its value, raises a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the same lock. The only view work done on rebind is attaching the
 * click callback, which happens on the pass after invalidateAll. The option and listener are read
 * at click time instead.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.dialog.MultiSelectDialog;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import app.callbacks.ResultListener;

public class CheckBoxItemBinding extends OptionDialogItemBinding implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without binding expressions to their slots in the bindings array:
     * selectItem to slot 1 and valueText to slot 2, with the root container in slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View.OnClickListener mCallback;
    /**
     * Bit 1 marks the option, bit 2 the listener and bit 4 a full rebind; zero means nothing is
     * pending.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.selectItem, 1);
        sViewsWithIds.put(R.id.valueText, 2);
    }

    public CheckBoxItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CheckBoxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (IOCheckBox) bindings[1], (LinearLayout) bindings[0], (IOTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickListeners(this, 1);
        // Replaces the -1 set above with only the full-rebind bit, so the first executeBindings
        // attaches the click listener.
        invalidateAll();
    }

    @Override // OptionDialogItemBinding
    public void setListener(ResultListener value) {
        this.mListener = value;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override // OptionDialogItemBinding
    public void setOption(MultiSelectDialog.Item value) {
        this.mOption = value;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override // ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override // ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (25 == variableId) {
            setOption((MultiSelectDialog.Item) variable);
            return true;
        } else if (27 != variableId) {
            return false;
        } else {
            setListener((ResultListener) variable);
            return true;
        }
    }

    @Override // ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener. A pass after setOption alone (flags 1)
        // skips this step, and onClick still sees the new option because it reads the current
        // fields.
        if ((dirtyFlags & 4) != 0) {
            this.container.setOnClickListener(this.mCallback);
        }
    }

    @Override // ClickHandler.Listener
    public final void onClick(int sourceId, View callbackArg_0) {
        // The option is passed even when null, and nothing happens while no listener is set.
        MultiSelectDialog.Item selectableItem = this.mOption;
        ResultListener answerViewModel = this.mListener;
        if (answerViewModel != null) {
            answerViewModel.onResult(selectableItem);
        }
    }
}
