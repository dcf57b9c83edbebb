/*
 * Abstract binding for a sales product item. It holds four text views plus the product and
 * presenter variables, and its static methods inflate a layout and cast the result to this type
 * for a generated subclass to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.telnolor.ProductData;
import app.callbacks.ResultListener;

public abstract class ProductItemBinding4 extends ViewDataBinding {

    public final IOTextView nameText;
    public final IOTextView priceText;
    public final IOTextView stockText;
    public final IOTextView descriptionText;

    public ProductData product;

    public ResultListener presenter;

    /**
     * Stores the four text views found by the subclass; localFieldCount is passed to
     * ViewDataBinding unchanged.
     */
    public ProductItemBinding4(Object component, View root, int localFieldCount, IOTextView nameText, IOTextView priceText, IOTextView stockText, IOTextView descriptionText) {
        super(component, root, localFieldCount);
        this.nameText = nameText;
        this.priceText = priceText;
        this.stockText = stockText;
        this.descriptionText = descriptionText;
    }

    /**
     * Inflates with a null binding component by delegating to inflateWithComponent.
     */
    public static ProductItemBinding4 inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, viewGroup, attachToRoot, null);
    }

    public static ProductItemBinding4 inflateWithComponent(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        // Inflates zz_fm_sales_product_item, which the mapper binds with ProductItemBinding5
        // (item_product is ProductItemBinding's).
        return (ProductItemBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.zz_fm_sales_product_item, viewGroup, attachToRoot, bindingComponent);
    }

    /**
     * Abstract setters for the two bound variables, implemented by the subclass.
     */
    public abstract void setProduct(ProductData productData);

    public abstract void setPresenter(ResultListener answerViewModel);
}
