/*
 * Holds a schedule request dialog's title and subtitle texts, a container, a list and a toolbar,
 * plus its view model. The constructor passes the common arguments to ViewDataBinding and stores
 * the resolved views. getViewModel returns the public field unchanged, which is null until
 * assigned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.scheduleV3.dialog.ScheduleRequestViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class ScheduleRequestBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final IRecyclerView recyclerView;
    public final IOTextView subtitleView;
    public final IOTextView titleView;
    public final IOSubToolBarV2View toolbar;
    public ScheduleRequestViewModel viewModel;

    /**
     * Both text views share a type, so swapping titleView and subtitleView at a call site would
     * compile.
     */
    public ScheduleRequestBinding(Object bindingComponent, View root, int localFieldCount, IOTextView titleView, IOTextView subtitleView, LinearLayout container, IRecyclerView recyclerView, IOSubToolBarV2View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public ScheduleRequestViewModel getViewModel() {
        return this.viewModel;
    }
}
