package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

/**
 * A text block's row on the report detail screen (layout item_report_block, TextInputViewHolder;
 * written from ReportBlockBinding8, which had no implementation): the heading (the included
 * ReportBlockBinding16: title and description), the answer field with the block's answer, and
 * under the card the error mark and message that LGRDetailViewModel.validateReport leaves in
 * errorMessage. The holder's watchers clear them again once the answer is edited. The answer
 * field takes input only while the screen writes or edits (screen.ScreenProviderHolder's mode).
 */
public class ReportBlockBinding8Impl extends ReportBlockBinding8 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reportBlockCard, 9);
    }

    public long mDirtyFlags = -1L;

    public ReportBlockBinding8Impl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ReportBlockBinding8Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[9]
                , (ImageView) bindings[4]
                , (IOTextView) bindings[3]
                , new ReportBlockBinding16Impl(bindingComponent, (View) bindings[6], (IOTextView) bindings[7], (IOTextView) bindings[8])
                , (LinearLayout) bindings[1]
                , (IOEditText) bindings[2]
                , (IOTextView) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        ((View) bindings[6]).setTag(null);
        this.layoutContainer.setTag(null);
        this.editText.setTag(null);
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includedBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setReportBlock(LegoReportBlock reportBlock) {
        this.reportBlock = reportBlock;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LegoReportBlock block = this.reportBlock;
        if ((dirtyFlags & 0x5L) != 0 && block != null) {
            TextViewBindingAdapter.setText(editText, block.valueString);
            // Answers are typed only while the screen writes or edits (mode 1 or 2), not in read mode 0.
            editText.setEnabled(screen.ScreenProviderHolder.getScreenType() != 0);
            boolean error = !TextUtils.isEmpty(block.errorMessage);
            titleView.setText(block.errorMessage);
            titleView.setVisibility(error ? View.VISIBLE : View.GONE);
            imageView.setVisibility(error ? View.VISIBLE : View.GONE);
            countView.setVisibility(View.GONE);
        }
        executeBindingsOn(includedBinding);
    }
}
