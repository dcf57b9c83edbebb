/*
 * Holds the views of a user report section, which are a title, a container, an empty-state text
 * and a list, plus its view model. The constructor stores them once, after ViewDataBinding
 * receives the binding component, root view and observed-field count.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.users.detail.legoreport.UserLegoReportViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class UserLegoReportBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final IOTextView emptyView;
    public final IRecyclerView recyclerView;
    public final IOTextView titleView;
    /**
     * Starts null and has no accessor here.
     */
    public UserLegoReportViewModel viewModel;

    public UserLegoReportBinding(Object bindingComponent, View root, int localFieldCount, IOTextView titleView, LinearLayout container, IOTextView emptyView, IRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
