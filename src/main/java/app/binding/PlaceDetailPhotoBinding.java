/*
 * Holds the eleven views of a place photo screen, among them a toolbar, an app bar, three preview
 * images, a photo list, a count and a loading container, along with the screen's view model. No
 * setter and no inflate method are declared, and getViewModel only returns the current value of
 * the field.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class PlaceDetailPhotoBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final IOSubToolBarV2View toolbar;
    @NonNull
    public final IOTextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final IOTextView countView;
    @NonNull
    public final LinearLayout photoContainer;
    @NonNull
    public final IRecyclerView photoList;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView firstImage;
    // variables
    @Nullable
    public me.obteno.io.architecture.place.detail.sub.PlaceDetailPhotoViewModel viewModel;

    /**
     * Each argument is stored without a null check, in this parameter order. The icon and the
     * three preview images are all ImageView, so a mismatched order compiles but puts images in
     * the wrong slots.
     */
    public PlaceDetailPhotoBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , @Nullable AppBarLayout appBar
        , @Nullable ImageView iconView
        , @Nullable IOTextView titleView
        , @Nullable LinearLayout photoContainer
        , @Nullable ImageView firstImage
        , @Nullable ImageView secondImage
        , @Nullable ImageView thirdImage
        , @Nullable IRecyclerView photoList
        , @Nullable IOTextView countView
        , @Nullable IOSubToolBarV2View toolbar
        , @Nullable FrameLayout loadingContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.appBar = appBar;
        this.iconView = iconView;
        this.titleView = titleView;
        this.photoContainer = photoContainer;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.photoList = photoList;
        this.countView = countView;
        this.toolbar = toolbar;
        this.loadingContainer = loadingContainer;
    }
    /**
     * Returns whatever the public field holds, possibly null, since nothing in this class assigns
     * it.
     */
    public me.obteno.io.architecture.place.detail.sub.PlaceDetailPhotoViewModel getViewModel() { return viewModel; }
}
