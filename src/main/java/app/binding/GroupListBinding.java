/*
 * Holds the views of a list layout with a toolbar, a title, a recycler view and a floating action
 * button, and a public field for its GroupListViewModel. A subclass inflates the layout and passes
 * the views to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.obteno.io.architecture.group.list.GroupListViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class GroupListBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final IOTextView titleView;
    public final IRecyclerView recyclerView;
    public final IOSubToolBarV2View toolBar;

    /**
     * Has no getter or setter here, so the field is read and written directly and is null until
     * assigned.
     */
    public GroupListViewModel viewModel;

    public GroupListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FloatingActionButton fab,
            IOTextView titleView,
            IRecyclerView recyclerView,
            IOSubToolBarV2View toolBar) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }
}
