/*
 * Wraps the report detail card layout and one report block variable. The layout holds a card with
 * an image, a title, an included header block, a plain container and a recycler list. The header
 * is itself a binding, ReportBlockBinding16, so the included layout is driven through its own
 * fields and setters. Inflation goes through the four-argument overload into inflateInternal, and
 * setReport is left to the implementing class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class BaseLegoReportDetailBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final IOTextView titleText;
    /**
     * Nested binding for the included header layout rather than a plain view; its inner views are
     * reached through it.
     */
    @NonNull
    public final ReportBlockBinding16 headerView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final IRecyclerView recyclerView;

    /**
     * Report block variable of the layout; setReport below is its setter.
     */
    public LegoReportBlock mReport;

    /**
     * Stores each located view, including the header binding, in its final field after the base
     * class is set up with the component, root and field count.
     */
    public BaseLegoReportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, ImageView imageView, IOTextView titleText, ReportBlockBinding16 headerView, LinearLayout container, IRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.headerView = headerView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static BaseLegoReportDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards a null component to the full overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static BaseLegoReportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        return (BaseLegoReportDetailBinding) inflateInternal(inflater, R.layout.baseLegoReportDetail, root, attachToRoot, component);
    }

    public abstract void setReport(@Nullable LegoReportBlock report);

}
