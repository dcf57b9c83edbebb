/*
 * Binds a single Switch so that it is checked when ActionCallbackState.getEnabled() is true.
 * setState sets bit 0x1 and requests a rebind, invalidateAll sets 0x4, and executeBindings applies
 * the state on either bit. The listener is only stored, for other code to read.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.profile2.ActionCallbackState;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

public class SwitchItemBinding2 extends SwitchItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id; both views are found through binding tags.
        sViewsWithIds = null;
    }

    // views
    public final LinearLayout mRootLayout;
    // variables
    public long mDirtyFlags = -1L;

    @SuppressWarnings("UnusedDeclaration")
    public SwitchItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the root LinearLayout and slot 1 is the Switch.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public SwitchItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Switch) bindings[1]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (25 == variableId) {
            setState((ActionCallbackState) variable);
        } else if (27 == variableId) {
            setListener((ResultListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setState(ActionCallbackState state) {
        this.mState = state;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setListener(ResultListener listener) {
        // No dirty bit and no rebind are set here, because no view in this layout depends on the
        // listener.
        this.mListener = listener;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean stateIsEnabled = false;
        ActionCallbackState state = mState;
        // Mask 0x5 covers a state change or a full refresh; a null state leaves the switch
        // unchecked.
        if ((dirtyFlags & 0x5L) != 0L) {
            if(state != null) {
                stateIsEnabled = state.getEnabled();
            }
        }

        // batch finished
        if ((dirtyFlags & 0x5L) != 0L) {
            ViewBindingAdaptersKt.setSwitchChecked(this.switchView, stateIsEnabled);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // The full-refresh bit 0x4 falls inside mask 0x5, so the switch is set on the first
            // pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
