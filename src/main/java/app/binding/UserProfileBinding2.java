/*
 * Ties the user_profile_item layout to a UserLegacy user and a result listener. The layout has
 * name and email text views, a root ConstraintLayout and a profile avatar view. A concrete
 * subclass implements the two setters. inflate builds the layout through
 * ViewDataBinding.inflateInternal and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public abstract class UserProfileBinding2 extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final IOTextView mName;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @androidx.annotation.NonNull
    public final IOTextView mEmail;
    @androidx.annotation.NonNull
    public final IProfileView mAvatar;
    // variables
    public UserLegacy mUser;
    public ResultListener mPresenter;
    /**
     * Keeps the four views as passed, after handing the component, the root and the observed-field
     * count to the base class.
     */
    public UserProfileBinding2(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , IOTextView Name, androidx.constraintlayout.widget.ConstraintLayout RootLayout, IOTextView Email
        , IProfileView Avatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mName = Name;
        this.mRootLayout = RootLayout;
        this.mEmail = Email;
        this.mAvatar = Avatar;
    }
    public abstract void setUser(@Nullable UserLegacy user);
    public abstract void setPresenter(@Nullable ResultListener presenter);
    /**
     * Delegates to the four-argument form with a null binding component.
     */
    @NonNull
    public static UserProfileBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static UserProfileBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent)
    {
        // The cast relies on R.layout.user_profile_item being bound to a subclass of this type.
        return (UserProfileBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.user_profile_item, root, attachToRoot, bindingComponent);
    }
}
