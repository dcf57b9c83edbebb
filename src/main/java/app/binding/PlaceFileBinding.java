/*
 * Holds final references to views for the screen bound to PlaceFileViewModel, each set once by the
 * constructor. They include an AppBarLayout, a NestedScrollView, a HorizontalScrollView, an
 * IRecyclerView, a toolbar, a FrameLayout and several image and text views. getViewModel returns
 * the separate mutable view-model slot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.place.file.PlaceFileViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class PlaceFileBinding extends ViewDataBinding {
  /**
   * This class's constructor does not set it, so getViewModel returns null until something assigns
   * it.
   */
  public PlaceFileViewModel mViewModel;

  public final AppBarLayout appBar;

  public final ImageView imageView;

  public final IOTextView firstText;

  public final NestedScrollView scrollView;

  public final LinearLayout linearLayout;

  public final ImageView secondImage;

  /**
   * Typed as a HorizontalScrollView, so it takes one direct child and scrolls only sideways.
   */
  public final HorizontalScrollView layoutAddition;

  public final ImageView thirdImage;

  public final IRecyclerView xRecyclerView;

  public final IOTextView secondText;

  public final IOSubToolBarV2View toolbar;

  public final IOTextView topTitleText;

  public final FrameLayout frameLayout;

  /**
   * Arguments follow field declaration order; imageView, secondImage and thirdImage are all
   * ImageView and are matched only by position.
   */
  public PlaceFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView imageView, IOTextView firstText, NestedScrollView scrollView,
      LinearLayout linearLayout, ImageView secondImage, HorizontalScrollView layoutAddition,
      ImageView thirdImage, IRecyclerView xRecyclerView, IOTextView secondText,
      IOSubToolBarV2View toolbar, IOTextView topTitleText, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imageView = imageView;
    this.firstText = firstText;
    this.scrollView = scrollView;
    this.linearLayout = linearLayout;
    this.secondImage = secondImage;
    this.layoutAddition = layoutAddition;
    this.thirdImage = thirdImage;
    this.xRecyclerView = xRecyclerView;
    this.secondText = secondText;
    this.toolbar = toolbar;
    this.topTitleText = topTitleText;
    this.frameLayout = frameLayout;
  }

  /**
   * A plain read with no lazy creation, so callers must handle null.
   */
  public PlaceFileViewModel getViewModel() {
    return mViewModel;
  }
}
