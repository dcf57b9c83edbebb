/*
 * Binds a staff card. A StaffLegacy record feeds the profile view and the role text, and a
 * ResultListener receives that record when the inner layout is tapped. Setters mark bits in
 * mDirtyFlags (1 for staff, 2 for listener) and request a rebind, and invalidateAll sets bit 4.
 * executeBindings refreshes the views on mask 5 and attaches the click listener only on bit 4.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.StaffLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;

public class StaffItemBinding2 extends StaffProfileBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The name text has an id but no binding expression, so mapBindings finds it by id and
        // places it at slot 4.
        sViewsWithIds.put(R.id.staffNameText, 4);
    }

    public final CardView card;
    public final View.OnClickListener clickCallback;
    public long mDirtyFlags = -1L;

    public StaffItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots, indices 0 to 4, with the CardView at 0 as the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public StaffItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (IProfileView) bindings[2]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.profile.setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.roleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 stores the staff record and id 27 the listener; any other id returns false.
        if (25 == variableId) {
            setStaff((StaffLegacy) variable);
        } else if (27 == variableId) {
            setListener((ResultListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStaff(StaffLegacy staffLegacy) {
        this.staff = staffLegacy;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setListener(ResultListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Fields are read at tap time; a null listener ignores the tap, while a null staff record
        // is still passed to onResult.
        StaffLegacy staffLegacy = this.staff;
        ResultListener listener = this.listener;
        if (listener != null) {
            listener.onResult(staffLegacy);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StaffLegacy staffLegacy = this.staff;
        java.lang.String staffGROUP = null;
        // Mask 5 covers a new staff record (1) or a full invalidation (4). A null record leaves
        // staffGROUP null, which clears roleText, while the profile adapter still receives the
        // null record.
        if ((dirtyFlags & 0x5L) != 0) {
            if(staffLegacy != null)
                staffGROUP = staffLegacy.Group;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener goes on rootLayout, not on the card root, and only during a full
            // invalidation; bit 2 from setListener triggers no view work because onClick reads the
            // listener itself.
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdaptersKt.setProfileFromUserLegacy(profile, staffLegacy);
            TextViewBindingAdapter.setText(this.roleText, staffGROUP);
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
            // Overwrites pending bits with 4, which both refreshes the views through mask 5 and
            // attaches the click listener in one pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
