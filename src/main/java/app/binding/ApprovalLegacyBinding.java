/*
 * Binds a layout that shows an ApprovalLegacy's full user address in its title text view.
 * setApproval() stores the object, sets dirty bit 0x1 and requests a rebind, and invalidateAll()
 * sets bit 0x2. executeBindings() takes and clears the flags under the lock and, when either bit
 * is set, reads the address and writes it to the title text.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.ApprovalLegacy;

public class ApprovalLegacyBinding extends ApprovalBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-located views take slots 2 to 6. Slot 1 is left to titleText, the one view the bind
        // pass writes to, and slot 0 is the root, giving the 7 slots passed to mapBindings.
        sViewsWithIds.put(R.id.gj, 2);
        sViewsWithIds.put(R.id.W4, 3);
        sViewsWithIds.put(R.id.pj, 4);
        sViewsWithIds.put(R.id.Mj, 5);
        sViewsWithIds.put(R.id.Bc, 6);
    }
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootView;

    public ApprovalLegacyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ApprovalLegacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IOTextView) bindings[1]
            , (IOTextView) bindings[3]
            , (IOMapViewV2) bindings[6]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[4]
            , (IOTextView) bindings[5]
            );
        this.titleText.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
        this.approval = Approval;
        synchronized(this) {
            // Bit 0x1 marks a new approval; OR-ing it in keeps a pending 0x2 from invalidateAll()
            // intact.
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable() accepts for the approval.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives during the
            // bind sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String approvalFullUserAddress = null;

        ApprovalLegacy approval = this.approval;

        // 0x3 covers both the approval bit and the full-bind bit. With a null approval the address
        // stays null and the title text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (approval != null) {
                // read approval.fullUserAddress
                approvalFullUserAddress = approval.getFullUserAddress();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, approvalFullUserAddress);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
