/*
 * Holds twenty-nine placeholder views and a ShimmerFrameLayout, all as final references that the
 * constructor sets once. The class declares no data variable, getter, setter or inflate method.
 * Its only role is typed access to those views for code that already has the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerPlaceholderBinding extends ViewDataBinding {
  /**
   * The placeholders are typed only as View, so code that needs a specific widget must cast. Their
   * numbers 1 to 29 are the only thing that tells them apart in this class.
   */
  @NonNull
  public final View placeholder1;

  @NonNull
  public final View placeholder2;

  @NonNull
  public final View placeholder3;

  @NonNull
  public final View placeholder4;

  @NonNull
  public final View placeholder5;

  @NonNull
  public final View placeholder6;

  @NonNull
  public final View placeholder7;

  @NonNull
  public final View placeholder8;

  @NonNull
  public final View placeholder9;

  @NonNull
  public final View placeholder10;

  @NonNull
  public final View placeholder11;

  @NonNull
  public final View placeholder12;

  @NonNull
  public final View placeholder13;

  @NonNull
  public final View placeholder14;

  @NonNull
  public final View placeholder15;

  @NonNull
  public final View placeholder16;

  @NonNull
  public final View placeholder17;

  @NonNull
  public final View placeholder18;

  @NonNull
  public final View placeholder19;

  @NonNull
  public final View placeholder20;

  @NonNull
  public final View placeholder21;

  @NonNull
  public final View placeholder22;

  @NonNull
  public final View placeholder23;

  @NonNull
  public final View placeholder24;

  @NonNull
  public final View placeholder25;

  @NonNull
  public final View placeholder26;

  @NonNull
  public final View placeholder27;

  @NonNull
  public final View placeholder28;

  @NonNull
  public final View placeholder29;

  /**
   * ShimmerFrameLayout is from the Facebook Shimmer library, where the animation is controlled
   * with startShimmer and stopShimmer. No code in this class calls either method.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  public ShimmerPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View placeholder1, View placeholder2, View placeholder3, View placeholder4, View placeholder5,
      View placeholder6, View placeholder7, View placeholder8, View placeholder9,
      View placeholder10, View placeholder11, View placeholder12, View placeholder13,
      View placeholder14, View placeholder15, View placeholder16, View placeholder17,
      View placeholder18, View placeholder19, View placeholder20, View placeholder21,
      View placeholder22, View placeholder23, View placeholder24, View placeholder25,
      View placeholder26, View placeholder27, View placeholder28, View placeholder29,
      ShimmerFrameLayout shimmerContainer) {
    // Twenty-nine View arguments in a row are matched by position, so an argument out of order
    // compiles yet stores a view under the wrong number. The shimmer layout comes last and is the
    // only argument with a different type.
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholder1 = placeholder1;
    this.placeholder2 = placeholder2;
    this.placeholder3 = placeholder3;
    this.placeholder4 = placeholder4;
    this.placeholder5 = placeholder5;
    this.placeholder6 = placeholder6;
    this.placeholder7 = placeholder7;
    this.placeholder8 = placeholder8;
    this.placeholder9 = placeholder9;
    this.placeholder10 = placeholder10;
    this.placeholder11 = placeholder11;
    this.placeholder12 = placeholder12;
    this.placeholder13 = placeholder13;
    this.placeholder14 = placeholder14;
    this.placeholder15 = placeholder15;
    this.placeholder16 = placeholder16;
    this.placeholder17 = placeholder17;
    this.placeholder18 = placeholder18;
    this.placeholder19 = placeholder19;
    this.placeholder20 = placeholder20;
    this.placeholder21 = placeholder21;
    this.placeholder22 = placeholder22;
    this.placeholder23 = placeholder23;
    this.placeholder24 = placeholder24;
    this.placeholder25 = placeholder25;
    this.placeholder26 = placeholder26;
    this.placeholder27 = placeholder27;
    this.placeholder28 = placeholder28;
    this.placeholder29 = placeholder29;
    this.shimmerContainer = shimmerContainer;
  }
}
