package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.approval.ApprovalMemo;
import app.callbacks.ResultListener;
import me.obteno.io.cps.R;

/**
 * Binding of an approval memo row (report_header), bound to the memo and the dialog's listener.
 * TwoTextBinding is its implementation.
 */
public abstract class ReportHeaderBinding extends ViewDataBinding {

    @Bindable
    protected ApprovalMemo mMemo;

    @Bindable
    protected ResultListener mReportState;

    protected ReportHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setMemo(@Nullable ApprovalMemo memo);

    @Nullable
    public ApprovalMemo getMemo() {
        return mMemo;
    }

    public abstract void setReportState(@Nullable ResultListener reportState);

    @Nullable
    public ResultListener getReportState() {
        return mReportState;
    }

    @NonNull
    public static ReportHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReportHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.report_header, root, attachToRoot, component);
    }
}
