package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOProgressHalfCircle;
import me.obteno.io.architecture.tam.leader.result.TAMResultViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Base binding of the TAM result dialog (TAMResultDialogFragment): the toolbar and app bar, the
 * result header with its progress ring, and the segment list that takes turns with the content
 * layout.
 */
public abstract class TamResultBinding extends ViewDataBinding {

    // views
    @NonNull
    public final IOSubToolBarV2View toolbar;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout resultLayout;
    @NonNull
    public final IOProgressHalfCircle progressView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final View statusView;
    @NonNull
    public final IRecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView icon;
    // variables
    @Nullable
    protected TAMResultViewModel mViewModel;

    protected TamResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IOSubToolBarV2View toolbar, AppBarLayout appBar, ConstraintLayout resultLayout,
            IOProgressHalfCircle progressView, FrameLayout frameContainer, View statusView,
            IRecyclerView recyclerView, ConstraintLayout contentLayout, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.appBar = appBar;
        this.resultLayout = resultLayout;
        this.progressView = progressView;
        this.frameContainer = frameContainer;
        this.statusView = statusView;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.icon = icon;
    }

    @Nullable
    public TAMResultViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable TAMResultViewModel viewModel);
}
