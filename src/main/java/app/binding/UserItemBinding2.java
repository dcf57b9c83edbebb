/*
 * Binds a user row to a UserLegacy value and a ResultListener, and reports avatar taps to that
 * listener along with the current user. Each setter stores its value, sets its own dirty bit and
 * requests a rebind, and invalidateAll sets bit 2 for a full rebind. executeBindings fills the two
 * text views and the avatar when the user changed or a full rebind is flagged, and attaches the
 * click listener only on a full rebind. A change of listener alone sets bit 1, which neither mask
 * checked in executeBindings covers.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserItemBinding2 extends UserItemBindingBase implements ClickListeners.ClickHandler {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public UserItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public UserItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots reach the parent in its parameter order: name (3), root layout (0),
        // description (2) and avatar (1).
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.architecture.component.IOAvatarView) bindings[1]
            );
        this.nameView.setTag(null);
        this.rootLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        // The listener is built once, after the views exist, and the same instance is reused on
        // every full rebind.
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 25 is the legacy user and 27 the listener; other ids return false.
        if (25 == variableId) {
            setLegacyUser((me.obteno.io.shared.user.UserLegacy) variable);
        }
        else if (27 == variableId) {
            setUser((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLegacyUser(@Nullable me.obteno.io.shared.user.UserLegacy legacyUser) {
        this.mLegacyUser = legacyUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable app.callbacks.ResultListener User1) {
        this.mUser = User1;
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
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Both fields are read at tap time, so the listener gets whichever user is current then,
        // which may be null.
        me.obteno.io.shared.user.UserLegacy legacyUser = mLegacyUser;
        app.callbacks.ResultListener User1 = mUser;
        if (User1 != null) {
            User1.onResult(legacyUser);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.obteno.io.shared.user.UserLegacy legacyUser = mLegacyUser;
        java.lang.String legacyUserGroup = null;
        java.lang.String legacyUserName = null;

        // With a null user both strings stay null, and setAvatarFromUserLegacy receives null.
        if ((dirtyFlags & 0x5L) != 0 && legacyUser != null) {
                legacyUserName = legacyUser.Name;
                legacyUserGroup = legacyUser.Group;
        }
        // Example: setLegacyUser sets 0x1. Since 0x1 & 0x5 is 1, the texts and the avatar refresh;
        // since 0x1 & 0x4 is 0, the click listener is not attached again.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, legacyUserGroup);
            TextViewBindingAdapter.setText(this.descriptionView, legacyUserName);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setAvatarFromUserLegacy(this.avatarView, legacyUser);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatarView.setOnClickListener(clickListener);
        }
    }

    // bit 0: legacyUser changed, bit 1: user changed, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
