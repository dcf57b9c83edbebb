package app.binding;

import android.view.View;

/**
 * Holds the root view and list of the label select dialog plus its view model.
 */
public abstract class LabelSelectBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final View root;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    // variables
    public me.obteno.io.architecture.legoreport.detail.dialog.LabelSelectViewModel viewModel;

    public LabelSelectBinding(Object bindingComponent, View root, int localFieldCount
        , View rootView
        , me.obteno.io.custom.view.IRecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        // The whole layout, where the dialog finds its cancel and confirm buttons.
        this.root = rootView;
        this.recyclerView = recyclerView;
    }
}
