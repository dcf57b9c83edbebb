/*
 * Gives typed, final access to ten views of a posting layout, among them a text field wrapped in
 * an input layout, a list and a progress bar, plus a slot for its view model. The class is
 * abstract and only stores references. The constructor passes the binding component, root view and
 * local field count to ViewDataBinding, then assigns each view from the parameter of the same
 * name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.board.posting.BoardLoadPostingViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class BoardPostingBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final IOTextView titleText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final IOTextView textView;

    @NonNull
    public final IOEditText editText;

    @NonNull
    public final IRecyclerView recyclerView;

    @NonNull
    public final IOTextInputLayout inputLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final IOSubToolBarV2View toolBar;

    /**
     * Not final and not annotated, so it starts null and can be replaced at any time. No method
     * here reads it.
     */
    public BoardLoadPostingViewModel mViewModel;

    /**
     * Views must be passed in exactly this order: titleText and textView share a type, so swapping
     * them still compiles.
     */
    public BoardPostingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, IOTextView titleText, ImageView imageView,
            LinearLayout container, IOTextView textView, IOEditText editText, IRecyclerView recyclerView, IOTextInputLayout inputLayout, ProgressBar progressBar,
            IOSubToolBarV2View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.titleText = titleText;
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.inputLayout = inputLayout;
        this.progressBar = progressBar;
        this.toolBar = toolBar;
    }
}
