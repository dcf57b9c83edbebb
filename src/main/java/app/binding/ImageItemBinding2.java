package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import me.obteno.io.architecture.common.view.IORoundImageView;
import me.obteno.io.net.data.ImageData;

/**
 * Base binding for the item_image layout with image data and a click listener.
 */
public abstract class ImageItemBinding2 extends ViewDataBinding {

  public final ImageView imageView;

  public final IORoundImageView roundImageView;

  public View.OnClickListener mClickListener;

  public ImageData mImageData;

  public ImageItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, IORoundImageView roundImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.roundImageView = roundImageView;
  }

  /**
   * This method receives the inflator to create the corresponding VIEW from the layout and
   * returns the corresponding ViewDataBinding.
   */
  public static ImageItemBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflation proceeds with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the inflator to create the corresponding VIEW from the layout and
   * returns the corresponding ViewDataBinding.
   */
  public static ImageItemBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    return (ImageItemBinding2)inflateInternal(inflater, R.layout.item_image, root, attachToRoot, _bindingComponent);
  }

  /**
   * Implemented by the concrete binding, which owns the dirty-flag handling.
   */
  public abstract void setImageData(ImageData ImageData);

  public abstract void setClickListener(View.OnClickListener ClickListener);
}
