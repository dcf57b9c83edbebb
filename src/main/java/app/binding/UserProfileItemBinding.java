/*
 * Abstract binding for the item_user_profile layout. It exposes the root LinearLayout, an
 * IProfileView, an avatar image and a name text view. Three bindable values are declared, a
 * UserLegacy user, a View.OnClickListener click handler and an Integer unread count, each with an
 * abstract setter for the concrete subclass. inflate creates the views and the binding together
 * through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public abstract class UserProfileItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final IProfileView profileView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final IOTextView nameView;

    @Bindable
    public UserLegacy mUser;
    @Bindable
    public View.OnClickListener mClickHandler;
    /**
     * Boxed Integer, so the count may be null as well as zero.
     */
    @Bindable
    public Integer mUnreadCount;

    public UserProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, IProfileView profileView, ImageView avatarView, IOTextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.profileView = profileView;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }
    public abstract void setUser(@Nullable UserLegacy user);

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

    public abstract void setUnreadCount(@Nullable Integer unreadCount);

    @NonNull
    public static UserProfileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. With attachToRoot false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserProfileItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The binding created for item_user_profile is returned typed as this class, so it must
        // extend it.
        return ViewDataBinding.<UserProfileItemBinding>inflateInternal(inflater, R.layout.item_user_profile, root, attachToRoot, component);
    }


}
