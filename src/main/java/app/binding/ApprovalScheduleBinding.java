/*
 * Abstract data-binding base for an approval schedule screen. It keeps final references to two
 * text views, a footer layout, a recycler view and a toolbar, and holds a view model field that
 * getViewModel returns; a subclass supplies the views through the constructor.
 */
package app.binding;

public abstract class ApprovalScheduleBinding extends androidx.databinding.ViewDataBinding {

    public final me.obteno.io.custom.view.IOTextView subtitleText;
    public final android.widget.LinearLayout footerLayout;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    public final me.obteno.io.custom.view.IOTextView titleText;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolBar;
    public me.obteno.io.architecture.approvalV2.detail.ApprovalScheduleViewModel viewModel;

    /**
     * Subclasses must pass the views in this parameter order, which differs from the field order:
     * the subtitle text comes first, then the title text.
     */
    public ApprovalScheduleBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , me.obteno.io.custom.view.IOTextView subtitleText
        , me.obteno.io.custom.view.IOTextView titleText
        , android.widget.LinearLayout footerLayout
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        , me.obteno.io.custom.view.IOSubToolBarV2View toolBar
    ) { super(bindingComponent, root_, localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    public me.obteno.io.architecture.approvalV2.detail.ApprovalScheduleViewModel getViewModel() {
        return viewModel;
    }

}
