/*
 * Shows a UserLegacy's Name and Group in two text views and its profile in an avatar view, and
 * reports avatar taps with that user to a presenter. The setters set bit 0x1 (user) or 0x2
 * (presenter) and request a rebind. executeBindings takes and clears the bits under the lock,
 * rewrites the texts and avatar when mask 0x5 matches, and wires the avatar listener only on the
 * invalidateAll bit 0x4. The click handler reads mUser and mPresenter at tap time.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.shared.user.UserLegacy;
import app.callbacks.ResultListener;

public class UserProfileBinding3 extends UserProfileBinding2 implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // No view is looked up by id; mapBindings fills all 4 slots, indexes 0 to 3.
        viewsWithIds = null;
    }
    // listeners
    @Nullable
    public final View.OnClickListener clickListener;

    public UserProfileBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    public UserProfileBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.scheduleV2.view.IProfileView) bindings[1]
            );
        this.mAvatar.setTag(null);
        this.mEmail.setTag(null);
        this.mName.setTag(null);
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this, 1);
        // Runs after the listener is built, so the 0x4 pass attaches a non-null listener.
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
        // Id 25 maps to the user and 27 to the presenter. Wrong types throw ClassCastException,
        // and unknown ids return false.
        if (25 == variableId) {
            setUser((UserLegacy) variable);
        }
        else if (27 == variableId) {
            setPresenter((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable UserLegacy User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable ResultListener Presenter) {
        // Bit 0x2 is in no mask below, so this rebind updates nothing; the presenter is read only
        // at click time.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.obteno.io.shared.user.UserLegacy user = mUser;
        java.lang.String userName = null;
        java.lang.String userGroup = null;

        // 0x5 is user (0x1) plus invalidateAll (0x4). A null user leaves both strings null, so
        // both texts are cleared.
        if ((dirtyFlags & 0x5L) != 0) {

                if (user != null) {
                    // read user.Name
                    userName = user.Name;
                    // read user.Group
                    userGroup = user.Group;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // mEmail is filled from user.Group and mName from user.Name.
            TextViewBindingAdapter.setText(this.mEmail, userGroup);
            TextViewBindingAdapter.setText(this.mName, userName);
            // The avatar receives the user as is, which is null when none is set; how that is
            // drawn depends on setProfileFromUserLegacy.
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.mAvatar, user);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Uses a plain setOnClickListener rather than the debounced adapter, so every tap
            // reaches onClick.
            this.mAvatar.setOnClickListener(this.clickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        me.obteno.io.shared.user.UserLegacy user = mUser;
        // With no presenter the tap is dropped; the user, possibly null, is passed through
        // unchanged.
        boolean presenterJavaLangObjectNull = false;
        ResultListener presenter = mPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onResult(user);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): presenter
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
