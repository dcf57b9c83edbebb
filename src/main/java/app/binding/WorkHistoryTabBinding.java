/*
 * Binds a tabbed pager screen (toolbar, app bar, tab header and view pager) that has no
 * expressions tied to data. The record variable is stored in mViewModel, but it sets no dirty bit
 * and asks for no rebind, so executeBindings only clears the flags.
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

import me.obteno.io.architecture.common.view.IOTabHeaderV2;
import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.architecture.users.detail.workhistory.record.WorkHistoryRecordViewModel;

public class WorkHistoryTabBinding extends TabbedPagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Gives the five id-only views slots 1 to 5 of the 6-entry array. Slot 0 is the root
        // layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.headerLayout, 3);
        sViewsWithIds.put(R.id.tabHeader, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    // property fields
    public long mDirtyFlags = -1L;


    public WorkHistoryTabBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 6, sIncludes, sViewsWithIds));
    }

    public WorkHistoryTabBinding(@NonNull DataBindingComponent bindings, @NonNull View root, @NonNull Object[] objects) {
        // The 0 means no observable sources are tracked.
        super(bindings, root, 0
                , ((AppBarLayout) objects[2])
                , ((ConstraintLayout) objects[3])
                , ((IOSubToolBarV2View) objects[1])
                , ((IOTabHeaderV2) objects[4])
                , ((IOViewPager) objects[5]));

        this.rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);

        setRootTag(root);

        // rebind!
        invalidateAll();
    }

    /**
     * No sources are registered, so no change ever needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 54 is the generated id of the record variable
        if (54 == variableId) {
            // Only variable id 54 is accepted; any other id returns false below.
            setWorkHistoryRecord((WorkHistoryRecordViewModel) variable);
        } else
            return false;
        return true;
    }

    /**
     * Only stores the reference; no views read it here.
     */
    public void setWorkHistoryRecord(@Nullable WorkHistoryRecordViewModel record) {
        this.mViewModel = record;
    }

    /**
     * Nothing is bound, so a pass only clears the pending bits.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Bit 0x2 only makes hasPendingBindings true until the next pass clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
