package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.group.edit.GroupEditViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Base binding of the group edit screen: the tree's list, the toolbar, and the bottom sheet
 * (container) holding the group menu (wrapper).
 */
public abstract class GroupEditBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final QuadItemBinding wrapper;
    public final IRecyclerView recyclerView;
    public final IOSubToolBarV2View toolbar;

    public GroupEditViewModel viewModel;

    public GroupEditBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container,
            QuadItemBinding wrapper, IRecyclerView recyclerView, IOSubToolBarV2View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.wrapper = wrapper;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
