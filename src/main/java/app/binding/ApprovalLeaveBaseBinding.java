/*
 * Abstract data-binding base for an approval leave detail screen. It keeps final references to the
 * toolbar, the title, subtitle and detail text views, two side layouts and a recycler view, all
 * handed in by a concrete subclass that maps them from the inflated layout. The view model is a
 * plain public field that getViewModel reads back.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class ApprovalLeaveBaseBinding extends ViewDataBinding {

    /**
     * Plain field with no change notification: assigning it does not by itself call requestRebind
     * or notifyPropertyChanged.
     */
    public ApprovalLeaveViewModel viewModel;

    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final IOTextView titleView;
    public final IOTextView subtitleView;
    public final IOTextView detailView;
    public final IRecyclerView recyclerView;
    public final IOSubToolBarV2View toolbarView;

    /**
     * The super call runs first. The views are then stored exactly as the subclass passes them, in
     * an argument order that differs from the field order.
     */
    public ApprovalLeaveBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IOTextView titleView, IOTextView subtitleView, IOTextView detailView, LinearLayout leftLayout
            , LinearLayout rightLayout, IRecyclerView recyclerView, IOSubToolBarV2View toolbarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.recyclerView = recyclerView;
        this.toolbarView = toolbarView;
    }

    public ApprovalLeaveViewModel getViewModel() {
        return viewModel;
    }
}
