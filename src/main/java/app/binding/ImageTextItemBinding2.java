/*
 * Wraps a row made of a LinearLayout with a left icon, a right icon and a text view, and inflates
 * the imageTextItem layout. It offers no parent argument, so every instance is created detached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class ImageTextItemBinding2 extends ViewDataBinding {

  /**
   * This field is the LinearLayout passed to the constructor and is kept apart from the base class
   * root view.
   */
  public final LinearLayout root;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final IOTextView text;

  public ImageTextItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, ImageView leftIcon, ImageView rightIcon, IOTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.text = text;
  }

  @NonNull
  public static ImageTextItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflateInternal(inflater, null);
  }

  @NonNull
  public static ImageTextItemBinding2 inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is fixed to null and attachToRoot to false. The result is never attached, no
    // parent layout parameters are applied, and the caller must add the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.imageTextItem, null, false, component);
  }
}
