/*
 * Wraps the report_block layout, bound to one LegoReportBlock: a card and container holding an
 * icon, a text, an attachment image view and a nested ReportBlockBinding16. The inflate overloads
 * create the tree through ViewDataBinding.inflateInternal and return it as this type, whose
 * concrete subclass implements setReportBlock.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class ReportBlockBinding extends ViewDataBinding {

    /**
     * Mutable and null until assigned, unlike the final view fields below.
     */
    public LegoReportBlock reportBlock;
    public final JaldeRiaAttachView reportImage;
    public final CardView reportCard;
    public final ImageView reportIcon;
    public final IOTextView reportText;
    /**
     * Typed as ReportBlockBinding16 rather than a View, so the views inside it are reached through
     * that object.
     */
    public final ReportBlockBinding16 reportAttachments;
    public final LinearLayout reportContainer;

    public ReportBlockBinding(Object bindingComponent, View root, int localFieldCount, JaldeRiaAttachView reportImage, CardView reportCard, ImageView reportIcon, IOTextView reportText, ReportBlockBinding16 reportAttachments, LinearLayout reportContainer) {
        super(bindingComponent, root, localFieldCount);
        this.reportImage = reportImage;
        this.reportCard = reportCard;
        this.reportIcon = reportIcon;
        this.reportText = reportText;
        this.reportAttachments = reportAttachments;
        this.reportContainer = reportContainer;
    }

    public static ReportBlockBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(inflater, parent, attachToParent, null);
    }

    @SuppressWarnings("unused")
    public static ReportBlockBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object bindingComponent) {
        // The cast expects R.layout.report_block to yield a ReportBlockBinding.
        return (ReportBlockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.report_block, parent, attachToParent, bindingComponent);
    }

    @SuppressWarnings("unused") abstract public void setReportBlock(@Nullable LegoReportBlock report);
}
