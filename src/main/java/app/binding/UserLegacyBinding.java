/*
 * Binds a UserLegacy and a selected flag to a user row: the flag shows or hides a check box, and
 * the user fills a name text with its Group and a profile view. setSelected ORs bit 1 into
 * mDirtyFlags, setUser ORs bit 2 and invalidateAll sets bit 4. executeBindings updates each group
 * of views only when its bits are set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class UserLegacyBinding extends UserItemBinding3 {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public UserLegacyBinding(DataBindingComponent component, View root) {
        // Slot 4 comes from the statusText id; slots 0 to 3 come from binding tags, and their tags
        // are cleared below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    public UserLegacyBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (IOCheckBox) bindings[1], (IOTextView) bindings[3], (ConstraintLayout) bindings[0], (IProfileView) bindings[2], (IOTextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.checkBox.setTag(null);
        this.nameText.setTag(null);
        this.container.setTag(null);
        this.profileView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one lock keeps any bit set by a setter afterwards
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean selected = this.selected;
        UserLegacy user = this.user;
        String groupName = null;
        // Mask 6 means a new user or a full invalidation; the group text is null when user is
        // null.
        if ((6 & dirtyFlags) != 0 && user != null) {
            groupName = user.Group;
        }
        // Mask 5 means a new selected value or a full invalidation; safeUnbox turns a null
        // selected into false.
        if ((5 & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, (boolean) ViewDataBinding.safeUnbox(selected));
        }
        // For example, setUser alone leaves the flags at 2, so 2 & 6 rebinds the name and profile,
        // while 2 & 5 is 0 and the check box is untouched.
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.nameText, groupName);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, user);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusText, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 32 is the selected flag and id 25 the user; other ids return false.
        if (32 == variableId) {
            setSelected((Boolean) value);
            return true;
        } else if (25 != variableId) {
            return false;
        } else {
            setUser((UserLegacy) value);
            return true;
        }
    }

    @Override
    public void setUser(UserLegacy user) {
        this.user = user;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
}
