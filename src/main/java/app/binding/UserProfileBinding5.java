/*
 * Wraps a user profile layout that is a single IRecyclerView, plus a UserProfileViewModel slot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.users.detail.profile.UserProfileViewModel;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class UserProfileBinding5 extends ViewDataBinding {

    public final IRecyclerView profileList;
    /**
     * Assigned directly; nothing here reacts when it changes.
     */
    public UserProfileViewModel mViewModel;

    public UserProfileBinding5(Object _bindingComponent, View _root, int _localFieldCount, IRecyclerView profileList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileList = profileList;
    }
}
