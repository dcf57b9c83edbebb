/*
 * Inflates the image_row layout into a binding of a LinearLayout, three ImageViews and a text
 * view. Through the abstract setItem, which a subclass implements, it binds an ItemSelect nested
 * in PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.input2.PlaceLeaderAddAdapter2;

import me.obteno.io.custom.view.IOTextView;

public abstract class ImageRowBinding extends ViewDataBinding {
  public final LinearLayout layout;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final IOTextView textView23;

  /**
   * Set by neither this constructor nor any method here, so it holds null until assigned.
   */
  public PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.ItemSelect mItem;

  /**
   * imageOne, imageTwo and imageThree share the ImageView type, so only their position keeps them
   * from being swapped.
   */
  public ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout, ImageView imageOne, ImageView imageTwo, ImageView imageThree,
      IOTextView textView23) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.textView23 = textView23;
  }

  public abstract void setItem(@Nullable PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.ItemSelect item);

  /**
   * The three-argument form passes a null component on to the four-argument form.
   */
  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @SuppressWarnings("deprecation")
  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if image_row is bound to another binding class.
    return (ImageRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.image_row, root, attachToRoot, component);
  }
}
