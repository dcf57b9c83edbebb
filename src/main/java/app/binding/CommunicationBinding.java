/*
 * Binds a communication group layout whose root ConstraintLayout holds a FrameLayout container
 * resolved by id. Construction maps two views, tags the root and calls invalidateAll, which
 * requests a rebind. executeBindings then only clears the dirty flags, because no view here
 * depends on a variable. setVariable routes id 54 to setState, which keeps the value in the
 * inherited state field for other code to read.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.communication.CommunicationGroupViewModel;

public class CommunicationBinding extends BaseLayoutBinding3 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout container3;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The constructor takes slot 1 of the two-slot view array as the communication_container
        // and passes it up as a FrameLayout, and it takes slot 0 as the root.
        sparseIntArray.put(R.id.communication_container, 1);
    }

    public CommunicationBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, so after any rebind hasPendingBindings reports
            // false until invalidateAll sets them again.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        if (54 == variableId) {
            this.setState((CommunicationGroupViewModel) variable);
            return true;
        }
        return false;
    }

    // Stores the state only; nothing in this layout is bound to it
    @Override
    public void setState(CommunicationGroupViewModel communicationGroupViewModel) {
        this.state = communicationGroupViewModel;
    }

    public CommunicationBinding(DataBindingComponent bindingComponent, View view, Object[] objectArray) {
        super(bindingComponent, view, 0, (FrameLayout) objectArray[1]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objectArray[0];
        this.container3 = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
