/*
 * Abstract binding for a check-in detail view with an app bar, toolbar and title, an avatar image,
 * a recycler view, a content frame and a submit text, plus a check-in detail view model returned
 * by getViewModel. Subclasses pass the views in the order app bar, title, avatar, recycler,
 * toolbar, content frame, submit text, and the constructor stores each by name.
 */
package app.binding;

import android.view.View;

public abstract class ZallaLinCheckInDetailBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.ImageView avatarImage;
    public final android.widget.FrameLayout contentFrame;
    public final me.obteno.io.custom.view.IRecyclerView recyclerView;
    public final me.obteno.io.custom.view.IOTextView submitText;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolbar;
    public final me.obteno.io.custom.view.IOTextView titleText;
    // variables
    public me.obteno.io.architecture.zallalin.dialog.ZallaLinCheckInDetailViewModel mViewModel;

    public ZallaLinCheckInDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , me.obteno.io.custom.view.IOTextView titleText
        , android.widget.ImageView avatarImage
        , me.obteno.io.custom.view.IRecyclerView recyclerView
        , me.obteno.io.custom.view.IOSubToolBarV2View toolbar
        , android.widget.FrameLayout contentFrame
        , me.obteno.io.custom.view.IOTextView submitText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.contentFrame = contentFrame;
        this.submitText = submitText;
    }
    //getters
    public me.obteno.io.architecture.zallalin.dialog.ZallaLinCheckInDetailViewModel getViewModel() {
        // Returns whatever was last written to mViewModel, or null if nothing has been.
        return mViewModel;
    }

}
