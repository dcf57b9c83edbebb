/*
 * Shows a UserLegacy's name, group and profile picture in a clickable container, and reports the
 * current user to a ResultListener on click. setUser and setProfileState set their bits and
 * request a rebind. executeBindings refreshes the three views only for a user change or the
 * initial pass. The listener is read at click time and never while binding.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class UserInfoBinding extends UserProfileBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Both are null: the layout has no included layouts and no views found by id alone, so the
        // 4-slot array holds only the bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }


    // Listeners
    public final View.OnClickListener mClickListener;

    // bit 0: user, bit 1: profile state, bit 3: initial binding
    public long mDirtyFlags = -1L;

    public UserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * The four slots are cast in the base constructor's parameter order. Each bound view's tag is
     * then cleared before the root tag is set, and the listener is created before invalidateAll
     * schedules the pass that attaches it.
     */
    public UserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (IOTextView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (IProfileView) bindings[1]
                , (IOTextView) bindings[2]
        );
        this.nameView.setTag(null);
        this.container.setTag(null);
        this.avatarView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 25 takes the user, id 27 the listener and id 30 an Integer. Other ids return false,
        // and a value of the wrong type fails its cast.
        switch (variableId) {
            case 25: {
                setUser((UserLegacy) variable);
                return true;
            }

            case 27: {
                setProfileState((ResultListener) variable);
                return true;
            }

            case 30: {
                setBadgeCount((Integer) variable);
                return true;
            }
        }

        return false;
    }

    @Override
    public void setUser( UserLegacy user ) {
        this.mUser = user;
        // Bit 0x1 is set under the lock shared with executeBindings, so the next pass rewrites the
        // name, the group and the avatar.
        synchronized( this ) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(25);
        super.requestRebind();

    }

    @Override
    public void setProfileState( ResultListener profileState ) {
        this.mProfileState = profileState;
        // Bit 0x2 is in no mask that executeBindings tests, so this only changes who the click
        // reports to.
        synchronized( this ) {
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(27);
        super.requestRebind();

    }

    public void setBadgeCount( Integer badgeCount) {
        this.badgeCount = badgeCount;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Only the listener has to be set, and a null user is passed to onResult as it is.
        UserLegacy user1 = this.mUser;
        ResultListener profileState1 = this.mProfileState;

        if ( (profileState1 != null) ) {
            profileState1.onResult(user1);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared together under the lock, so bits set during the pass wait
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserLegacy userRef = this.mUser;
        // Mask 9 is the user bit 0x1 plus the initial-binding bit 0x8. The listener bit 0x2 is
        // excluded.
        long userDirty = 9L & dirtyFlags;
        String userName;
        String userGroup;
        // Name and Group are read directly from the user's public fields.
        if (userDirty != 0L && userRef != null) {
            userName = userRef.Name;
            userGroup = userRef.Group;
        } else {
            userName = null;
            userGroup = null;
        }
        if (userDirty != 0L) {
            // The name goes into nameView and the group into statusView. A null user clears both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameView, userName);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(avatarView, userRef);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusView, userGroup);
        }
        // The container listener is attached once, on the initial pass.
        if ((dirtyFlags & 8L) != 0L) {
            container.setOnClickListener(mClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized( this ) {
            if( mDirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized( this ) {
            // Sets only bit 0x8, which matches both the user mask 9 and the listener check, so a
            // full pass follows.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
