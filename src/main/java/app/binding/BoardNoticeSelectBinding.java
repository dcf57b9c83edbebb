/*
 * Holds final references to a root CoordinatorLayout, an IRecyclerView and an IOSubToolBarV2View,
 * each set once by the constructor, together with a public viewModel field. No inflate method or
 * setter is declared here.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.board.notice.BoardNoticeSelectViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class BoardNoticeSelectBinding extends ViewDataBinding {
    public final CoordinatorLayout rootLayout;
    public final IRecyclerView recyclerView;
    public final IOSubToolBarV2View toolBar;
    /**
     * The constructor leaves this null, and it is a plain field, so assigning it directly
     * schedules no rebind.
     */
    public BoardNoticeSelectViewModel viewModel;

    public BoardNoticeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout rootLayout2, IRecyclerView recyclerView2, IOSubToolBarV2View toolBar2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout2;
        this.recyclerView = recyclerView2;
        this.toolBar = toolBar2;
    }
}
