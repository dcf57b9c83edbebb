/*
 * Binds a channel cover. setUser and setUiState store a member and a result listener, and a tap on
 * the cover view passes that member to the listener through onClick. executeBindings changes no
 * view content: on the full-rebind bit 0x4 it only attaches the click listener. The user and
 * listener bits therefore just record that a value changed.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.chat.ui.ChannelCoverView;
import me.obteno.io.custom.view.IOTextView;
import app.callbacks.ResultListener;

public class ChannelCoverBinding3 extends ChannelCoverItemBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static {
        // The counter view has no binding tag, so it is placed in slot 2, which the superclass
        // receives as a text view.
        viewIdMap.put(R.id.counter, 2);
    }
    // listeners
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    public ChannelCoverBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
    public ChannelCoverBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ChannelCoverView) bindings[1]
                , (IOTextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.coverView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that executeBindings tests.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setUser((com.sendbird.android.user.Member) variable);
        }
        else if (27 == variableId) {
            setUiState((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(com.sendbird.android.user.Member user) {
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setUiState(ResultListener listener) {
        this.uiState = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // The member is sent even when it is null; only a missing listener stops the call.
        com.sendbird.android.user.Member user = this.user;
        ResultListener lisnter = this.uiState;
        if (lisnter != null) {
            lisnter.onResult(user);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen in one locked step, so a setter running during this pass
        // marks the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            coverView.setOnClickListener(clickListener);
        }
    }
}
