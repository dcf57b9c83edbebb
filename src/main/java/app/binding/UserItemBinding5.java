/*
 * Binds a UserDao and a ResultListener presenter to a row of two IOTextViews and an IProfileView
 * under a ConstraintLayout root. The user's group name goes to titleView and the user name to
 * subtitleView, and the whole UserDao goes to the profile view through setProfileFromDao. A tap on
 * the root layout hands the user to the presenter. Dirty bits are 0x1 for the user, 0x2 for the
 * presenter and 0x4 for a full rebind, so the views depend on the 0x5 mask and the click listener
 * on 0x4 alone.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.data.UserDao;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public class UserItemBinding5  extends UserItemBinding4 implements ClickListeners.ClickHandler  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final View.OnClickListener mCallback4;

    public long mDirtyFlags = -1L;

    public UserItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the root layout and index 1 the profile view; indices 2 and 3 are the text views.
     */
    public UserItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IOTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (IOTextView) bindings[2]
            , (IProfileView) bindings[1]
            );
        // views
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.profileView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListeners(this, 1);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setUser((UserDao) variable);
        }
        else if (27 == variableId) {
            setPresenter((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(UserDao User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPresenter(app.callbacks.ResultListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so setting a presenter redraws
            // nothing; the presenter is read only when a tap arrives.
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
    public final void onClick(int sourceId , View callbackArg_0) {
        // user
        final UserDao user = this.mUser;
        // presenter
        final app.callbacks.ResultListener presenter = this.mPresenter;



        // Both the user and the presenter are read at tap time. The user may be null and is passed
        // on as it is, while a missing presenter means the tap is dropped.
        if (presenter != null) {
            presenter.onResult(user);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // user
        final UserDao user = this.mUser;
        java.lang.String userGroupName = null;
        java.lang.String userUserName = null;

        // With a null user both names stay null, the text views are set to null and
        // setProfileFromDao receives null.
        if ((dirtyFlags & 0x5L) != 0 && user != null) {

                    // read user.groupName
                    userGroupName = user.getGroupName();
                    // read user.userName
                    userUserName = user.getUserName();
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, userGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, userUserName);
            ViewBindingAdaptersKt.setProfileFromDao(this.profileView, user);
        }
        // For example, after the constructor the flags are 0x4, so the first bind attaches the
        // listener. Later setUser calls leave 0x1 and refresh only the views.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback4);
        }
    }

}
