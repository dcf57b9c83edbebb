/*
 * Binds a group row's views to two variables, a Boolean selection and a GroupData item. Each
 * setter stores its value, sets its own dirty bit under the object's lock and requests a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, and refreshes only the views
 * tied to the bits that were set. Bit 0 drives checkbox and avatar visibility, and bit 1 drives
 * the name, the image view and the enabled states. Bit 2, set by invalidateAll, refreshes both
 * sets of views.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import android.view.View;

import androidx.annotation.Nullable;

public class GroupItemBinding8 extends GroupItemBinding7 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The barrier is the only view looked up by id, and it goes into slot 5 of the six-slot
        // array that mapBindings builds.
        sViewsWithIds.put(R.id.barrier, 5);
    }

    public GroupItemBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public GroupItemBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (me.obteno.io.custom.view.IOCheckBox) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            );
        // The tags are cleared only after the views have been mapped into fields, and setRootTag
        // then ties this binding to the root view.
        this.imageView.setTag(null);
        this.checkBox.setTag(null);
        this.layout.setTag(null);
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // The field initializer for mDirtyFlags runs before this constructor body, so
        // invalidateAll replaces its all-ones value with just the full-rebind bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 2 alone already falls inside both
                // masks, 0x5 and 0x6, that executeBindings checks.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 32 is the selection and 25 is the group; any other id returns false, so the
        // caller knows the value was not taken.
        if (32 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setGroup((me.obteno.io.net.data.GroupData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 32 are notified at once, while the view update itself waits for
        // executeBindings through requestRebind.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setGroup(@Nullable me.obteno.io.net.data.GroupData group) {
        this.group = group;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = this.selected;
        me.obteno.io.net.data.GroupData group = this.group;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        java.lang.String groupGROUP_NAME = null;
        boolean groupHasChild = false;
        boolean groupIsManaged1 = false;

        // Example: after setGroup alone the flags are 0x2; 0x2 & 0x5 is 0, so the selection is not
        // read, while 0x2 & 0x6 is 2, so the group views refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null Boolean into false, so a null selection is handled like
            // false.
            androidxDatabindingViewDataBindingSafeUnboxSelected = safeUnbox(selected);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                int groupIsManaged = 0;
                // With a null group the defaults stay in place: no child, a managed value of 0 and
                // a null name.
                if (group != null) {
                    groupHasChild = group.hasChild();
                    groupIsManaged = group.getIsManaged();
                    groupGROUP_NAME = group.GROUP_NAME;
                }

                // Only the exact value 1 counts as managed; any other int disables the checkbox,
                // the row layout and the name view.
                groupIsManaged1 = (groupIsManaged) == (1);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.imageView, (groupHasChild));
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setTextViewEnabled(this.checkBox, (groupIsManaged1));
            this.layout.setEnabled((groupIsManaged1));
            TextViewBindingAdapter.setText(this.nameView, groupGROUP_NAME);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setTextViewEnabled(this.nameView, (groupIsManaged1));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The checkbox and the avatar get the same flag, but through two different helpers,
            // setVisibleOrGone and setVisibilityInverted.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, (androidxDatabindingViewDataBindingSafeUnboxSelected));
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.avatarView, (androidxDatabindingViewDataBindingSafeUnboxSelected));
        }
    }

    // bit 0: selected changed, bit 1: group changed, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
