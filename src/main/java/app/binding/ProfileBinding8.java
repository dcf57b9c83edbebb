/*
 * Binding for the profile_item layout: an avatar, a container, a profile view, and name and role
 * texts. It has three bound variables: a MemberInfo, a ResultListener and a UserLegacy. The
 * subclass that inflate returns implements a setter for each variable, which is how callers supply
 * data. The public fields only mirror what was last set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.fragment.data.MemberInfo;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public abstract class ProfileBinding8 extends ViewDataBinding {

    public final ImageView avatar;

    public final ConstraintLayout container;

    public final IProfileView profileView;

    public final IOTextView nameText;

    public final IOTextView roleText;

    /**
     * Typed as MemberInfo despite its name; setViewModel is the matching setter.
     */
    public MemberInfo viewModel;

    public ResultListener item;

    public UserLegacy user;

    public ProfileBinding8(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatar, ConstraintLayout container, IProfileView profileView,
        IOTextView nameText, IOTextView roleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.container = container;
        this.profileView = profileView;
        this.nameText = nameText;
        this.roleText = roleText;
    }

    public abstract void setViewModel(MemberInfo viewModel);

    public abstract void setItem(ResultListener item);

    public abstract void setUser(UserLegacy user);

    public static ProfileBinding8 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // Delegates with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ProfileBinding8 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // Inflates profile_item; with attachToRoot false, root is used only for layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_item, root, attachToRoot,
            component);
    }
}
