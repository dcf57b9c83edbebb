package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.fm.leader.sales.QuaveTraCategoryViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Base of the FM sales category screen binding (QuaveTraCategoryFragment): the category list with
 * its scroll-to-top icon, the empty layout shown instead of it, the applied-filter bar with its
 * chips, the app bar and the toolbar.
 */
public abstract class FmSalesCategoryBinding extends ViewDataBinding {
    @NonNull public final AppBarLayout appBar;
    @NonNull public final IRecyclerView categoryList;
    @NonNull public final LinearLayout filterLayout;
    @NonNull public final LinearLayout footerLayout;
    @NonNull public final ImageView iconView;
    @NonNull public final View listLayout;
    @NonNull public final IOSubToolBarV2View toolbar;

    @Nullable public QuaveTraCategoryViewModel viewModel;

    protected FmSalesCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , IRecyclerView categoryList
        , LinearLayout filterLayout
        , LinearLayout footerLayout
        , ImageView iconView
        , View listLayout
        , IOSubToolBarV2View toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.categoryList = categoryList;
        this.filterLayout = filterLayout;
        this.footerLayout = footerLayout;
        this.iconView = iconView;
        this.listLayout = listLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable QuaveTraCategoryViewModel viewModel);
}
