/*
 * Binds a user profile row. The user fills a profile view and a name text, and the unread count
 * sets the avatar view's visibility through setVisibilityInverted. Avatar clicks are passed to a
 * handler. Each setter sets its own bit in mDirtyFlags and requests a rebind, and executeBindings
 * then updates only the views whose bits are set. The click handler is read at click time and is
 * not bound to any view.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class ProfileBinding7 extends app.binding.UserProfileItemBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by id, so all four slots are found by tag.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // Pending rebind bits; -1 marks every binding as dirty.
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final View.OnClickListener clickListener;

    public ProfileBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ProfileBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (IProfileView) bindings[1]
            , (ImageView) bindings[3]
            , (IOTextView) bindings[2]
            );
        // The tags served only to find the views and are cleared.
        rootLayout.setTag(null);
        profileView.setTag(null);
        avatarView.setTag(null);
        nameView.setTag(null);
        setRootTag(root);
        // A single listener with source id 1. onClick ignores the id and forwards every click.
        clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 user, 0x2 unread count, 0x4 click handler, 0x8 full rebind. Only the
                // full rebind bit attaches the avatar listener.
                mDirtyFlags = 0x8L;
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
            setUser((UserLegacy) variable);
        }
        else if (30 == variableId) {
            setUnreadCount((Integer) variable);
        }
        else if (27 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(UserLegacy user) {
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings, so a new handler triggers a pass
            // that changes no view. onClick picks up the new handler at click time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setUnreadCount(Integer unreadCount) {
        this.mUnreadCount = unreadCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserLegacy user = this.mUser;
        Integer unreadCount = this.mUnreadCount;
        String userName = null;
        boolean androidDBZeroUnreadCount = false;

        // Mask 0x9 means user or full rebind. A null user gives a null name, and null is also
        // passed to the profile adapter.
        if ((dirtyFlags & 0x9L) != 0) {

                if (user != null) {
                    userName = user.Name;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // A null count unboxes to 0, so it counts as zero unread.
                androidDBZeroUnreadCount = (ViewDataBinding.safeUnbox(unreadCount)) == (0);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, user);
            TextViewBindingAdapter.setText(this.nameView, userName);
        }
        // Attached only on a full rebind. The listener object never changes, so later setter calls
        // do not reattach it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.avatarView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.avatarView, androidDBZeroUnreadCount);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Read at click time, so a null handler makes the click do nothing.
        View.OnClickListener clickHandler = this.mClickHandler;
        if (clickHandler != null) {
            clickHandler.onClick(callbackArg_0);
        }
    }
}
