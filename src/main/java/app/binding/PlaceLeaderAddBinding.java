/*
 * Holds a toolbar, a title and a list view for a layout bound to PlaceLeaderAddViewModel. A
 * subclass inflates the layout and hands the views to the constructor, which stores them in final
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.place.leader.add.PlaceLeaderAddViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class PlaceLeaderAddBinding extends ViewDataBinding {

    public final IOTextView titleView;
    public final IRecyclerView listView;
    public final IOSubToolBarV2View toolBar;

    /**
     * Set directly by callers and null until assigned.
     */
    public PlaceLeaderAddViewModel viewModel;

    public PlaceLeaderAddBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            IOTextView titleView,
            IRecyclerView listView,
            IOSubToolBarV2View toolBar) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.listView = listView;
        this.toolBar = toolBar;
    }
}
