package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.ReportBlockBinding16;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

/**
 * The signature block's row of the report detail (declared nowhere in the first commit; written
 * from LGRDetailSignatureViewHolder's calls, layout zz_lgr_signature_block): the heading
 * (reportSection, the detail header's binding), the signature area (signatureLayer: the signature
 * image ivSignature or its placeholder text tvSignature), the layer of the load and delete buttons
 * (loadLayer), the layer shown for a report read with no signature (skipLayer), and the block's
 * error mark and message under the card. The holder sets the views' visibility itself.
 */
public abstract class ReportBlockBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ReportBlockBinding16 reportSection;
    @NonNull
    public final FrameLayout signatureLayer;
    @NonNull
    public final ImageView ivSignature;
    @NonNull
    public final IOTextView tvSignature;
    @NonNull
    public final LinearLayout loadLayer;
    @NonNull
    public final IOTextView btnLoadSignature;
    @NonNull
    public final IOTextView btnDeleteSignature;
    @NonNull
    public final View skipLayer;
    @NonNull
    public final ImageView errorMarkView;
    @NonNull
    public final IOTextView errorTextView;

    @Bindable
    protected LegoReportBlock mBlock;

    protected ReportBlockBinding(Object bindingComponent, View root, int localFieldCount,
            CardView cardView, LinearLayout contentLayout, ReportBlockBinding16 reportSection,
            FrameLayout signatureLayer, ImageView ivSignature, IOTextView tvSignature,
            LinearLayout loadLayer, IOTextView btnLoadSignature, IOTextView btnDeleteSignature,
            View skipLayer, ImageView errorMarkView, IOTextView errorTextView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.reportSection = reportSection;
        this.signatureLayer = signatureLayer;
        this.ivSignature = ivSignature;
        this.tvSignature = tvSignature;
        this.loadLayer = loadLayer;
        this.btnLoadSignature = btnLoadSignature;
        this.btnDeleteSignature = btnDeleteSignature;
        this.skipLayer = skipLayer;
        this.errorMarkView = errorMarkView;
        this.errorTextView = errorTextView;
    }

    public abstract void setBlock(@Nullable LegoReportBlock block);

    @Nullable
    public LegoReportBlock getBlock() {
        return mBlock;
    }

    @NonNull
    public static ReportBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReportBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReportBlockBinding>inflateInternal(inflater, R.layout.zz_lgr_signature_block,
                root, attachToRoot, component);
    }
}
