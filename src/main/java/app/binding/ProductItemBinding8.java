/*
 * Abstract binding for the product row layout. It has no view fields, only a public product data
 * field and a result listener, and its inflate overloads build item_product.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.callbacks.ResultListener;
import me.obteno.io.shared.telnolor.ProductData;

public abstract class ProductItemBinding8 extends androidx.databinding.ViewDataBinding {

  /**
   * Neither field has a setter or getter here, so they are read and written directly.
   */
  public ProductData data;

  public ResultListener feature;

  public ProductItemBinding8(Object bindingComponent,
      android.view.View view, int localFieldCount) {
    super(bindingComponent, view, localFieldCount);
  }

  public static ProductItemBinding8 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ProductItemBinding8 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (ProductItemBinding8)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_product, root, attachToRoot, bindingComponent);
  }
}
