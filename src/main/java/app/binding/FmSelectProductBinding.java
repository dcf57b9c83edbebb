/*
 * Holds the views of a layout with an action button, a search input and a list inside two linear
 * containers, with fields for a FMSelectProductViewModel. A subclass inflates the layout and
 * passes each view to the constructor, which stores it in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.fm.dialog.FMSelectProductViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class FmSelectProductBinding extends ViewDataBinding {

    /**
     * One of the inflated views handed in by the subclass, kept apart from the root that goes to
     * the superclass.
     */
    public final View rootView;
    public final ImageButton actionButton;
    public final LinearLayout containerLayout;
    public final IOEditText searchInput;
    public final LinearLayout listContainer;
    public final IRecyclerView recyclerView;

    /** The bound view model (variable 54), which the implementation reads. */
    protected me.obteno.io.architecture.fm.dialog.FMSelectProductViewModel mViewModel;

    public FMSelectProductViewModel viewModel;

    public FmSelectProductBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            View rootView,
            ImageButton actionButton,
            LinearLayout containerLayout,
            IOEditText searchInput,
            LinearLayout listContainer,
            IRecyclerView recyclerView) {
        // The views go into final fields, so the set of views is fixed for the life of the
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.searchInput = searchInput;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
    }
}
