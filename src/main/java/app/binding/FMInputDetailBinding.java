package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Abstract binding for the FM input detail screen, with a toolbar, summary, list and loading
 * container.
 */
public abstract class FMInputDetailBinding extends ViewDataBinding {

    // views
    @Nullable
    public final AppBarLayout appBar;
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @Nullable
    public final IRecyclerView itemList;
    @Nullable
    public final android.widget.ImageView iconView;
    @Nullable
    public final IOTextView secondTextView;
    @Nullable
    public final IOTextView summaryView;
    @Nullable
    public final FrameLayout loadingContainer;
    @Nullable
    public final View divider;
    @Nullable
    public final IOTextView firstTextView;
    @Nullable
    public final IOSubToolBarV2View toolbar;
    @Nullable
    public final IOTextView totalView;
    // variables
    @Nullable
    public me.obteno.io.architecture.fm.staff.dialog.FMInputDetailViewModel viewModel;

    /**
     * Argument order differs from field order; four IOTextView parameters can be swapped without a
     * compile error.
     */
    public FMInputDetailBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , @Nullable AppBarLayout appBar
        , @Nullable android.widget.ImageView iconView
        , @Nullable IOTextView firstTextView
        , @Nullable IOTextView secondTextView
        , @Nullable androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , @Nullable View divider
        , @Nullable IOTextView summaryView
        , @Nullable IOTextView totalView
        , @Nullable IRecyclerView itemList
        , @Nullable IOSubToolBarV2View toolbar
        , @Nullable FrameLayout loadingContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.appBar = appBar;
        this.iconView = iconView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.summaryView = summaryView;
        this.totalView = totalView;
        this.itemList = itemList;
        this.toolbar = toolbar;
        this.loadingContainer = loadingContainer;
    }
}
