/*
 * Holds typed references to the views of a report bookmark screen: app bar, toolbar, a refreshable
 * list with its container and icon, an empty-state text and a content frame. It also keeps an
 * LGRBookmarkViewModel. The constructor stores each view argument in the matching final field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.legoreport.main.LGRBookmarkViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class LegoReportBookmarkBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final FrameLayout contentFrame;
    public final IOTextView emptyText;
    public final LinearLayout bookmarkContainer;
    public final IRecyclerView bookmarkList;
    public final ImageView bookmarkIcon;
    public final SwipeRefreshLayout refreshLayout;
    public final IOSubToolBarV2View toolbar;
    /**
     * Mutable and set directly by callers; assigning it triggers no rebind here.
     */
    public LGRBookmarkViewModel viewModel;

    /**
     * The argument order differs from the field order, so views must be passed in this parameter
     * order.
     */
    public LegoReportBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ImageView bookmarkIcon,
            LinearLayout bookmarkContainer, IRecyclerView bookmarkList, SwipeRefreshLayout refreshLayout, IOSubToolBarV2View toolbar, IOTextView emptyText,
            FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bookmarkIcon = bookmarkIcon;
        this.bookmarkContainer = bookmarkContainer;
        this.bookmarkList = bookmarkList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.contentFrame = contentFrame;
    }

    /**
     * Returns the last stored view model, or null before one is assigned.
     */
    public LGRBookmarkViewModel getViewModel() {
        return viewModel;
    }
}
