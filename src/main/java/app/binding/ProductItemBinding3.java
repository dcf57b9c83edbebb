/*
 * Abstract base for the product_item layout binding. It holds eight view references that a
 * concrete subclass passes in after mapping, plus public selection and product fields, and
 * declares abstract setters for those two values. The static inflate overloads create the binding
 * through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.fieldinput.ProductListAdapter.ShelfShareViewHolder;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.telnolor.ProductData;

public abstract class ProductItemBinding3 extends ViewDataBinding {
  public final ImageView thumbnail;

  public final ImageView removeIcon;

  public final CardView card;

  public final LinearLayout actions;

  public final IOEditText quantityInput;

  public final ConstraintLayout rowLayout;

  /**
   * The views are stored in parameter order. priceView and stockView are declared further down the
   * class but are set here with the rest.
   */
  public ProductItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, ImageView removeIcon, CardView card, LinearLayout actions,
      IOEditText quantityInput, ConstraintLayout rowLayout, IOTextView priceView,
      IOTextView stockView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.removeIcon = removeIcon;
    this.card = card;
    this.actions = actions;
    this.quantityInput = quantityInput;
    this.rowLayout = rowLayout;
    this.priceView = priceView;
    this.stockView = stockView;
  }

  public abstract void setSelection(ShelfShareViewHolder value);

  public abstract void setProduct(ProductData value);

  /**
   * Uses no binding component. It runs androidx.databinding.DataBindingUtil.getDefaultComponent() first, then delegates to the
   * four-argument overload.
   */
  public static ProductItemBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // The default component from the call above is not used; null is passed as the component
    // instead.
    return ProductItemBinding3.inflate(inflater, parent, attachToParent, null);
  }

  public static ProductItemBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflates R.layout.product_item into parent and returns the generated binding cast to this
    // type. With attachToParent true, the root is added to parent.
    return ViewDataBinding.<ProductItemBinding3>inflateInternal(inflater, R.layout.product_item,
        parent, attachToParent, component);
  }

  public final IOTextView priceView;

  public final IOTextView stockView;

  /**
   * Plain public fields; the setters that assign them are left to concrete subclasses.
   */
  public ShelfShareViewHolder selection;

  public ProductData product;
}
