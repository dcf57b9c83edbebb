/*
 * Holds the views of a profile list row: name, role, status and count texts, four IRectProfileView
 * avatars, a divider and a bottom view. Its variables are a ProfileFaceHistory data value and a
 * ResultListener handler. inflate builds the row from R.layout.profile_list, and subclasses
 * implement setData and setHandler.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.common.view.IRectProfileView;
import me.obteno.io.custom.view.IOTextView;
import profile.ProfileFaceHistory;

public abstract class ProfileListBinding extends ViewDataBinding {

    // views
    public final IRectProfileView avatarView;
    public final View bottomView;
    public final IOTextView countView;
    public final View dividerView;
    public final IRectProfileView fourthAvatarView;
    public final IOTextView nameView;
    public final IOTextView roleView;
    public final IRectProfileView secondAvatarView;
    public final IOTextView statusView;
    public final IRectProfileView thirdAvatarView;
    // variables
    public ProfileFaceHistory mData;

    public app.callbacks.ResultListener mHandler;


    /**
     * The parameter order differs from the field order above. Each argument is assigned by
     * position, and several parameters share a type, so the subclass must pass views in exactly
     * this parameter order.
     */
    public ProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView nameView
        , View dividerView
        , View bottomView
        , IRectProfileView avatarView
        , IRectProfileView secondAvatarView
        , IRectProfileView thirdAvatarView
        , IRectProfileView fourthAvatarView
        , IOTextView roleView
        , IOTextView statusView
        , IOTextView countView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.dividerView = dividerView;
        this.bottomView = bottomView;
        this.avatarView = avatarView;
        this.secondAvatarView = secondAvatarView;
        this.thirdAvatarView = thirdAvatarView;
        this.fourthAvatarView = fourthAvatarView;
        this.roleView = roleView;
        this.statusView = statusView;
        this.countView = countView;
    }

    public abstract void setData(ProfileFaceHistory Data);
    public abstract void setHandler(app.callbacks.ResultListener Handler);

    public static ProfileListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Equivalent to the four-argument form with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ProfileListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // The result is cast to this class, so a layout whose binding does not extend it throws
        // ClassCastException.
        return (ProfileListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.profile_list, root, attachToRoot, bindingComponent);
    }
}
