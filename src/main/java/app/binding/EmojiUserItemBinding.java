/*
 * Binds one emoji-reaction user row: the EmojiUser's emoji and its user's name and group name go
 * to three text views, the user drives the profile photo, and a tap on the photo reports the
 * user's info to a ResultListener. Each setter stores its variable, sets a dirty bit (1 for user,
 * 2 for listener), notifies its property id and requests a rebind. executeBindings snapshots and
 * clears the bits under the lock and refreshes only what they cover. The click listener is
 * attached only on a full rebind (bit 4), which invalidateAll sets from the constructor.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.common.EmojiUser;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.group.Group;
import me.obteno.io.shared.user.User;

public class EmojiUserItemBinding extends EmojiUserBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the emoji_user_layout view, which has no binding expression, to slot 5 of the
        // objects array.
        sViewsWithIds.put(R.id.emoji_user_layout, 5);
    }

    public final View.OnClickListener mCallback;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public EmojiUserItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are six views in total: slot 0 is the root, slots 1 to 4 are the photo and three
        // texts, and slot 5 is the id-mapped layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public EmojiUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (IOTextView) objects[4], (IOTextView) objects[3], (IOTextView) objects[2], (ConstraintLayout) objects[5], (IProfileView) objects[1]);
        this.subDescription.setTag(null);
        this.description.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.photo.setTag(null);
        setRootTag(root);
        // Index 1 comes back to onClick as its index argument, which onClick ignores because this
        // row has a single clickable view.
        this.mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        EmojiUser emojiUser;
        String emoji;
        User user;
        Group group;
        String userName;
        String groupName;

        synchronized (this) {
            // The bits are copied and cleared inside one lock, so a setter that runs during this
            // pass sets its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        emojiUser = this.mUser;
        emoji = null;
        user = null;
        groupName = null;
        userName = null;
        // Mask 5 covers a new user (bit 1) or a full rebind (bit 4). Each level of the chain is
        // null-checked, so a null EmojiUser, user or group leaves the matching texts null and
        // gives the photo a null user. Example: setUser alone gives flags 1; 5&1=1, so the texts
        // refresh, while 4&1=0, so the listener is not reattached.
        if ((5 & dirtyFlags) != 0) {
            if (emojiUser != null) {
                user = emojiUser.getUserInfo();
                emoji = emojiUser.getEmoji();
            }
            if (user != null) {
                group = user.getGroupInfo();
                userName = user.getUserName();
            } else {
                group = null;
            }
            if (group != null) {
                groupName = group.getGroupName();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.subDescription, emoji);
            TextViewBindingAdapter.setText(this.description, groupName);
            TextViewBindingAdapter.setText(this.title, userName);
            ViewBindingAdaptersKt.setProfileFromUser(this.photo, user);
        }
        // Only a full rebind reaches this branch. A new listener (bit 2) needs no rebinding
        // because onClick reads mVm at click time.
        if ((dirtyFlags & 4) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.photo, mCallback);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids must match those used with notifyPropertyChanged in setUser and setVm.
        if (25 == variableId) {
            setUser((EmojiUser) variable);
        } else if (27 == variableId) {
            setVm((ResultListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUser(EmojiUser user) {
        this.mUser = user;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        // Every setter requests a rebind, even when its bit matches neither mask in
        // executeBindings, as with setVm's bit 2.
        super.requestRebind();
    }

    @Override
    public void setVm(ResultListener viewModel) {
        this.mVm = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int index, View view1) {
        EmojiUser user = mUser;
        ResultListener viewModel = mVm;
        // Both fields are read once at click time, and the click is dropped if either is null. The
        // result of getUserInfo is passed on as returned.
        if (viewModel != null && user != null) {
            viewModel.onResult(user.getUserInfo());
        }
    }
}
