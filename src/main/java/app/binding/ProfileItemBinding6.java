/*
 * Its factories inflate R.layout.zz_user_face_profile and return the result as this type, and the
 * UserInfo it displays is bound through the abstract setProfileModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hilt.dialog.FaceHistoryViewModel.Item.UserInfo;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * The base binding for item_profile. It shows a UserInfo in a profile view with name and detail
 * text.
 */
public abstract class ProfileItemBinding6 extends ViewDataBinding {

    /**
     * Field for the bound UserInfo; this class declares it but never reads or writes it.
     */
    public UserInfo mProfileModel;

    @NonNull
    public final IOTextView detailView;

    @NonNull
    public final IOTextView nameView;

    @NonNull
    public final IProfileView profileView;

    /**
     * Subclasses pass the profile view, name view and detail view in that order.
     */
    public ProfileItemBinding6(Object _bindingComponent, View _root, int _localFieldCount
            , IProfileView profileView, IOTextView nameView, IOTextView detailView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileView = profileView;
        this.nameView = nameView;
        this.detailView = detailView;
    }

    public abstract void setProfileModel(@Nullable UserInfo ProfileModel);

    @NonNull
    public static ProfileItemBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ProfileItemBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout inflated is zz_user_face_profile, and its generated binding must extend this
        // class for the cast to succeed.
        return (ProfileItemBinding6) ViewDataBinding.inflateInternal(inflater, R.layout.zz_user_face_profile, root, attachToRoot, component);
    }

}
