package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.users.detail.workhistory.record.WorkHistoryViewModel;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Abstract binding for the work history record screen. The constructor keeps the app bar, icon
 * image, content layout, record list and empty-state container in final fields. The public
 * viewModel field holds the WorkHistoryViewModel, and getViewModel reads it back.
 */
public abstract class WorkHistoryRecordBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout contentLayout;

    public final IRecyclerView recordList;

    public final ImageView iconImage;

    /**
     * Container for an empty state; this class does not change its visibility.
     */
    public final FrameLayout emptyContainer;

    public final AppBarLayout appBar;

    /**
     * Bound WorkHistoryViewModel; null until assigned.
     */
    public WorkHistoryViewModel viewModel;

    public WorkHistoryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ImageView iconImage
        , LinearLayout contentLayout
        , IRecyclerView recordList
        , FrameLayout emptyContainer
        ) {
        // The superclass is set up first; each view field is then assigned once, in parameter
        // order.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.recordList = recordList;
        this.emptyContainer = emptyContainer;
    }

    /**
     * Reads the public field, so a value written to it directly is exactly what this returns.
     */
    public WorkHistoryViewModel getViewModel() {
        return viewModel;
    }
}
