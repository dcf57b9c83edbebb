/*
 * Binds the attendance tabs layout: the constructor collects six views from the inflated tree,
 * hands the app bar, header, sub toolbar, tab header and view pager up to the parent binding, and
 * keeps the root linear layout itself. The only variable it accepts, id 54, stores a detail view
 * model, but executeBindings writes nothing to any view and only clears the dirty flags. Those
 * flags are guarded by this object's lock and are what hasPendingBindings reports, so the binding
 * reads as pending from construction until the next executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.attendance.detail.AttendanceDetailViewModel;
import me.obteno.io.architecture.common.view.IOTabHeaderV2;
import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.custom.view.IOSubToolBarV2View;

public class AttendanceTabsBinding extends AttendanceDetailBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0, the root layout, is not listed
     * here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_toolbar, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.tab_header, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    // Full data binding constructor
    public AttendanceTabsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Constructor for binding to all widgets referenced in this layout.
    public AttendanceTabsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The parent takes the views in slot order 2, 3, 1, 4, 5, which differs from the id map's
        // order.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (IOSubToolBarV2View) bindings[1]
                , (IOTabHeaderV2) bindings[4]
                , (IOViewPager) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Any other id leaves the state unchanged and returns false.
        if (54 == variableId) {
            setDetail((AttendanceDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the model; it sets no dirty bit and requests no rebind.
     */
    public void setDetail(@Nullable AttendanceDetailViewModel Detail) {
        this.mViewModel = Detail;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind; requestRebind then schedules executeBindings, which clears
            // it back to zero.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
}
