/*
 * Holds sixteen views of one screen: an app bar, a toolbar, an IOEditText, an IRecyclerView,
 * several text and image views, and nested linear, constraint and frame layouts. A
 * LeaveMainViewModel is exposed through getViewModel. Numbered fields such as textView2 or
 * imageView3 are told apart only by their position in the constructor's arguments, not by anything
 * in their names.
 */
package app.binding;

import android.view.View;

public abstract class LeaveMainBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.ImageView imageView;
    public final me.obteno.io.custom.view.IOTextView textView;
    public final android.widget.LinearLayout linearLayout;
    public final android.widget.LinearLayout linearLayout2;
    /**
     * This is the only IOEditText among the fields, and this class adds no listener or two-way
     * binding to it.
     */
    public final me.obteno.io.custom.view.IOEditText editText;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public final android.widget.ImageView imageView2;
    public final me.obteno.io.custom.view.IOTextView textView2;
    public final me.obteno.io.custom.view.IOTextView textView3;
    public final android.widget.ImageView imageView3;
    public final android.widget.ImageView imageView4;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolBar;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;
    public final android.widget.FrameLayout frameLayout;
    // variables
    public me.obteno.io.architecture.leave.LeaveMainViewModel viewModel;

    /**
     * The sixteen views arrive by position and are stored without checks. Several neighbouring
     * arguments share a type (three IOTextViews and four ImageViews), so a reordered call still
     * compiles but binds the wrong views.
     */
    public LeaveMainBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ImageView imageView
        , me.obteno.io.custom.view.IOTextView textView
        , android.widget.LinearLayout linearLayout
        , android.widget.LinearLayout linearLayout2
        , me.obteno.io.custom.view.IOEditText editText
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , android.widget.ImageView imageView2
        , me.obteno.io.custom.view.IOTextView textView2
        , me.obteno.io.custom.view.IOTextView textView3
        , android.widget.ImageView imageView3
        , android.widget.ImageView imageView4
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        , me.obteno.io.custom.view.IOSubToolBarV2View toolBar
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout2
        , android.widget.FrameLayout frameLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.imageView = imageView;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.editText = editText;
        this.constraintLayout = constraintLayout;
        this.imageView2 = imageView2;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.constraintLayout2 = constraintLayout2;
        this.frameLayout = frameLayout;
    }

    /**
     * Returns the public viewModel field as is, so the result is null until the field is assigned.
     */
    public me.obteno.io.architecture.leave.LeaveMainViewModel getViewModel() {
        return viewModel;
    }
}
