/*
 * Concrete binding for a report block whose only bound view is the root LinearLayout in slot 0. It
 * accepts a LegoReportBlock through setReport, or through setVariable with id 25, and keeps it in
 * mReport. executeBindings writes nothing to any view. It only clears mDirtyFlags, so
 * hasPendingBindings returns false after the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.net.data.LegoReportBlock;

public class LegoReportBlockBinding2 extends LegoReportBlockBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout reportLayout;
    public long mDirtyFlags;

    public LegoReportBlockBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public LegoReportBlockBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        this.reportLayout = (LinearLayout) bindings[0];
        this.reportLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setReport(LegoReportBlock legoReportBlock) {
        // Stores the report without setting a dirty bit or requesting a rebind, so this call
        // leaves no pending binding.
        this.mReport = legoReportBlock;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind mark, and it is the only bit this class ever sets.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 25 is accepted; any other id returns false and leaves mReport unchanged.
        if (25 != variableId) {
            return false;
        }
        setReport((LegoReportBlock) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
