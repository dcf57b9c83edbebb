/*
 * Collects the views of an issue-solving screen together with its view model. These are a toolbar,
 * a scrolling form with a text input and edit field, an attachment view, an image list, and a
 * footer row of counter, label, helper and action texts. The constructor passes the binding
 * component, root view and observed-field count to ViewDataBinding, then stores each resolved view
 * in a final field, so these references never change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.board.posting.detail.solve.IssueSolveViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.custom.view.IOAttachViewV2;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class IssueSolveBinding extends ViewDataBinding {
    public final IOAttachViewV2 attachView;
    public final IOEditText editText;
    public final ImageView imageView;
    public final IOTextInputLayout inputLayout;
    public final NestedScrollView scrollView;
    public final IRecyclerView recyclerView;
    public final IOTextView titleView;
    public final IOSubToolBarV2View toolbar;
    /**
     * The view model is the only mutable field. It starts null and has no setter or getter here,
     * so code reads and writes it directly.
     */
    public IssueSolveViewModel viewModel;
    public final IOTextView actionView;
    public final IOTextView counterView;
    public final IOTextView helperView;
    public final View dividerView;
    public final LinearLayout footer;
    public final IOTextView labelView;

    public IssueSolveBinding(Object bindingComponent, View root, int localFieldCount, IOAttachViewV2 attachView, IOTextView titleView, IOTextInputLayout inputLayout, NestedScrollView scrollView, IOEditText editText, ImageView imageView, IRecyclerView recyclerView, IOSubToolBarV2View toolbar, LinearLayout footer, IOTextView counterView, IOTextView labelView, IOTextView helperView, IOTextView actionView, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.attachView = attachView;
        this.titleView = titleView;
        this.inputLayout = inputLayout;
        this.scrollView = scrollView;
        this.editText = editText;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.footer = footer;
        this.counterView = counterView;
        this.labelView = labelView;
        this.helperView = helperView;
        this.actionView = actionView;
        this.dividerView = dividerView;
    }
}
