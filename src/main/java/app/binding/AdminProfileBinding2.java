/*
 * Binds an Admin and a ResultListener to a profile layout: the admin's user name goes into
 * nameText, and taps on the avatar hand the current admin to the listener. Each setter stores its
 * value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the flags under the object lock and updates only the views whose bits are set. Bit 1 marks the
 * admin, bit 2 the listener and bit 4 a full invalidation.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.account.Admin;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.scheduleV2.view.IProfileView;

public class AdminProfileBinding2 extends AdminProfileBinding implements ClickListeners.ClickHandler {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener adminClickListener;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public AdminProfileBinding2(DataBindingComponent component, View root) {
        // mapBindings fills four slots: slots 0 to 2 come from the layout's binding tags, and slot
        // 3 comes from the profileView id in sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    public AdminProfileBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1], (ImageView) bindings[2], (IProfileView) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in onClick, which ignores it because this is the only listener.
        this.adminClickListener = new ClickListeners(this, 1);
        // Replaces the -1 above with bit 4, so the first pass sets the name and attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Admin admin = this.admin;
        String str = null;
        // Mask 5 means the admin changed or everything was invalidated. For example, after
        // setAdmin alone j is 1, so 1 & 5 rebinds the name, while 1 & 4 is 0 and the listener is
        // not reattached.
        if ((j & 5) != 0 && admin != null) {
            str = admin.getUserName();
        }
        if ((5 & j) != 0) {
            TextViewBindingAdapter.setText(this.nameText, str);
        }
        if ((j & 4) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.avatar, this.adminClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Both fields are read at click time, so no view depends on the listener and bit 2 needs
        // no work in executeBindings.
        Admin admin = this.admin;
        ResultListener answerViewModel = this.listener;
        if (answerViewModel != null) {
            answerViewModel.onResult(admin);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profileView, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (25 == variableId) {
            setAdmin((Admin) value);
            return true;
        } else if (27 != variableId) {
            return false;
        } else {
            setListener((ResultListener) value);
            return true;
        }
    }

    @Override
    public void setAdmin(Admin admin) {
        this.admin = admin;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setListener(ResultListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
}
