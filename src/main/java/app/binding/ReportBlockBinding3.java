/*
 * Abstract binding for a report block card with an image, a title, an included header binding, a
 * content layout and a recycler view, bound to a LegoReportBlock through setReport. Both inflate
 * methods create it, and each call ends in the four-argument version.
 */
package app.binding;

import android.view.View;

public abstract class ReportBlockBinding3 extends androidx.databinding.ViewDataBinding {

    public final androidx.cardview.widget.CardView rootCard;
    public final android.widget.ImageView imageView;
    public final me.obteno.io.custom.view.IOTextView titleText;
    /**
     * Null until assigned; setReport is the declared setter.
     */
    public me.obteno.io.net.data.LegoReportBlock mReport;
    /**
     * A nested binding for an included layout, so its views are reached through its own fields
     * rather than through this class.
     */
    public final app.binding.ReportBlockBinding16 headerView;
    public final android.widget.LinearLayout contentLayout;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    public ReportBlockBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView rootCard
        , android.widget.ImageView imageView
        , me.obteno.io.custom.view.IOTextView titleText
        , app.binding.ReportBlockBinding16 headerView
        , android.widget.LinearLayout contentLayout
        , me.obteno.io.custom.view.IRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootCard = rootCard;
        this.imageView = imageView;
        this.titleText = titleText;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setReport(me.obteno.io.net.data.LegoReportBlock Report);

    public static ReportBlockBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ReportBlockBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates zz_lgr_choice_list; the cast assumes that layout's binding class is this type
        // and otherwise throws ClassCastException.
        return (ReportBlockBinding3)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.zz_lgr_choice_list, root, attachToRoot, bindingComponent);
    }

}
