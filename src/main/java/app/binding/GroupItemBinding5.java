/*
 * Binds a group row. A group record drives the title text, the enabled state of the row, title and
 * check box, and the icon's visibility, while a boxed checked flag switches the check box and the
 * arrow. setGroup and setChecked store their value, raise their own dirty bit, announce their
 * property and request a rebind. executeBindings then recomputes only the values whose bits are
 * set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.GroupData;

public class GroupItemBinding5 extends GroupSelectBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.group_barrier, 5);
    }

    public GroupItemBinding5(DataBindingComponent bindingComponent, View root) {
        // Slot 5 comes from the group barrier id, and the other five views come from binding tags,
        // for six slots in all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    public GroupItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(ImageView) bindings[4]
            ,(IOCheckBox) bindings[2]
            ,(Barrier) bindings[5]
            ,(ConstraintLayout) bindings[0]
            ,(ImageView) bindings[1]
            ,(IOTextView) bindings[3]
            );

        this.iconView.setTag(null);
        this.checkBox.setTag(null);
        this.layout.setTag(null);
        this.arrowView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both inputs are read once into locals after the flags are taken, so the whole pass works
        // from a single snapshot of the fields.
        java.lang.Boolean checked = this.checked;
        boolean checkedBoolean0 = false;
        java.lang.String groupName = null;
        boolean groupIsManagedEquals1GroupHasChild = false;

        GroupData group = this.group;
        boolean groupIsManagedEquals1 = false;

        // 0x1 marks a changed checked state, 0x2 a changed group, 0x4 a full rebind.
        if ((dirtyFlags & 5L) != 0) {
                // safeUnbox treats a null flag the same as false.
                checkedBoolean0 = safeUnbox(checked);
        }
        if ((dirtyFlags & 6L) != 0) {

                // With a null group the defaults stay in place: no title text, and both flags are
                // false.
                if (group != null) {
                    // Despite its longer name, this local holds only the result of hasChild(), and
                    // it feeds the icon's visibility.
                    groupIsManagedEquals1GroupHasChild = group.hasChild();
                    // Only an isManaged value of exactly 1 enables the check box, row and title. A
                    // value of 0, 2 or any other number leaves them disabled.
                    groupIsManagedEquals1 = group.getIsManaged() == 1;
                    groupName = group.GROUP_NAME;
                }
        }
        // Example: after only setGroup the flags are 0x2. Since 0x2 & 6 is nonzero, this block
        // runs, while 0x2 & 5 is zero, so the check box and arrow keep their last state.
        if ((dirtyFlags & 6L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.iconView, groupIsManagedEquals1GroupHasChild);
            ViewBindingAdaptersKt.setTextViewEnabled(this.checkBox, groupIsManagedEquals1);
            this.layout.setEnabled(groupIsManagedEquals1);
            TextViewBindingAdapter.setText(this.titleView, groupName);
            ViewBindingAdaptersKt.setTextViewEnabled(this.titleView, groupIsManagedEquals1);
        }
        if ((dirtyFlags & 5L) != 0) {
            // The check box and arrow receive the same flag through different adapters, so a
            // single checked change updates both.
            ViewBindingAdaptersKt.setVisibleOrGone(this.checkBox, checkedBoolean0);
            ViewBindingAdaptersKt.setVisibilityInverted(this.arrowView, checkedBoolean0);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setGroup(GroupData Group) {
        this.group = Group;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 32 routes to setChecked and id 25 to setGroup. A value of the wrong type fails the
        // cast with ClassCastException, and any other id returns false.
        if (32 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (25 == variableId) {
            setGroup((GroupData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setChecked(java.lang.Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
}
