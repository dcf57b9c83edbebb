/*
 * Keeps eleven view references for a detail screen, among them a toolbar, an app bar, product and
 * brand texts, an item list and a loading container, plus a view model reference. No setter and no
 * inflate method are declared here, so the public view model field is written only by code outside
 * this class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Abstract binding for the FM input detail screen, with a toolbar, summary, list and loading
 * container. Its field names are those of its implementation, FmInputDetailBinding.
 */
public abstract class FMInputDetailBinding extends ViewDataBinding {

    // views
    public final AppBarLayout appBar;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final IRecyclerView itemRecycler;
    public final android.widget.ImageView profileImage;
    public final IOTextView saveView;
    public final IOTextView productNameView;
    public final FrameLayout loadingContainer;
    public final View divider;
    public final IOTextView brandNameView;
    public final IOSubToolBarV2View toolbar;
    public final IOTextView dateView;
    // variables
    @Nullable
    public me.obteno.io.architecture.fm.staff.dialog.FMInputDetailViewModel viewModel;

    public FMInputDetailBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , @Nullable AppBarLayout appBar
        , @Nullable android.widget.ImageView profileImage
        , @Nullable IOTextView brandNameView
        , @Nullable IOTextView saveView
        , @Nullable androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , @Nullable View divider
        , @Nullable IOTextView productNameView
        , @Nullable IOTextView dateView
        , @Nullable IRecyclerView itemRecycler
        , @Nullable IOSubToolBarV2View toolbar
        , @Nullable FrameLayout loadingContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.appBar = appBar;
        this.profileImage = profileImage;
        this.brandNameView = brandNameView;
        this.saveView = saveView;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.productNameView = productNameView;
        this.dateView = dateView;
        this.itemRecycler = itemRecycler;
        this.toolbar = toolbar;
        this.loadingContainer = loadingContainer;
    }
}
