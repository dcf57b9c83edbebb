/*
 * Abstract binding that holds an image button, a check box, a linear container, an IOEditText, a
 * text view and an IRecyclerView, plus a SearchGroupViewModel. The constructor stores the six
 * views in the order they are passed. There is no setter here, so the model can only be read
 * through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.search.fragment.SearchGroupViewModel;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class SearchGroupBinding extends ViewDataBinding {
    public SearchGroupViewModel viewModel;
    public final ImageButton imageButton;
    public final IOCheckBox checkBox;
    public final LinearLayout container;
    public final IOEditText searchInput;
    public final IOTextView textView;
    public final IRecyclerView recyclerView;

    public SearchGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton imageButton, IOCheckBox checkBox, LinearLayout container, IOEditText searchInput, IOTextView textView, IRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButton = imageButton;
        this.checkBox = checkBox;
        this.container = container;
        this.searchInput = searchInput;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    /**
     * Null until the field is assigned, which this class never does.
     */
    public SearchGroupViewModel getViewModel() {
        return this.viewModel;
    }
}
