/*
 * Abstract binding for one selectable product row. It exposes an image, name and price texts and a
 * RadioButton, and holds the ProductData and ResultListener as mProduct and mListener. setProduct
 * and setListener are left to a subclass. The static inflate overloads create the row from the
 * zz_fm_select_product_item layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.telnolor.ProductData;

public abstract class ProductItemBinding6 extends androidx.databinding.ViewDataBinding {

  public final ImageView image;

  public final IOTextView nameText;

  public final IOTextView priceText;

  public final RadioButton selectButton;

  public ProductData mProduct;

  public ResultListener mListener;

  public ProductItemBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, IOTextView nameText, IOTextView priceText, RadioButton selectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.nameText = nameText;
    this.priceText = priceText;
    this.selectButton = selectButton;
  }

  public abstract void setProduct(ProductData product);

  public abstract void setListener(ResultListener listener);

  public static ProductItemBinding6 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and dropped, and the call forwards null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates zz_fm_select_product_item, which the mapper binds with ProductItemBinding7
   * (item_product is ProductItemBinding's).
   */
  public static ProductItemBinding6 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflation goes through inflateInternal; the cast fails unless the binding created for this
    // layout extends ProductItemBinding6.
    return (ProductItemBinding6)ViewDataBinding.inflateInternal(inflater, R.layout.zz_fm_select_product_item, root, attachToRoot, component);
  }
}
