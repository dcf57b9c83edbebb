package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ReportBlockBinding16;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

/**
 * LegoReportBlockBinding's implementation (zz_lgr_file_list), in the form of the other block
 * bindings: slot 0 the root, 1 the card's column holding the included heading (slot 2), 3 to 6 the
 * files' texts, which the holder fills.
 */
public class LegoReportBlockBindingImpl extends LegoReportBlockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[] {"list_item_lego_report_detail_header"},
                new int[] {2},
                new int[] {R.layout.list_item_lego_report_detail_header});
    }

    private final androidx.cardview.widget.CardView mboundView0;
    private final LinearLayout mboundView1;
    private long mDirtyFlags = -1L;

    public LegoReportBlockBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LegoReportBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ReportBlockBinding16) bindings[2],
                (IOTextView) bindings[3],
                (IOTextView) bindings[4],
                (IOTextView) bindings[5],
                (IOTextView) bindings[6]);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.attachFileView1.setTag(null);
        this.attachFileView2.setTag(null);
        this.attachFileView3.setTag(null);
        this.attachFileView4.setTag(null);
        setContainedBinding(this.headerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return headerView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (25 == variableId) {
            setData((LegoReportBlock) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable LegoReportBlock data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The block's own views are filled by AttachFileViewHolder; the heading is bound here.
        ViewDataBinding.executeBindingsOn(headerView);
    }
}
