/*
 * Abstract binding for a chart row layout made of a title text, six icons and six vertical
 * progress lines, holding a ChartItem and a ResultListener as bound variables. Subclasses
 * implement setItem and setClickListener, the constructor only stores the child views, and the
 * static inflate helpers create the binding for the row layout through
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.data.state.ChartItem;
import app.di.ResourceIds2;
import me.obteno.io.architecture.common.view.IOProgressVerticalLine;
import me.obteno.io.custom.view.IOTextView;

public abstract class IconRowBinding2 extends ViewDataBinding {

  /**
   * Bound variables kept for subclasses; being public they can be assigned directly, which skips
   * the abstract setters below.
   */
  public ChartItem mItem;
  public ResultListener mClickListener;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final ImageView fifthIcon;

  public final ImageView sixthIcon;

  public final IOTextView titleText;

  public final IOProgressVerticalLine firstProgressLine;

  public final IOProgressVerticalLine secondProgressLine;

  public final IOProgressVerticalLine thirdProgressLine;

  public final IOProgressVerticalLine fourthProgressLine;

  public final IOProgressVerticalLine fifthProgressLine;

  public final IOProgressVerticalLine sixthProgressLine;

  /**
   * Views arrive in a fixed order of six icons, the title, then six progress lines; subclass
   * constructors must keep this order, since neighbouring icons and lines share a type and a swap
   * would still compile.
   */
  public IconRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon,
      ImageView fifthIcon, ImageView sixthIcon, IOTextView titleText,
      IOProgressVerticalLine firstProgressLine, IOProgressVerticalLine secondProgressLine,
      IOProgressVerticalLine thirdProgressLine, IOProgressVerticalLine fourthProgressLine,
      IOProgressVerticalLine fifthProgressLine, IOProgressVerticalLine sixthProgressLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.titleText = titleText;
    this.firstProgressLine = firstProgressLine;
    this.secondProgressLine = secondProgressLine;
    this.thirdProgressLine = thirdProgressLine;
    this.fourthProgressLine = fourthProgressLine;
    this.fifthProgressLine = fifthProgressLine;
    this.sixthProgressLine = sixthProgressLine;
  }

  public abstract void setItem(@Nullable ChartItem item);

  @NonNull
  public static IconRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and ignored, and the four-argument overload receives null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static IconRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding created for the row layout, inflated into root and attached only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ICON_ROW_LAYOUT, root, attachToRoot,
      component);
  }

  /**
   * Implementations receive the row's listener; the annotation allows null.
   */
  public abstract void setClickListener(@Nullable ResultListener clickListener);
}
