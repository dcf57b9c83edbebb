/*
 * Declares the views of a staff screen and an FMStaffViewModel for data binding. The screen
 * includes a search field, a list area with a recycler, two shimmer placeholders, loading, empty
 * and overlay views, and a row of three value texts with dividers. A generated subclass finds the
 * views and hands them to the constructor, which stores each one in a final field after
 * ViewDataBinding receives the component, root and local field count. The view model is the only
 * mutable state and is read back through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.fm.staff.FMStaffViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class FMStaffBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final CardView cardView;

    public final LinearLayout listContainer;

    public final View loadingView;

    public final View dividerTop;

    public final View dividerStart;

    public final IOTextView countView;

    public final IOEditText searchEdit;

    public final LinearLayout contentContainer;

    public final IOTextView nameView;

    public final IOTextView valueTwoView;

    public final ImageView arrowView;

    public final View dividerBottom;

    public final FrameLayout overlayLayout;

    public final IOSubToolBarV2View toolBar;

    public final View emptyView;

    public final IOTextView hintView;

    /**
     * Shimmer placeholders come from the Facebook Shimmer library; the two fields let code start
     * or stop the top and bottom placeholders separately.
     */
    public final ShimmerFrameLayout shimmerBottom;

    public final IOTextView valueThreeView;

    public final IOTextView titleView;

    public final IRecyclerView recyclerView;

    public final View separatorView;

    public final IOTextView valueOneView;

    public final View dividerEnd;

    public final NestedScrollView scrollView;

    public final View footerDivider;

    /**
     * Not assigned in the constructor, so it is null until set elsewhere; getViewModel returns it
     * unchanged.
     */
    public FMStaffViewModel viewModel;

    public final ShimmerFrameLayout shimmerTop;

    public final ImageView iconView;

    /**
     * The 28 views must be passed in exactly this parameter order, which does not follow the field
     * declaration order. A mismatch assigns views of the same type to the wrong field without any
     * error, because several parameters share a type.
     */
    public FMStaffBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, View loadingView, View emptyView, ImageView iconView, IOTextView titleView, NestedScrollView scrollView, IOEditText searchEdit, ImageView arrowView, LinearLayout listContainer, CardView cardView, LinearLayout contentContainer, IOTextView countView, IOTextView nameView, IRecyclerView recyclerView, ShimmerFrameLayout shimmerTop, ShimmerFrameLayout shimmerBottom, IOSubToolBarV2View toolBar, View dividerTop, View dividerBottom, View dividerStart, View dividerEnd, IOTextView hintView, View separatorView, IOTextView valueOneView, IOTextView valueTwoView, IOTextView valueThreeView, View footerDivider, FrameLayout overlayLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.scrollView = scrollView;
        this.searchEdit = searchEdit;
        this.arrowView = arrowView;
        this.listContainer = listContainer;
        this.cardView = cardView;
        this.contentContainer = contentContainer;
        this.countView = countView;
        this.nameView = nameView;
        this.recyclerView = recyclerView;
        this.shimmerTop = shimmerTop;
        this.shimmerBottom = shimmerBottom;
        this.toolBar = toolBar;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerStart = dividerStart;
        this.dividerEnd = dividerEnd;
        this.hintView = hintView;
        this.separatorView = separatorView;
        this.valueOneView = valueOneView;
        this.valueTwoView = valueTwoView;
        this.valueThreeView = valueThreeView;
        this.footerDivider = footerDivider;
        this.overlayLayout = overlayLayout;
    }

    /**
     * Returns the bound model, which may be null before assignment.
     */
    public FMStaffViewModel getViewModel() {
        return viewModel;
    }
}
