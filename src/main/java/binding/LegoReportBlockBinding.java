package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.ReportBlockBinding16;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

/**
 * The file block's read-only row (declared nowhere in the first commit; written from
 * AttachFileViewHolder's calls, layout zz_lgr_file_list): the heading is the included detail header,
 * under it one text a file, up to four, each hidden until the holder fills it.
 */
public abstract class LegoReportBlockBinding extends ViewDataBinding {

    @NonNull
    public final ReportBlockBinding16 headerView;
    @NonNull
    public final IOTextView attachFileView1;
    @NonNull
    public final IOTextView attachFileView2;
    @NonNull
    public final IOTextView attachFileView3;
    @NonNull
    public final IOTextView attachFileView4;

    @Nullable
    public LegoReportBlock mData;

    protected LegoReportBlockBinding(Object bindingComponent, View root, int localFieldCount,
            ReportBlockBinding16 headerView, IOTextView attachFileView1, IOTextView attachFileView2,
            IOTextView attachFileView3, IOTextView attachFileView4) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.attachFileView1 = attachFileView1;
        this.attachFileView2 = attachFileView2;
        this.attachFileView3 = attachFileView3;
        this.attachFileView4 = attachFileView4;
    }

    @Nullable
    public LegoReportBlock getData() {
        return mData;
    }

    public abstract void setData(@Nullable LegoReportBlock data);

    @NonNull
    public static LegoReportBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LegoReportBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LegoReportBlockBinding>inflateInternal(inflater, R.layout.zz_lgr_file_list,
                root, attachToRoot, component);
    }
}
