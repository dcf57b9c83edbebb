/*
 * Gives typed, final access to sixteen views of a photo layout (among them five numbered image
 * views, a back image, two scroll containers, a list, several texts, a toolbar and a frame) plus
 * its view model. The class is abstract and only stores the references. getViewModel returns
 * whatever was last assigned to mViewModel, which can be null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.place.photo.main.PlacePhotoMainViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class PlacePhotoMainBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final IOTextView titleText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout photoContainer;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final HorizontalScrollView horizontalScroll;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final ImageView imageFive;

    @NonNull
    public final IRecyclerView recyclerView;

    @NonNull
    public final IOTextView captionText;

    @NonNull
    public final IOSubToolBarV2View toolBar;

    @NonNull
    public final IOTextView countText;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Public and writable. getViewModel below reads it directly, so it sees every reassignment.
     */
    public PlacePhotoMainViewModel mViewModel;

    /**
     * The numbered images arrive interleaved with other views (imageOne comes before
     * horizontalScroll and the rest come after it), so arguments must follow this signature rather
     * than the numbering. Several neighbouring parameters share a type, so a swap would still
     * compile.
     */
    public PlacePhotoMainBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageView backImage, IOTextView titleText,
            NestedScrollView scrollView, LinearLayout photoContainer, ImageView imageOne, HorizontalScrollView horizontalScroll, ImageView imageTwo, ImageView imageThree,
            ImageView imageFour, ImageView imageFive, IRecyclerView recyclerView, IOTextView captionText, IOSubToolBarV2View toolBar, IOTextView countText,
            FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backImage = backImage;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.photoContainer = photoContainer;
        this.imageOne = imageOne;
        this.horizontalScroll = horizontalScroll;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.recyclerView = recyclerView;
        this.captionText = captionText;
        this.toolBar = toolBar;
        this.countText = countText;
        this.frameLayout = frameLayout;
    }

    @Nullable
    public PlacePhotoMainViewModel getViewModel() {
        return mViewModel;
    }
}
