/*
 * Binds a clickable leave grant row: the root linear layout gets one click listener, and a click
 * hands the current leave grant to the current action handler. The two setters store their values
 * and request a rebind. executeBindings only attaches the listener when the full-refresh bit is
 * set, because onClick reads both fields when the click happens rather than at bind time.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.obteno.io.architecture.data.leave.LEAVE_GRANT;
import me.obteno.io.custom.view.IOTextView;
import app.callbacks.ResultListener;

public class LeaveGrantBinding4 extends LeaveGrantBinding3 implements ClickListeners.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Three id lookups fill slots 1 to 3; slot 0 holds the root layout.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.leave_grant_view, 1);
        VIEWS_WITH_IDS.put(R.id.leave_grant_text, 2);
        VIEWS_WITH_IDS.put(R.id.leave_grant_subtext, 3);
    }

    // views
    @NonNull
    public final LinearLayout root;
    // listeners
    public final android.view.View.OnClickListener mClickListener;

    public LeaveGrantBinding4(@Nullable androidx.databinding.DataBindingComponent androidxDatabindingComponent, @NonNull View root) {
        this(androidxDatabindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(androidxDatabindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    public LeaveGrantBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 0 means there are no observed fields, so onFieldChange returns
        // false.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (IOTextView) bindings[2]
                , (IOTextView) bindings[3]
                );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickListeners(this, 1);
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
            setLeaveGrant((LEAVE_GRANT) variable);
        }
        else if (27 == variableId) {
            setActionHandler((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLeaveGrant(@Nullable LEAVE_GRANT leaveGrant) {
        this.leaveGrant = leaveGrant;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setActionHandler(@Nullable ResultListener actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x4 from invalidateAll attaches the listener. Bits 0x1 and 0x2 from the setters
        // need no view work, since the listener reads the fields at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(mClickListener);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // callback impls

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // Local copies keep the null check and the call on the same handler object even if a
        // setter replaces the field in between.
        LEAVE_GRANT leaveGrant = this.leaveGrant;
        ResultListener actionHandler = this.actionHandler;
        boolean actionHandlerJavaLangObjectNull = false;

        // A null handler makes the click do nothing, and a null leave grant is passed through
        // unchanged. sourceId is not consulted.
        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
            actionHandler.onResult(leaveGrant);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1;
}
