/*
 * Declares the binding contract for report_block_13: a subclass supplies the card, icon, title,
 * row container, recycler view and a nested ReportBlockBinding16, and receives a LegoReportBlock
 * through setReport. Both inflate overloads end in ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class ReportBlockBinding13 extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView icon;
    public final IOTextView titleText;
    /**
     * This is a binding rather than a view, so the views under it are reached through that
     * object's own fields.
     */
    public final ReportBlockBinding16 headerBinding;
    public final LinearLayout rowContainer;
    public final IRecyclerView recyclerView;

    /**
     * Null until set through the abstract setReport.
     */
    public LegoReportBlock report;

    public ReportBlockBinding13(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView icon, IOTextView titleText, ReportBlockBinding16 headerBinding, LinearLayout rowContainer, IRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.icon = icon;
        this.titleText = titleText;
        this.headerBinding = headerBinding;
        this.rowContainer = rowContainer;
        this.recyclerView = recyclerView;
    }

    public abstract void setReport(LegoReportBlock report);

    /**
     * Calls DataBindingUtil.getDefaultComponent() and then inflates without a binding component.
     */
    public static ReportBlockBinding13 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast requires report_block_13 to be bound to a subclass of this class; otherwise it
     * throws ClassCastException.
     */
    public static ReportBlockBinding13 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ReportBlockBinding13) ViewDataBinding.inflateInternal(inflater, R.layout.report_block_13, root, attachToRoot, bindingComponent);
    }
}
