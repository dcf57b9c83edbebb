package databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ReportBlockBinding16;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

/**
 * The signature block's binding (declared nowhere in the first commit; written in the form of the
 * other block bindings, e.g. LegoReportBlockBinding3): the heading is the included detail header,
 * and the block's error message shows the error mark and text and the error background, as the
 * other blocks' bindings do.
 */
public class ReportBlockBindingImpl extends ReportBlockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2,
                new String[] {"list_item_lego_report_detail_header"},
                new int[] {3},
                new int[] {R.layout.list_item_lego_report_detail_header});
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ReportBlockBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ReportBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (CardView) bindings[1],
                (LinearLayout) bindings[2],
                (ReportBlockBinding16) bindings[3],
                (FrameLayout) bindings[4],
                (ImageView) bindings[5],
                (IOTextView) bindings[6],
                (LinearLayout) bindings[7],
                (IOTextView) bindings[8],
                (IOTextView) bindings[9],
                (View) bindings[10],
                (ImageView) bindings[11],
                (IOTextView) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (int i = 1; i < bindings.length; i++) {
            if (i != 3 && bindings[i] instanceof View) {
                ((View) bindings[i]).setTag(null);
            }
        }
        setContainedBinding(reportSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        reportSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return reportSection.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (me.obteno.io.cps.BR.item == variableId) {
            setBlock((LegoReportBlock) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBlock(@Nullable LegoReportBlock block) {
        this.mBlock = block;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(me.obteno.io.cps.BR.item);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        reportSection.setLifecycleOwner(lifecycleOwner);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LegoReportBlock block = mBlock;
        if ((dirtyFlags & 0x6L) != 0) {
            String errorMessage = block != null ? block.errorMessage : null;
            Drawable background = AppCompatResources.getDrawable(contentLayout.getContext(),
                    TextUtils.isEmpty(errorMessage) ? R.drawable.bg_report_block : R.drawable.bg_report_block_error);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(errorMarkView, errorMessage);
            TextViewBindingAdapter.setText(errorTextView, errorMessage);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(errorTextView, errorMessage);
            ViewBindingAdapter.setBackground(contentLayout, background);
        }
        executeBindingsOn(reportSection);
    }
}
