/*
 * Holds nine views: tvTitle, tvSubtitle, an image, an IOTextInputLayout, four more IOTextViews and
 * a toolbar. It also has a public ResetValidAccountViewModel slot. Subclasses construct the
 * binding and implement the binding logic.
 */
package app.binding;

import android.view.View;

public abstract class ResetValidAccountBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final me.obteno.io.custom.view.IOTextView tvTitle;
    public final me.obteno.io.custom.view.IOTextView tvSubtitle;
    public final android.widget.ImageView imageView;
    /**
     * This is the only input container among the fields, and this class does not copy its text
     * into the view model.
     */
    public final me.obteno.io.architecture.common.view.IOTextInputLayout inputLayout;
    public final me.obteno.io.custom.view.IOTextView textView;
    public final me.obteno.io.custom.view.IOTextView textView2;
    public final me.obteno.io.custom.view.IOTextView textView3;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolBar;
    public final me.obteno.io.custom.view.IOTextView textView4;
    // variables
    public me.obteno.io.architecture.account.reset.ResetValidAccountViewModel viewModel;

    /**
     * Arguments are stored in order, with toolBar placed before textView4. Callers must follow
     * this exact sequence rather than grouping all the text views together.
     */
    public ResetValidAccountBinding(Object bindingComponent, View root, int localFieldCount
        , me.obteno.io.custom.view.IOTextView tvTitle
        , me.obteno.io.custom.view.IOTextView tvSubtitle
        , android.widget.ImageView imageView
        , me.obteno.io.architecture.common.view.IOTextInputLayout inputLayout
        , me.obteno.io.custom.view.IOTextView textView
        , me.obteno.io.custom.view.IOTextView textView2
        , me.obteno.io.custom.view.IOTextView textView3
        , me.obteno.io.custom.view.IOSubToolBarV2View toolBar
        , me.obteno.io.custom.view.IOTextView textView4
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.imageView = imageView;
        this.inputLayout = inputLayout;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.toolBar = toolBar;
        this.textView4 = textView4;
    }
}
