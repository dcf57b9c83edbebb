/*
 * Abstract binding holding two text views, an image view, a linear layout, an IRecyclerView and a
 * sub tool bar, plus a WorkCreateViewModel. The constructor stores the six views. No setter here
 * assigns the model, which is read back through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.work.WorkCreateViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class WorkCreateBinding extends ViewDataBinding {
    public WorkCreateViewModel viewModel;
    public final IOTextView firstTextView;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final IOTextView secondTextView;
    public final IRecyclerView recyclerView;
    public final IOSubToolBarV2View toolBar;

    public WorkCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView firstTextView, ImageView imageView, LinearLayout linearLayout, IOTextView secondTextView, IRecyclerView recyclerView, IOSubToolBarV2View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.secondTextView = secondTextView;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    /**
     * Returns the raw field, so callers get null if nothing has assigned it.
     */
    public WorkCreateViewModel getViewModel() {
        return this.viewModel;
    }
}
