/*
 * Binds one LegoReportBlock to two text views in a report row, and hides titleView when its text
 * is empty. setBlock stores the block and sets bit 1, invalidateAll sets bit 2, and
 * executeBindings applies the block's fields when either bit is set. No observable fields are
 * tracked, so onFieldChange always returns false.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public class ReportBlockTextBinding extends ReportBlockBinding4 {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view needs an id lookup; all three slots come from tagged views.
     */
    public static final SparseIntArray viewsWithIds = null;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    public ReportBlockTextBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includes, viewsWithIds));
    }

    public ReportBlockTextBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 is passed as the base's first text view and slot 1 as the second; slot 0 is the
        // root, kept in rootLayout.
        super(component, root, 0, (IOTextView) bindings[2], (IOTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String contents;
        String title;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LegoReportBlock legoReportBlock = this.mBlock;
        // With no block set, both strings stay null, so the pass clears both texts and hides
        // titleView.
        if ((dirtyFlags & 3) == 0 || legoReportBlock == null) {
            contents = null;
            title = null;
        } else {
            contents = legoReportBlock.CPNT_CONTENTS;
            title = legoReportBlock.CPNT_TITLE;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, contents);
            // Receives the same string that was just set as the text, so the view is shown exactly
            // when it has text.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.titleView, contents);
            TextViewBindingAdapter.setText(this.valueView, title);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object block) {
        // 25 is the only accepted id, and its value is cast to LegoReportBlock.
        if (25 == variableId) {
            setBlock((LegoReportBlock) block);
            return true;
        }
        return false;
    }

    @Override
    public void setBlock(LegoReportBlock block) {
        // Stored before the bit is set, so the scheduled pass reads this block.
        this.mBlock = block;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
