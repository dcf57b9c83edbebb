/*
 * Abstract data-binding base for the approval place result screen. It holds final references to
 * the layout's views and nested include bindings, plus a `viewModel` slot. A subclass constructor
 * supplies all of these. The constructor hands the binding component, root view and local field
 * count to `ViewDataBinding`, then stores each reference once.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.approvalV2.detail.ApprovalPlaceResultViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class ApprovalPlaceResultBinding extends ViewDataBinding {

    /**
     * This field is neither final nor set by the constructor, so a subclass assigns it after
     * construction. Nothing in this class reads it.
     */
    public ApprovalPlaceResultViewModel viewModel;

    public final NestedScrollView scrollView;
    public final ConstraintLayout rootLayout;

    public final ApprovalItemBinding4 toolbarBinding;
    public final IOSubToolBarV2View subToolBar;

    public final WorkplaceApprovalBinding headerBinding;
    public final ApprovalBinding2 bodyBinding;
    public final ApprovalBinding footerBinding;
    public final SimpleItemBinding3 bottomBinding;
    public final ProfileBinding2 actionBinding;
    public final IProfileView profileView;

    public final IOTextView titleView;
    public final IOTextView subtitleView;

    /**
     * A subclass must pass arguments in exactly this positional order, which differs from the
     * field order. Two `IOTextView` parameters sit side by side here (`titleView2`,
     * `subtitleView2`), so swapping them would still compile but bind the wrong views.
     */
    public ApprovalPlaceResultBinding(Object bindingComponent, View view, int localFieldCount, IProfileView profileView2, WorkplaceApprovalBinding headerBinding2, ApprovalBinding footerBinding2, ConstraintLayout rootLayout2, ApprovalBinding2 bodyBinding2, NestedScrollView scrollView2, ApprovalItemBinding4 toolbarBinding2, IOTextView titleView2, IOTextView subtitleView2, IOSubToolBarV2View subToolBar2, ProfileBinding2 actionBinding2, SimpleItemBinding3 bottomBinding2) {
        super(bindingComponent, view, localFieldCount);
        this.profileView = profileView2;
        this.headerBinding = headerBinding2;
        this.footerBinding = footerBinding2;
        this.rootLayout = rootLayout2;
        this.bodyBinding = bodyBinding2;
        this.scrollView = scrollView2;
        this.toolbarBinding = toolbarBinding2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
        this.subToolBar = subToolBar2;
        this.actionBinding = actionBinding2;
        this.bottomBinding = bottomBinding2;
    }
}
