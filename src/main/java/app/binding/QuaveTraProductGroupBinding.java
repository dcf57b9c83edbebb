package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.fm.leader.sales.QuaveTraProductGroupViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Base of the FM sales product group screen binding (QuaveTraProductGroupFragment): the product
 * list with its scroll-to-top icon and the empty view shown instead of it, the applied-filter bar
 * with its chips, the app bar and the toolbar.
 */
public abstract class QuaveTraProductGroupBinding extends ViewDataBinding {
    @NonNull public final AppBarLayout appBar;
    @NonNull public final View emptyView;
    @NonNull public final LinearLayout filterBar;
    @NonNull public final LinearLayout filterTagContainer;
    @NonNull public final ImageView iconImage;
    @NonNull public final IRecyclerView productList;
    @NonNull public final IOSubToolBarV2View toolbar;

    @Nullable public QuaveTraProductGroupViewModel viewModel;

    protected QuaveTraProductGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , View emptyView
        , LinearLayout filterBar
        , LinearLayout filterTagContainer
        , ImageView iconImage
        , IRecyclerView productList
        , IOSubToolBarV2View toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.emptyView = emptyView;
        this.filterBar = filterBar;
        this.filterTagContainer = filterTagContainer;
        this.iconImage = iconImage;
        this.productList = productList;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable QuaveTraProductGroupViewModel viewModel);
}
