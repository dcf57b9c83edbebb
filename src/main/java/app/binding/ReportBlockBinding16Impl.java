package app.binding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

/**
 * A report block's heading (written from ReportBlockBinding16, which had no implementation): the
 * block's title, with " *" when an answer is required, and its description, hidden when empty.
 * It is the heading part of a block row (item_report_block), made by ReportBlockBinding8Impl.
 */
public class ReportBlockBinding16Impl extends ReportBlockBinding16 {

    public long mDirtyFlags = -1L;

    public ReportBlockBinding16Impl(Object bindingComponent, View root, IOTextView titleView, IOTextView bodyView) {
        super(bindingComponent, root, 0, titleView, bodyView);
        titleView.setTag(null);
        bodyView.setTag(null);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setReportBlock(LegoReportBlock legoReportBlock) {
        this.reportBlock = legoReportBlock;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        LegoReportBlock block = this.reportBlock;
        if (block == null) {
            return;
        }
        String title = block.CPNT_TITLE != null ? block.CPNT_TITLE : "";
        titleView.setText("1".equals(block.IS_REQUIRED) ? title + " *" : title);
        bodyView.setText(block.CPNT_CONTENTS);
        bodyView.setVisibility(TextUtils.isEmpty(block.CPNT_CONTENTS) ? View.GONE : View.VISIBLE);
    }
}
