package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.callbacks.StaffListener;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.StaffBindingLegacy;

/**
 * Binds staff_item, the row of the workplace's users dialog (adapter.StaffBindingAdapter): the
 * avatar and badge backgrounds and the status text are set by the adapter, the staff's detail
 * block is the included io_schedule_view_template1 (RectProfileBinding).
 */
public class StaffItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 (the frame) includes io_schedule_view_template1, whose binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] {"io_schedule_view_template1"}, new int[] {2}, new int[] {R.layout.io_schedule_view_template1});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImage, 3);
        sViewsWithIds.put(R.id.badgeImage, 4);
        sViewsWithIds.put(R.id.statusView, 5);
    }

    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView avatarImage;
    @NonNull public final ImageView badgeImage;
    @NonNull public final IOTextView statusView;
    @NonNull public final RectProfileBinding includedBinding;

    @Nullable
    public StaffBindingLegacy staff;
    @Nullable
    public StaffListener staffState;

    // 0x1: staff changed, 0x2: staffState changed, 0x4: invalidate all
    public long mDirtyFlags = -1L;

    public StaffItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public StaffItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.includedBinding = (RectProfileBinding) bindings[2];
        this.avatarImage = (ImageView) bindings[3];
        this.badgeImage = (ImageView) bindings[4];
        this.statusView = (IOTextView) bindings[5];
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    public static StaffItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return (StaffItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.staff_item, root,
                attachToRoot, null);
    }

    public void setStaff(@Nullable StaffBindingLegacy staff) {
        this.staff = staff;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setStaffState(@Nullable StaffListener staffState) {
        this.staffState = staffState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (25 == variableId) {
            setStaff((StaffBindingLegacy) variable);
        } else if (27 == variableId) {
            setStaffState((StaffListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // The row's own views are styled by the adapter; only the included block has bindings.
        ViewDataBinding.executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.includedBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }
}
