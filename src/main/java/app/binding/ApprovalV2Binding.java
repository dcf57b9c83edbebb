/*
 * Holds the views of an approval screen together with an ApprovalV2ViewModel for data binding. The
 * constructor receives every view already resolved by a subclass and stores each one in a final
 * field, passing the binding component, root and local field count up to ViewDataBinding. Only the
 * view model is mutable, and it is read through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.approvalV2.ApprovalV2ViewModel;
import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class ApprovalV2Binding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final LinearLayout bottomLayout;

    public final View divider;

    public final ConstraintLayout contentLayout;

    public final IOCheckBox checkBox;

    public final IOFilterView filterView;

    public final IOTextView subtitleView;

    public final ImageView avatarView;

    public final FrameLayout frameContainer;

    public final IOTextView statusView;

    public final IOTextView dateView;

    public final IOTextView commentView;

    /**
     * Not set by the constructor, so it stays null until a subclass or caller assigns it;
     * getViewModel returns whatever is stored.
     */
    public ApprovalV2ViewModel viewModel;

    public final ImageView badgeView;

    public final IOTextView titleView;

    public final IOSubToolBarV2View toolBar;

    public final IRecyclerView recyclerView;

    public final LinearLayout filterContainer;

    /**
     * The parameter order differs from the field declaration order, so a subclass must pass the
     * views in this exact order or they land in the wrong fields. topButton, countLayout and
     * emptyView are assigned here too, although their fields are declared below the getter.
     */
    public ApprovalV2Binding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, IOTextView titleView, IOTextView subtitleView, ImageView avatarView, ImageView badgeView, IOTextView statusView, IOCheckBox checkBox, LinearLayout filterContainer, IOFilterView filterView, ConstraintLayout contentLayout, LinearLayout bottomLayout, IRecyclerView recyclerView, View divider, IOTextView commentView, IOTextView dateView, IOSubToolBarV2View toolBar, FrameLayout frameContainer, ImageView topButton, LinearLayout countLayout, View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.statusView = statusView;
        this.checkBox = checkBox;
        this.filterContainer = filterContainer;
        this.filterView = filterView;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.commentView = commentView;
        this.dateView = dateView;
        this.toolBar = toolBar;
        this.frameContainer = frameContainer;
        this.topButton = topButton;
        this.countLayout = countLayout;
        this.emptyView = emptyView;
    }

    /**
     * Returns the current model without copying it; the result may be null.
     */
    public ApprovalV2ViewModel getViewModel() {
        return viewModel;
    }

    public final ImageView topButton;

    public final LinearLayout countLayout;

    public final View emptyView;
}
