package databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.place.detail.sub.PlaceDetailVisitHistoryViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Base binding of the workplace visit history dialog (PlaceDetailVisitHistoryDialogFragment): the
 * toolbar and app bar, the filter chips (layoutSecond) in their scroller, the history list under
 * its refresh layout with the top button, and the empty layout.
 */
public abstract class PlaceDetailVisitHistoryBinding extends ViewDataBinding {

    // views
    @NonNull
    public final IOSubToolBarV2View toolbar;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final IRecyclerView recyclerView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout layout;
    // variables
    @Nullable
    protected PlaceDetailVisitHistoryViewModel mViewModel;

    protected PlaceDetailVisitHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IOSubToolBarV2View toolbar, AppBarLayout appBar, HorizontalScrollView scrollView,
            LinearLayout layoutSecond, SwipeRefreshLayout refreshLayout, IRecyclerView recyclerView,
            ImageView icon, LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.layoutSecond = layoutSecond;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.icon = icon;
        this.layout = layout;
    }

    @Nullable
    public PlaceDetailVisitHistoryViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PlaceDetailVisitHistoryViewModel viewModel);
}
