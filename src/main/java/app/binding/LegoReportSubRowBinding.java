/*
 * Binds a LegoReportBlockSubRow to a single text view that shows its ROW_NAME. setSubRow ORs bit 1
 * into mDirtyFlags and requests a rebind, invalidateAll sets bit 4, and executeBindings rewrites
 * the text when either bit is set. A position can also be set, but it is only stored.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlockSubRow;

public class LegoReportSubRowBinding extends ReportSubRowBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public LegoReportSubRowBinding(DataBindingComponent component, View root) {
        // Because sViewsWithIds is null, both slots are found through the layout's binding tags.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    public LegoReportSubRowBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (IOTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are read and cleared under one lock, so a bit set concurrently waits for the
            // next pass.
            this.mDirtyFlags = 0;
        }
        LegoReportBlockSubRow subRow = this.subRow;
        String rowName = null;
        // Mask 5 is bit 1 or bit 4. For example, after setSubRow alone the flags are 1, 1 & 5 is
        // 1, and the text becomes ROW_NAME, or null when subRow is null.
        if ((5 & dirtyFlags) != 0 && subRow != null) {
            rowName = subRow.ROW_NAME;
        }
        if ((5 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textView, rowName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 25 takes a sub row and id 30 a position; other ids return false.
        if (25 == variableId) {
            setSubRow((LegoReportBlockSubRow) value);
            return true;
        } else if (30 != variableId) {
            return false;
        } else {
            setPosition((Integer) value);
            return true;
        }
    }

    @Override
    public void setSubRow(LegoReportBlockSubRow subRow) {
        this.subRow = subRow;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer position) {
        // No flag is set and no rebind is requested, because executeBindings never reads position.
        this.position = position;
    }
}
