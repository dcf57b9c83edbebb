/*
 * Binds an `ApprovalLegacy` to an approval list-item layout. The constructor finds the views under
 * the root and passes the two text views and the avatar to the superclass. It then clears the
 * views' tags and marks everything dirty through `invalidateAll`. `setApproval` stores the model,
 * sets flag 0x1 and schedules a rebind. `executeBindings` takes a snapshot of the flags and clears
 * them under the lock, then pushes `REQUEST_USER_IMG` into the avatar view through an adapter.
 * Only the avatar is bound; the title and detail text views are only exposed as fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.common.view.IRectProfileView;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.ApprovalLegacy;

public class ApprovalItemBinding extends ApprovalBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that carry no binding tag to their slot in the bindings array: slot 2 is the
     * title and slot 3 is the detail text, while slots 0 and 1 are filled from tagged views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.approval_title_text, 2);
        sViewsWithIds.put(R.id.approval_detail_text, 3);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ApprovalItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ApprovalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // `onFieldChange` always returns false.
        super(bindingComponent, root, 0
            , (IOTextView) bindings[3]
            , (IRectProfileView) bindings[1]
            , (IOTextView) bindings[2]
            );
        // The tag used to locate the view during mapping is removed once the view has been found.
        this.avatarView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 alone still passes the 0x3 mask in `executeBindings`, so the first pass
                // binds the avatar even if no approval was ever set, passing a null URL.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the binding variable id of approval
        if (2 == variableId) {
            setApproval((ApprovalLegacy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApproval(ApprovalLegacy Approval) {
        this.mApproval = Approval;
        synchronized(this) {
            // The flag is ORed under the lock because `executeBindings` reads and clears
            // `mDirtyFlags` under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change that arrives during binding
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String approvalREQUESTUSERIMG = null;
        // localize variables for thread safety
        // approval
        ApprovalLegacy approval = this.mApproval;

        // The mask covers both flags. For example, after `setApproval` only 0x1 is set, and 0x1 &
        // 0x3 = 1, so the image is rebound.
        if ((dirtyFlags & 0x3L) != 0) {

                if (approval != null) {
                    // read approval.REQUEST_USER_IMG
                    approvalREQUESTUSERIMG = approval.REQUEST_USER_IMG;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // When the approval is null, the adapter receives null rather than being skipped.
            ViewBindingAdaptersKt.setRectProfileImageUrl(this.avatarView, approvalREQUESTUSERIMG);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): approval
        flag 1 (0x2L): null
    flag mapping end*/
}
