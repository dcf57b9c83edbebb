/*
 * Declares the view references and the bindable report variable for the zz_lgr_rows_block layout,
 * and leaves setReport to a concrete subclass. Both inflate overloads end in inflateInternal,
 * which inflates that layout and returns its binding. The constructor only stores the views it is
 * given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.net.data.LegoReportBlock;

public abstract class ReportBlockBinding19 extends ViewDataBinding {

    @Bindable
    public LegoReportBlock mReport;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView morekIcon;
    @NonNull
    public final IOTextView textView;
    /**
     * A nested layout's binding, typed as ReportBlockBinding16, rather than a plain view.
     */
    @NonNull
    public final ReportBlockBinding16 header;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final IRecyclerView recyclerView;


    public ReportBlockBinding19(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , ImageView morekIcon
        , IOTextView textView
        , ReportBlockBinding16 header
        , LinearLayout container
        , IRecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.morekIcon = morekIcon;
        this.textView = textView;
        this.header = header;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    /**
     * This overload passes a null component to the four-argument version.
     */
    public static ReportBlockBinding19 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * With attachToRoot true, the inflated view is added to root, as with LayoutInflater.
     */
    public static ReportBlockBinding19 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ReportBlockBinding19>inflateInternal(inflater, R.layout.zz_lgr_rows_block,
            root, attachToRoot, component);
    }

    public abstract void setReport(@Nullable LegoReportBlock report);
}
