/*
 * Binds a clickable leave-grant row. The setters store a LEAVE_GRANT and a ResultListener, and a
 * click on the container passes the current grant to the listener. The marker, title and value
 * views are mapped by id and not bound. invalidateAll sets bit 0x4, and executeBindings uses only
 * that bit, to attach the click listener. The grant and listener bits 0x1 and 0x2 change no view,
 * because onClick reads the fields when the click happens.
 */
package app.binding;

import callback.ClickListeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.obteno.io.architecture.data.leave.LEAVE_GRANT;
import app.callbacks.ResultListener;

public class LeaveGrantBinding2 extends LeaveGrantBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Marker, title and value are mapped by view id into slots 1 to 3; slot 0 is the
        // container.
        sViewsWithIds.put(R.id.leaveGrantMarker, 1);
        sViewsWithIds.put(R.id.leaveGrantTitle, 2);
        sViewsWithIds.put(R.id.leaveGrantValue, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public LeaveGrantBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LeaveGrantBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            );
        // views
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 25 takes the grant and id 27 the listener; any other id returns false, and a wrong
        // type throws ClassCastException at the cast.
        if (25 == variableId) {
            setLeaveGrant((LEAVE_GRANT) variable);
        }
        else if (27 == variableId) {
            setListener((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeaveGrant(@Nullable LEAVE_GRANT LeaveGrant) {
        this.leaveGrant = LeaveGrant;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setListener(@Nullable ResultListener Listener) {
        // Stored in the inherited presenter field, which onClick reads at click time.
        this.presenter = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind, since the listener object never changes; later grant
            // or listener updates take effect at the next click.
            this.container.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
                // Copies the fields into locals so the null check and the call use the same
                // listener, even if setListener runs between them.
                me.obteno.io.architecture.data.leave.LEAVE_GRANT leaveGrant = this.leaveGrant;
                ResultListener listener = presenter;

        // With no listener the click does nothing; with a listener but no grant, null is passed to
        // onResult.
        if (listener != null) {
            listener.onResult(leaveGrant);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leaveGrant
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
