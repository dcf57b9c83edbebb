/*
 * Holds a report block card with a title, an image, a LinearLayout container, an IRecyclerView and
 * contentView. contentView is itself a ReportBlockBinding16 binding object rather than a plain
 * view. The LegoReportBlock shown is kept in mReport. inflate builds the card from
 * R.layout.zz_lgr_choice_group, and setReport is left for subclasses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class ReportBlockBinding12 extends ViewDataBinding {

    // views
    public final LinearLayout container;
    /**
     * Typed as a binding class, so the nested layout's views are reached through contentView's own
     * fields rather than through this class.
     */
    public final ReportBlockBinding16 contentView;
    public final ImageView imageView;
    public final IRecyclerView recyclerView;
    public final CardView rootView;
    public final IOTextView titleView;
    // variables
    public LegoReportBlock mReport;


    public ReportBlockBinding12(Object _bindingComponent, View _root, int _localFieldCount
        , CardView rootView
        , ImageView imageView
        , IOTextView titleView
        , ReportBlockBinding16 contentView
        , LinearLayout container
        , IRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.contentView = contentView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    public abstract void setReport(LegoReportBlock Report);

    public static ReportBlockBinding12 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards with null as the binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static ReportBlockBinding12 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // The cast fails with ClassCastException if the inflated layout's binding does not extend
        // this class.
        return (ReportBlockBinding12) ViewDataBinding.inflateInternal(inflater, R.layout.zz_lgr_choice_group, root, attachToRoot, bindingComponent);
    }
}
