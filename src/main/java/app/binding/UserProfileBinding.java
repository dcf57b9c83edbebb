/*
 * Abstract binding base for the user profile layout. It holds four views passed in by a subclass
 * and exposes @Bindable user and profile-state fields with getters, while their setters are left
 * abstract. A public badgeCount field is also kept. The static inflate overloads create the
 * binding through inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public abstract class UserProfileBinding extends ViewDataBinding {
  public final IOTextView nameView;

  /**
   * Views are stored in parameter order. container, avatarView and statusView are declared after
   * the inflate methods.
   */
  public UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IOTextView nameView, ConstraintLayout container, IProfileView avatarView,
      IOTextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.container = container;
    this.avatarView = avatarView;
    this.statusView = statusView;
  }



  /**
   * Uses no binding component. It runs androidx.databinding.DataBindingUtil.getDefaultComponent() before delegating to the
   * four-argument overload.
   */
  public static UserProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // The fetched default component is not passed on; null goes to the four-argument overload.
    return UserProfileBinding.inflate(inflater, parent, attachToParent, null);
  }

  public static UserProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates R.layout.user_profile and returns the generated binding cast to this type.
    return ViewDataBinding.<UserProfileBinding>inflateInternal(inflater, R.layout.user_profile,
        parent, attachToParent, component);
  }

  public final ConstraintLayout container;

  public final IProfileView avatarView;

  public final IOTextView statusView;


  public Integer badgeCount;


    @androidx.databinding.Bindable
    protected me.obteno.io.shared.user.UserLegacy mUser;

    public abstract void setUser(@androidx.annotation.Nullable me.obteno.io.shared.user.UserLegacy user);

    @androidx.annotation.Nullable
    public me.obteno.io.shared.user.UserLegacy getUser() {
        return mUser;
    }

    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mProfileState;

    public abstract void setProfileState(@androidx.annotation.Nullable app.callbacks.ResultListener profileState);

    /**
     * Returns whatever the subclass's setProfileState last stored, or null if it was never set.
     */
    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getProfileState() {
        return mProfileState;
    }
}
