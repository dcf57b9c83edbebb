/*
 * Concrete binding for a group list row whose value text shows a group's formatted count and whose
 * whole row reports clicks. The setters store the group item or the result listener, mark a dirty
 * bit and request a rebind. executeBindings later consumes those bits and updates only the
 * affected views. Clicks go through clickListener to onClick, which reads the current fields at
 * click time, so replacing the listener needs no view update.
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
import me.obteno.io.architecture.group.list.GroupListAdapter.UiModel.ManagedGroupModel;
import me.obteno.io.custom.view.IOTextView;

public class ClickableTextBinding3 extends GroupListItemBinding2 implements ClickListeners.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap = null;
    public final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a new group item, bit 2 a new listener and bit 4 a full invalidation; reads and
     * writes are guarded by synchronized(this).
     */
    public long dirtyFlags;
    public final IOTextView valueView;

    public ClickableTextBinding3(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 the value text view, both located by
        // their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    public ClickableTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]);
        this.dirtyFlags = -1;
        this.valueView = (IOTextView) bindings[1];
        this.valueView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListeners(this, 1);
        // Replaces the initial -1 with bit 4, so the first executeBindings sets both the text and
        // the click listener.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 25 sets the group item and 27 the listener; any other id returns false, so the caller
        // learns the variable does not belong to this layout.
        if (25 == variableId) {
            setGroupItem((ManagedGroupModel) variable);
        } else if (27 != variableId) {
            return false;
        } else {
            setHeaderModel((ResultListener) variable);
        }
        return true;
    }

    @Override
    public void setGroupItem(ManagedGroupModel GroupItem) {
        this.groupItem = GroupItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setHeaderModel(ResultListener HeaderModel) {
        this.headerModel = HeaderModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ManagedGroupModel groupItem = this.groupItem;
        String groupItemName = null;
        // Mask 5 is bit 1 or bit 4. For example, after setGroupItem alone the flags are 1 and only
        // the text is refreshed, while bit 2 alone touches no view.
        if (!((dirtyFlags & 5) == 0 || groupItem == null)) {
            groupItemName = groupItem.getFormattedCount();
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.valueView, groupItemName);
        }
        // The listener is attached only on full invalidation because the same instance serves
        // every later click.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ManagedGroupModel GroupItem = this.groupItem;
        ResultListener HeaderModel = this.headerModel;
        if (HeaderModel != null) {
            // The group item may be null here and is passed to the listener as is.
            HeaderModel.onResult(GroupItem);
        }
    }
}
