/*
 * Abstract base for the product card binding: it holds the card's views and three bound variables,
 * and inflates R.layout.productCard into a binding cast to this type. Subclasses implement the
 * three setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.telnolor.ProductData;
import me.obteno.io.shared.user.UserLegacy;

public abstract class ProductCardBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final IProfileView profileView;
    public final IOTextView priceText;
    public final CardView root;
    public final IOTextView statusText;
    public final IOTextView subtitleText;
    public final IOTextView titleText;
    // variables
    public ProductData product;
    public app.callbacks.ResultListener iconData;
    public UserLegacy user;

    /**
     * The view arguments come in a different order from the field declarations and are stored by
     * name, so callers must pass them in this parameter order.
     */
    public ProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView root
        , IOTextView titleText
        , IProfileView profileView
        , IOTextView priceText
        , IOTextView subtitleText
        , IOTextView statusText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.profileView = profileView;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }

    public static ProductCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast assumes the layout maps to a ProductCardBinding; with attachToRoot false, the view
     * is not added to the parent.
     */
    public static ProductCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ProductCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.productCard, root, attachToRoot, component);
    }

    /**
     * The variables are public fields, and these abstract setters are the entry points for binding
     * them.
     */
    public abstract void setProduct(ProductData product);

    public abstract void setIconData(app.callbacks.ResultListener iconData);

    public abstract void setUser(UserLegacy user);
}
