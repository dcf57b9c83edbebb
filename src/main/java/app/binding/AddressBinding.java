/*
 * Binds an address layout to two variables, an ApprovalLegacy and a WorkplaceLegacy, through dirty
 * bits shared by the setters and executeBindings. Each setter stores its value, ORs its own bit
 * into dirtyFlags under the object lock and requests a rebind, while invalidateAll sets a separate
 * bit that stands for a full refresh. executeBindings takes and clears the flags in one locked
 * step, reads fields only from the variables whose bits are set, and writes workplace text into
 * title and subtitle and user text into phone and email. The id table places four caption views in
 * slots 5 to 8 of a nine-slot view array, with slot 0 holding the root.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class AddressBinding extends WorkplaceApprovalBinding {
    
    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    /**
     * Maps each caption view id to its index in the array that mapBindings fills, so views without
     * a binding tag can still be found.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    /**
     * Bit 1 marks the approval, bit 2 the workplace and bit 4 a full rebind; guarded by the object
     * lock in every read and write.
     */
    public long dirtyFlags;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.addressCaption, 5);
        viewsWithIds.put(R.id.addressDetailCaption, 6);
        viewsWithIds.put(R.id.userAddressCaption, 7);
        viewsWithIds.put(R.id.userAddressDetailCaption, 8);
    }

    public AddressBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // mapBindings walks the view tree and fills a nine-element array: tagged views by their
        // tag index and the caption views by the table above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, includedLayouts, viewsWithIds));
    }

    public AddressBinding(DataBindingComponent component, View view, Object[] objs) {
        super(component, view, 0, (IOTextView) objs[1], (IOTextView) objs[2], (IOTextView) objs[6], (IOTextView) objs[3], (IOTextView) objs[4], (IOTextView) objs[5], (IOTextView) objs[7], (IOTextView) objs[8]);
        // The -1 is replaced by invalidateAll at the end of this constructor.
        this.dirtyFlags = -1;
        // Clearing the tags drops the markers mapBindings used to locate these views.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        this.phone.setTag(null);
        this.email.setTag(null);
        setRootTag(view);
        // Sets bit 4, which passes both masks 5 and 6, so the first pass writes all four text
        // views even while both variables are still null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // No observable fields are registered, so a field change never forces a rebind.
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
    public boolean setVariable(int variableId, Object value) {
        // Ids 2 and 37 route to their setters; any other id returns false, and a value of the
        // wrong type fails on the cast.
        if (2 == variableId) {
            setApproval((ApprovalLegacy) value);
        } else if (37 != variableId) {
            return false;
        } else {
            setWorkplace((WorkplaceLegacy) value);
        }
        return true;
    }

    @Override
    public void setApproval(@Nullable ApprovalLegacy approvalLegacy) {
        this.approval = approvalLegacy;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Tells property observers of this binding that variable 2 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setWorkplace(@Nullable WorkplaceLegacy workplaceLegacy) {
        this.workplace = workplaceLegacy;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and requests another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ApprovalLegacy approvalLegacy = this.approval;
        WorkplaceLegacy workplaceLegacy = this.workplace;
        String workplaceAddress = null;
        String userAddress;
        String userAddressDetail;
        // Mask 5 is the approval bit or the full-rebind bit; for example flags 2 (workplace only)
        // gives 2 & 5 = 0, so the user fields are not read.
        if ((flags & 5) != 0 && approvalLegacy != null) {
            userAddress = approvalLegacy.USER_ADDR;
            userAddressDetail = approvalLegacy.USER_ADDR_DETAIL;
        } else {
            userAddressDetail = null;
            userAddress = null;
        }
        String workplaceAddressDetail;
        // Mask 6 is the workplace bit or the full-rebind bit; a null workplace leaves both
        // workplace strings null.
        if ((flags & 6) != 0 && workplaceLegacy != null) {
            workplaceAddress = workplaceLegacy.WORKPLACE_ADDR;
            workplaceAddressDetail = workplaceLegacy.WORKPLACE_ADDR_DETAIL;
        } else {
            workplaceAddressDetail = null;
        }
        // The same masks guard the writes, so a view changes only when its source is marked; a
        // marked but null variable clears its two views to null text.
        if ((flags & 6) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, workplaceAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, workplaceAddressDetail);
        }
        if ((flags & 5) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, userAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, userAddressDetail);
        }
    }
}
