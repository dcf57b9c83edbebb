/*
 * Abstract binding for the report list screen backed by LGRMyReportViewModel. The constructor
 * keeps the app bar, header image, content layout, report list, swipe-refresh layout, toolbar,
 * title and empty-state container in final fields. mViewModel holds the view model, and
 * getViewModel exposes it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.legoreport.main.LGRMyReportViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class LegoReportBinding4 extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBar;

    public final LinearLayout contentLayout;

    public final IRecyclerView reportList;

    /**
     * Swipe-refresh container; any refresh handling is set up outside this class.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final IOSubToolBarV2View toolBar;

    public final IOTextView titleText;

    public final FrameLayout emptyContainer;

    public final ImageView headerImage;

    /**
     * Null until assigned; this class only reads it through getViewModel.
     */
    public LGRMyReportViewModel mViewModel;

    public LegoReportBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ImageView headerImage
        , LinearLayout contentLayout
        , IRecyclerView reportList
        , SwipeRefreshLayout refreshLayout
        , IOSubToolBarV2View toolBar
        , IOTextView titleText
        , FrameLayout emptyContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.headerImage = headerImage;
        this.contentLayout = contentLayout;
        this.reportList = reportList;
        this.refreshLayout = refreshLayout;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.emptyContainer = emptyContainer;
    }

    /**
     * Returns the field directly; the result is null if no view model has been assigned yet.
     */
    public LGRMyReportViewModel getViewModel() {
        return mViewModel;
    }
}
