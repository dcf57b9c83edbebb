/*
 * Abstract binding for a report block layout with a horizontal image view, a card and a nested
 * ReportBlockBinding16 footer. It also holds a LegoReportBlock variable that a subclass assigns in
 * setReport. Static inflate methods create it from the reportBlock layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.image.IOHorizontalImageView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class ReportBlockBinding2 extends ViewDataBinding {

    public final IOHorizontalImageView image;
    public final CardView card;
    /**
     * A nested binding: the footer's views are reached through this field rather than through
     * fields of this class.
     */
    public final ReportBlockBinding16 footer;
    public LegoReportBlock report;

    public ReportBlockBinding2(Object _bindingComponent, View _root, int _localFieldCount, IOHorizontalImageView image, CardView card, ReportBlockBinding16 footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.card = card;
        this.footer = footer;
    }

    public abstract void setReport(LegoReportBlock report);


    /**
     * Calls getDefaultComponent, then passes a null component to the overload below.
     */
    public static ReportBlockBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    public static ReportBlockBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ReportBlockBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.reportBlock, root, attachToRoot, component);
    }


}
